/*
 * First step of a password change: the entered current password is checked by running an SDK
 * password login for the phone held in OtpManager. On success the password is saved as the old
 * password in OtpManager, where the next screen compares against it, and
 * ChangeUltraNewPassFragment is pushed into the content container. Codes -49 and -510 each show
 * their own error string.
 */
package com.mimenix.cltv.auth.login;

import android.os.Bundle;

import com.mimenix.cltv.BaseLearnBackActivity;
import com.mimenix.cltv.R;
import com.mimenix.cltv.auth.login.otp.OtpManager;
import com.mimenix.cltv.util.DataUtil;

import vn.com.mimenix.cltvsdk.callback.SDKOnResultRequestListener;
import vn.com.mimenix.cltvsdk.control.SDKHelper;
import vn.com.mimenix.cltvsdk.model.SDKAccountObject;

public class ChangeUltraOldPassFragement extends CreateUltraPasswordFragment {


    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        txtNumber.setText(getString(R.string.txt_pass_old_info) + " " + DataUtil.getNumberMask(OtpManager.getInstance().getPhone()));
        // Reuses the create-password layout but swaps in the old-password hint and the
        // change-password texts, overriding what the parent set.
        txtPass.setHint(R.string.old_pass_hint);
        txtTitle.setText(R.string.change_pass_title);
        txtNote.setText(R.string.change_pass_note);
    }

    protected void doNext() {
        if (!isAdded()) {
            return;
        }
        String pass = txtPass.getText().toString();
        // Unlike the parent, validate() is not called, so emptiness is the only check before the
        // request is sent.
        if (pass.length() == 0) {
            return;
        }
        checkPassword(pass);
    }

    private void checkPassword(String inputText) {
        SDKHelper.doLoginClipWithPassword(getActivity(), OtpManager.getInstance().getPhone(), inputText, new SDKOnResultRequestListener<SDKAccountObject>() {

            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onError(Throwable e) {
                // Network or SDK failures get a fixed generic message whatever the exception is.
                String errMessage = "Có lỗi xảy ra";
                showErr(errMessage);
                hideLoading();
            }

            @Override
            public void onSuccess(final int code, final String message, final SDKAccountObject sdkAccountObject) {
                // If the fragment was detached while the request ran, the result is dropped before
                // touching resources or the activity, and the loading indicator is not hidden.
                if (!isAdded()) {
                    return;
                }
                if (code == 0 && sdkAccountObject != null) {
                    // OK
                    OtpManager.getInstance().setOldPass(inputText);
                    ((BaseLearnBackActivity) getActivity()).showFragment(new ChangeUltraNewPassFragment(), new Bundle(), R.id.content_container, true);
                } else if (code == -49) {
                    // Too many failed password checks
                    String err = getString(R.string.old_password_invalid_ten_times);
                    showErr(err);
                } else if (code == -510) {
                    // Wrong pass
                    String err = getString(R.string.old_password_wrong);
                    showErr(err);
                }
                // Loading is hidden for every result while attached, including after the new fragment has been
                // pushed.
                hideLoading();

            }
        });
    }

}
