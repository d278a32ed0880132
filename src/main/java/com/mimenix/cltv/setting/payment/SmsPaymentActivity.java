/*
 * Hosts the SMS payment screen. It sets the title in a thin font, decodes the payment package that
 * the launching intent carries as JSON, and places an SmsPaymentFragment in the content container,
 * passing the package along when one was decoded. It closes itself when a payment success event
 * arrives.
 */
package com.mimenix.cltv.setting.payment;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.mimenix.cltv.BaseLearnBackActivity;
import com.mimenix.cltv.R;
import com.mimenix.cltv.event.PaymentEvent;
import com.mimenix.cltv.model.TransactionMethod;
import com.mimenix.cltv.setting.payment.v2.SmsPaymentFragment;
import com.mimenix.cltv.util.FontUtil;

public class SmsPaymentActivity extends BaseLearnBackActivity {

    @BindView(R.id.main_title)
    TextView mainTitle;

    private TransactionMethod mPackage;

    public TransactionMethod getPackage() {
        return mPackage;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        FontUtil.setFontThin(mainTitle);
        mainTitle.setText("Thanh toán bằng SMS");

        // get package
        Gson gson = new Gson();
        // Gson returns null when the extra is absent, so mPackage stays null and the fragment gets
        // an empty bundle below.
        mPackage = gson.fromJson(getIntent().getStringExtra("BUNDLE_PACKAGE_PAYMENT"), TransactionMethod.class);

        if(mPackage!=null) {
            Bundle bundle = new Bundle();
            // The package is passed as a Serializable object under this key, not re-encoded as
            // JSON.
            bundle.putSerializable("BUNDER_CARD", mPackage);
            showFragment(new SmsPaymentFragment(), bundle, R.id.content_container);
        } else {
            showFragment(new SmsPaymentFragment(), new Bundle(), R.id.content_container);
        }
    }

    @Override
    public void handleEvent(Object obj) {
        // Base handling runs first. Only a PAYMENT_SUCCESS event closes the screen, and other
        // payment event types are ignored here.
        super.handleEvent(obj);
        if (obj instanceof PaymentEvent) {
            PaymentEvent payEvent = (PaymentEvent) obj;

            if(payEvent.getType() == PaymentEvent.Type.PAYMENT_SUCCESS) {
                finish();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_payment_cliptv_code;
    }

    @Override
    protected boolean isListenOnSleep() {
        return true;
    }
}
