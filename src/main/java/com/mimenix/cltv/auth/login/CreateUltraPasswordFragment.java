/*
 * Password entry screen used to create or reset a password. It sets the prompt with the masked
 * phone and a 6-20 length note, hides forgot-password and picks the title from the OTP type in
 * OtpManager. On Next it stores the validated password there and pushes OtpFragment.
 */
package com.mimenix.cltv.auth.login;

import android.os.Bundle;
import android.view.View;

import com.mimenix.cltv.BaseLearnBackActivity;
import com.mimenix.cltv.R;
import com.mimenix.cltv.auth.login.otp.OtpFragment;
import com.mimenix.cltv.auth.login.otp.OtpManager;
import com.mimenix.cltv.auth.login.otp.OtpType;
import com.mimenix.cltv.util.DataUtil;

public class CreateUltraPasswordFragment extends UltraPasswordFragment {
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        txtNumber.setText(getString(R.string.txt_pass_get_info) + " " + DataUtil.getNumberMask(OtpManager.getInstance().getPhone()) + " (6-20 ký tự)");
        txtPass.setHint(R.string.create_pass_hint);
        btnForgotPass.setVisibility(View.GONE);
        txtNote.setText(R.string.create_pass_note);
        // Only the create and forgot types set a title here; other types, such as the change flow
        // handled by subclasses, keep whatever title the layout or a subclass supplies.
        if (OtpManager.getInstance().getType() == OtpType.OTP_CREATE_PASS) {
            txtTitle.setText(R.string.title_make_pass);
        }
        if (OtpManager.getInstance().getType() == OtpType.OTP_FORGOT_PASS) {
            txtTitle.setText(R.string.title_forgot_pass);
        }
    }

    protected void doNext() {
        if (!isAdded()) {
            return;
        }
        if (!validate()) {
            return;
        }
        String pass = txtPass.getText().toString();
        OtpManager.getInstance().setPass(pass);
        ((BaseLearnBackActivity) getActivity()).showFragment(new OtpFragment(), new Bundle(), R.id.content_container, true);
    }

}
