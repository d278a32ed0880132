/*
 * Builds QnetErrorActivity and TvBrandActivity directly with Robolectric instead of through the
 * app flow, and reads the txt_content text each one sets. The QNet test passes a code under the
 * CODE_ERROR extra and compares messages for 401, 405 and 500. The brand test puts an account in
 * the static ClTvApplication.account before the screen is built, then checks the message, the
 * cleared flag and that close finishes the activity.
 */
package com.mimenix.cltv.waring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.mimenix.cltv.ClTvApplication;
import com.mimenix.cltv.R;
import com.mimenix.cltv.model.Account;

import butterknife.internal.Debounce;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The QNet error screen says what the player's QNet code means, and the TV brand notice shows the
 * account's message once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class WarningScreensTest {

    @Before
    public void clicksOn() {
        // Runs before each test, so every test starts with clicks let through whatever an earlier
        // test clicked.
        Debounce.reset();
    }

    private static String qnetText(int code) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QnetErrorActivity.class);
        intent.putExtra("CODE_ERROR", code);
        // setup() takes the activity through create, start and resume, so the text read is what it
        // set by then.
        QnetErrorActivity activity = Robolectric.buildActivity(QnetErrorActivity.class, intent).setup().get();
        return ((TextView) activity.findViewById(R.id.txt_content)).getText().toString();
    }

    @Test
    public void qnetCodesGiveTheirMessages() {
        assertEquals("Không thể xác thực!", qnetText(401));
        // Only the first sentence is checked, as the 405 message goes on past it.
        assertTrue(qnetText(405).startsWith("Tài khoản hiện đang được sử dụng trên một thiết bị khác."));
        assertEquals("Có lỗi xảy ra, vui lòng thử lại!", qnetText(500));
    }

    @Test
    public void tvBrandNoticeShowsTheAccountMessageOnce() {
        Account account = new Account();
        account.setIs_notify(1);
        account.setNotify_msg("Tang <b>3 thang</b> xem mien phi");
        ClTvApplication.account = account;
        TvBrandActivity activity = Robolectric.buildActivity(TvBrandActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TvBrandActivity.class)).setup().get();
        // The bold tags are not in the text read back: getText().toString() drops spans, so the
        // markup must have been rendered, not shown raw.
        assertEquals("Tang 3 thang xem mien phi", ((TextView) activity.findViewById(R.id.txt_content)).getText().toString());
        // The activity sets is_notify from 1 to 0, which is what keeps the notice from showing
        // again.
        assertEquals(0, account.getIs_notify());
        activity.findViewById(R.id.btn_close).performClick();
        // ButterKnife's click debounce is let go again, as the next frame would.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        ClTvApplication.account = null;
    }
}
