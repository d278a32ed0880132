/*
 * Tells the user that the login session is no longer valid and shows a support hotline. The login
 * button drops the stored and in-memory account and restarts at AuthActivity as the only screen of
 * a fresh task.
 */
package com.mimenix.cltv.waring;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mimenix.cltv.BaseLearnBackActivity;
import com.mimenix.cltv.ClTvApplication;
import com.mimenix.cltv.R;
import com.mimenix.cltv.auth.AuthActivity;

import vn.com.mimenix.cltvsdk.util.PreferenceUtil;

public class VegaIdAccessTokenExpiredActivity extends BaseLearnBackActivity {
    @BindView(R.id.hotline)
    TextView txtHotline;

    @Override
    protected void initView(Bundle savedInstanceState) {
        txtHotline.setText(Html.fromHtml(getResources().getString(R.string.visa_support)));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vegaid_token_exprired;
    }

    @OnClick({R.id.btn_login})
    public void logIn() {
        // Both the saved account information and the static account are emptied before
        // AuthActivity starts, so the account does not survive into the new flow.
        PreferenceUtil.saveAccountInformation(this, "");
        ClTvApplication.account = null;
        Intent intent = new Intent(this, AuthActivity.class);
        // NEW_TASK together with CLEAR_TASK removes every activity already in the task, so Back
        // cannot return here or to earlier screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
