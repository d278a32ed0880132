/*
 * Second step of a password change: it takes the new password and refuses it when it equals the
 * old password that the previous screen verified and stored in OtpManager. Otherwise it records
 * the new password and the change-password OTP type there, then opens OtpActivity to confirm by
 * one-time code.
 */
package com.mimenix.cltv.auth.login;

import android.content.Intent;
import android.os.Bundle;

import com.mimenix.cltv.R;
import com.mimenix.cltv.auth.login.otp.OtpActivity;
import com.mimenix.cltv.auth.login.otp.OtpManager;
import com.mimenix.cltv.auth.login.otp.OtpType;
import com.mimenix.cltv.util.DataUtil;

public class ChangeUltraNewPassFragment extends CreateUltraPasswordFragment {

    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Replaces the prompt, title and note set by the parent; the parent's create-password hint
        // stays as it is.
        txtNumber.setText(getString(R.string.txt_pass_new_info) + " " + DataUtil.getNumberMask(OtpManager.getInstance().getPhone()));
        txtTitle.setText(R.string.change_pass_title);
        txtNote.setText(R.string.change_pass_note);
    }

    protected void doNext() {
        if (!isAdded()) {
            return;
        }
        if (!validate()) {
            return;
        }
        if (!checkPass()) {
            return;
        }
        String pass = txtPass.getText().toString();
        if (pass.length() == 0) {
            return;
        }
        OtpManager.getInstance().setPass(pass);
        OtpManager.getInstance().setType(OtpType.OTP_CHANGE_PASS);
        startActivity(new Intent(getActivity(), OtpActivity.class));
    }

    private boolean checkPass() {
        String newPass = txtPass.getText().toString();
        String oldPass = OtpManager.getInstance().getOldPass();
        // getOldPass may be null when no old password was stored; equals(null) is false, so the
        // check then passes.
        if (newPass != null && newPass.equals(oldPass)) {
            showErr("Mật khẩu mới và mật khẩu cũ không được giống nhau");
            return false;
        } else {
            return true;
        }
    }

}
