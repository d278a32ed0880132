/*
 * Asks the user to confirm cancelling the package. Declining closes the hosting activity.
 * Confirming requests a one-time code for the signed-in account's phone and, on success, moves on
 * to the code entry fragment in the same container.
 */
package com.mimenix.cltv.setting.payment.cancel;

import android.os.Bundle;

import butterknife.OnClick;

import com.mimenix.cltv.BaseFragment;
import com.mimenix.cltv.BaseLearnBackActivity;
import com.mimenix.cltv.ClTvApplication;
import com.mimenix.cltv.R;

import vn.com.mimenix.cltvsdk.callback.SDKLoginByPhoneListener;
import vn.com.mimenix.cltvsdk.control.SDKHelper;

public class CancelPaymentPackageConfirmFragment extends BaseFragment {

    @OnClick(R.id.confirm)
    public void confirm() {
        sendOTP();
    }

    @OnClick(R.id.nope)
    public void nope() {
        getActivity().finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_payment_package_cancel_confirm;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    private void sendOTP() {
        showLoading();
        // The phone comes from the global account, which must be set before this screen is used. A
        // result code of 0 means the code was sent; any other code shows the SDK message as a
        // toast and leaves this screen in place.
        SDKHelper.SDKLoginByPhone(getActivity(), ClTvApplication.account.getPhone(), new SDKLoginByPhoneListener() {
            @Override
            public void onResult(int code, String msg) {
                hideLoading();
                if (code == 0) {
                    ((BaseLearnBackActivity) getActivity()).showFragment(new CancelPaymentPackageOtpFragment(), new Bundle(), R.id.content_container);
                } else {
                    showToastMessage(msg);
                }
            }
        });
    }

}
