/*
 * Shows an exit confirmation screen with two buttons, wired in its view binding, that close the
 * app's stack or just this screen.
 */
package com.mimenix.cltv.home;

import android.os.Bundle;

import butterknife.OnClick;

import com.mimenix.cltv.BaseLearnBackActivity;
import com.mimenix.cltv.R;

public class ExitAppActivity extends BaseLearnBackActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_exit_app;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @OnClick(R.id.btn_exit)
    public void onExit() {
        // Also finishes the activities below this one that share its task affinity.
        finishAffinity();
    }

    @OnClick(R.id.btn_cancel)
    public void onCancel() {
        finish();
    }
}
