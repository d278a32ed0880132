/*
 * Hosts the phone-account payment flow. It reads the chosen PaymentPackage from the intent's
 * "BUNDLE_PACKAGE_PAYMENT" extra, then shows PhoneAccountPaymentFragment in the content container.
 * The package is stored before showFragment, so the fragment can read it through getPackage.
 */
package com.mimenix.cltv.setting.payment.phoneaccount;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.mimenix.cltv.BaseLearnBackActivity;
import com.mimenix.cltv.R;
import com.mimenix.cltv.model.PaymentPackage;
import com.mimenix.cltv.util.FontUtil;

public class PhoneAccountPaymentActivity extends BaseLearnBackActivity {

    @BindView(R.id.main_title)
    TextView mainTitle;

    /**
     * Null when the intent has no such extra; the fragment then sends package id "0".
     */
    private PaymentPackage mPackage;

    public PaymentPackage getPackage() {
        return mPackage;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_payment_phone_account;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        FontUtil.setFontThin(mainTitle);
        mPackage = (PaymentPackage) getIntent().getSerializableExtra("BUNDLE_PACKAGE_PAYMENT");
        showFragment(new PhoneAccountPaymentFragment(), new Bundle(), R.id.content_container);
    }

}
