package com.mimenix.cltv.setting.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.mimenix.cltv.R;
import com.mimenix.cltv.home.HomeActivity;
import com.mimenix.cltv.host.TvStart;
import com.mimenix.cltv.setting.payment.v2.PaymentSuccessActivity;
import com.mimenix.cltv.widget.TitleView;
import com.mimenix.server.TestBilling;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Job 22, payment: from home, package, duration, method, the QR payment waits unpaid until the provider pays. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class PaymentJobTest {

    private static final String PHONE = "0900000001";

    @BeforeClass
    public static void serve() throws Exception {
        TvStart.serve();
    }

    private static void steps(TvStart tv, String steps) {
        for (String step : steps.split(" ")) {
            tv.step(step);
            Activity a = tv.front();
            View f = a == null ? null : a.getWindow().getDecorView().findFocus();
            System.out.println("[pay] " + step + " -> " + (a == null ? null : a.getClass().getSimpleName()) + " focus " + (f == null ? null : f.getClass().getSimpleName() + "#" + (f.getId() > 0 ? f.getResources().getResourceEntryName(f.getId()) : "")));
        }
    }

    @Test
    public void qrPaymentWaitsUnpaidThenSucceedsWhenPaid() {
        TvStart tv = new TvStart();
        tv.launch();
        tv.settle(6000);
        steps(tv, "DOWN CENTER 0 9 0 0 0 0 0 0 0 1 DOWN DOWN DOWN CENTER wait:2000 1 2 3 4 5 6 UP DOWN CENTER wait:8000");
        assertEquals(HomeActivity.class, tv.front().getClass());
        // the title bar's buy button, as the remote's OK on it
        TitleView.getViewBuyVip().performClick();
        tv.settle(3000);
        assertEquals(ListPaymentPackageNewActivity.class, tv.front().getClass());
        steps(tv, "CENTER wait:2000");
        assertEquals(ListPackageTimeNewActivity.class, tv.front().getClass());
        steps(tv, "CENTER wait:2000 DOWN CENTER wait:3000 RIGHT CENTER wait:3000");
        assertEquals(QRCodePaymentActivity.class, tv.front().getClass());
        JsonObject pending = TestBilling.latest(PHONE);
        assertEquals("PENDING", pending.get("status").getAsString());
        // polls every 5 s: still waiting while unpaid
        tv.settle(12000);
        assertEquals(QRCodePaymentActivity.class, tv.front().getClass());
        assertTrue(((TextView) tv.front().findViewById(R.id.tvTime)).getText().toString().startsWith("Giao dịch sẽ huỷ sau"));
        TestBilling.payLatest(PHONE);
        tv.settle(7000);
        assertEquals(PaymentSuccessActivity.class, tv.front().getClass());
    }
}
