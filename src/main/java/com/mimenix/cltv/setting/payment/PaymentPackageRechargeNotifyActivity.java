/*
 * Shows the package recharge notice from its layout, with three buttons bound by click
 * annotations. The later button finishes the activity, which returns to the screen that opened it.
 */
package com.mimenix.cltv.setting.payment;

import android.os.Bundle;

import butterknife.OnClick;

import com.mimenix.cltv.BaseLearnBackActivity;
import com.mimenix.cltv.R;

public class PaymentPackageRechargeNotifyActivity extends BaseLearnBackActivity {


    @Override
    protected int getLayoutId() {
        return R.layout.activity_payment_package_recharge_notify;
    }

    @Override
    protected void initView(Bundle state) {

    }

    @OnClick(R.id.recharge)
    public void rechargeClick() {

    }

    @OnClick(R.id.recharge_change)
    public void changeClick() {

    }


    @OnClick(R.id.later)
    public void laterClick() {
        finish();
    }
}
