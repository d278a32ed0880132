/*
 * On yes, checks through the SDK whether the phone number in the fragment arguments already has an
 * account. The phone and the returned account id are stored in the shared OtpManager singleton.
 * The fragment then opens UltraPasswordFragment when the account exists, or sets the OTP type to
 * create-password and opens CreateUltraPasswordFragment when it does not. No returns to
 * WelcomeFragment.
 */
package com.mimenix.cltv.auth;

import android.os.Bundle;
import android.util.Log;

import butterknife.OnClick;

import com.mimenix.cltv.BaseFragment;
import com.mimenix.cltv.BaseLearnBackActivity;
import com.mimenix.cltv.R;
import com.mimenix.cltv.auth.login.CreateUltraPasswordFragment;
import com.mimenix.cltv.auth.login.UltraPasswordFragment;
import com.mimenix.cltv.auth.login.otp.OtpManager;
import com.mimenix.cltv.auth.login.otp.OtpType;

import vn.com.mimenix.cltvsdk.callback.SDKOnCheckPhoneExistInVegaIDListener;
import vn.com.mimenix.cltvsdk.control.SDKHelper;

public class TrialExistFragment extends BaseFragment {


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_trial_exist_noti;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @OnClick(R.id.btn_yes)
    public void yesClick() {
        doNext();
    }

    @OnClick(R.id.btn_no)
    public void cancelClick() {
        ((BaseLearnBackActivity) getActivity()).showFragment(new WelcomeFragment(), new Bundle(), R.id.content_container);
    }

    private void doNext() {
        showLoading();
        doNext1();
    }

    private void doNext1() {
        showLoading();
        // The arguments must hold a "phone" string; without any arguments this call throws.
        String phone = getArguments().getString("phone");
        OtpManager.getInstance().setPhone(phone);

        SDKHelper.checkPhoneExistInVegaID(getActivity(), phone, new SDKOnCheckPhoneExistInVegaIDListener() {
            @Override
            public void onStart() {
                showLoading();
            }

            // On error only the spinner is hidden, so the user stays on this screen and can press
            // yes again.
            @Override
            public void onError(Throwable t) {
                t.printStackTrace();
                hideLoading();
            }


            @Override
            public void onSuccess(boolean is_exist, String vega_id, String avatar, String msisdn_number) {
                // The callback can arrive after the fragment has left its activity. Returning
                // early keeps the code from using getActivity while it would be null.
                if (!isAdded()) {
                    return;
                }

                hideLoading();

                OtpManager.getInstance().setVegaAccountId(vega_id);
                Log.e("accountID", vega_id);
                if (is_exist) {
                    ((BaseLearnBackActivity) getActivity()).showFragment(new UltraPasswordFragment(), new Bundle(), R.id.content_container, true);
                } else {
                    OtpManager.getInstance().setType(OtpType.OTP_CREATE_PASS);
                    ((BaseLearnBackActivity) getActivity()).showFragment(new CreateUltraPasswordFragment(), new Bundle(), R.id.content_container, true);
                }
            }
        });
    }

}
