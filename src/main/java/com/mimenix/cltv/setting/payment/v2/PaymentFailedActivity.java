/*
 * Shows the failed-payment screen. It renders the "BUNDER_CARD" extra as HTML along with a support
 * text, and its retry button reports the failure and closes the screen.
 */
package com.mimenix.cltv.setting.payment.v2;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mimenix.cltv.BaseLearnBackActivity;
import com.mimenix.cltv.R;
import com.mimenix.cltv.event.PaymentEvent;

public class PaymentFailedActivity extends BaseLearnBackActivity {

    @BindView(R.id.txt_content)
    TextView txtContent;

    @BindView(R.id.txt_support)
    TextView txtSupport;

    @OnClick(R.id.btn_retry)
    public void backClick() {
        // The PAYMENT_FAIL event is sent before finish so that listeners learn of the failure as
        // this screen closes.
        sendEvent(new PaymentEvent(PaymentEvent.Type.PAYMENT_FAIL));

        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_payment_failed;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        if (getIntent() != null) {
            Bundle b = getIntent().getExtras();
            if (b != null) {
                String message = b.getString("BUNDER_CARD");
                // When the extra is absent, txtContent keeps whatever text the layout gives it.
                if (message != null) txtContent.setText(Html.fromHtml(message));
            }
        }
        txtSupport.setText(Html.fromHtml(getString(R.string.visa_support)));
    }
}
