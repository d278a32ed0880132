/*
 * Starts the package cancellation flow by placing the confirmation fragment in the content
 * container. The later steps swap their own fragments into that same container through
 * showFragment.
 */
package com.mimenix.cltv.setting.payment.cancel;

import android.os.Bundle;

import com.mimenix.cltv.BaseLearnBackActivity;
import com.mimenix.cltv.R;

public class CancelPaymentPackageActivity extends BaseLearnBackActivity {

    @Override
    protected void initView(Bundle savedInstanceState) {
        showFragment(new CancelPaymentPackageConfirmFragment(), new Bundle(), R.id.content_container);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_payment_package_cancel;
    }
}
