/*
 * Package selection screen that records the payment type it was launched with and exposes it to
 * callers through a getter. It shows the current package name when an account exists and
 * PaymentUtil does not report that package as ended. It closes on PAYMENT_SUCCESS. Unlike the
 * method screen, it takes no action on failure.
 */
package com.mimenix.cltv.setting.payment;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.mimenix.cltv.BaseLearnBackActivity;
import com.mimenix.cltv.ClTvApplication;
import com.mimenix.cltv.R;
import com.mimenix.cltv.event.PaymentEvent;
import com.mimenix.cltv.model.PaymentPackage;
import com.mimenix.cltv.util.FontUtil;
import com.mimenix.cltv.util.PaymentUtil;

public class ListPaymentPackageActivity extends BaseLearnBackActivity {


    /**
     * Null until initView runs, and also null when the launch intent lacks the extra.
     */
    public String getPaymentType() {
        return paymentType;
    }

    private String paymentType;

    @BindView(R.id.main_title)
    TextView mainTitle;

    @BindView(R.id.txt_current)
    TextView txtCurrent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_list_payment_packagex;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        FontUtil.setFontThin(mainTitle);
        // The key contains spaces and must match the sender's key exactly.
        paymentType = getIntent().getStringExtra("payment key passing type");

        // With no account, txtCurrent keeps its layout text.
        if (ClTvApplication.account == null) {
            return;
        }

        PaymentPackage package_ = ClTvApplication.account.getCurrentPackage();

        if (!PaymentUtil.isPackageDestroyed(package_)) {
            // Reached only when PaymentUtil says the current package has not ended.
            txtCurrent.setText("Bạn đang sử dụng " + package_.getName());
        }
    }

    @Override
    protected boolean isListenOnSleep() {
        return true;
    }

    @Override
    public void handleEvent(Object object) {
        super.handleEvent(object);
        if (object instanceof PaymentEvent) {
            PaymentEvent paymentEvent = (PaymentEvent)object;
            if (paymentEvent.getType() == PaymentEvent.Type.PAYMENT_SUCCESS) {
                finish();
            }

        }
    }
}
