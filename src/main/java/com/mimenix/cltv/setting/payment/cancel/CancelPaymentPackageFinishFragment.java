package com.mimenix.cltv.setting.payment.cancel;

import android.content.Intent;
import android.os.Bundle;

import butterknife.OnClick;

import com.mimenix.cltv.BaseFragment;
import com.mimenix.cltv.R;
import com.mimenix.cltv.home.HomeActivity;

/**
 * Last cancel step: tells the user the package was cancelled and offers the way home.
 */
public class CancelPaymentPackageFinishFragment extends BaseFragment {

    @OnClick(R.id.btn_go_home)
    public void goHome() {
        // Starting Home before finishing keeps Back from returning to the cancel screens.
        getActivity().startActivity(new Intent(getActivity(), HomeActivity.class));
        getActivity().finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_payment_package_cancel_finish;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }
}
