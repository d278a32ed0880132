/*
 * Confirms a finished package change by showing the current package's expiry from the static
 * account. Its button opens HomeActivity and closes this screen.
 */
package com.mimenix.cltv.setting.payment;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mimenix.cltv.BaseLearnBackActivity;
import com.mimenix.cltv.ClTvApplication;
import com.mimenix.cltv.R;
import com.mimenix.cltv.home.HomeActivity;

public class ChangePackageFinishActivity extends BaseLearnBackActivity {
    @BindView(R.id.main_title)
    TextView message;
    @BindView(R.id.main_title_time)
    TextView messageTime;
    @Override
    protected void initView(Bundle savedInstanceState) {
        // The expiry string fills the change_package_success_time format. ClTvApplication.account
        // must have a current package when this screen starts.
        messageTime.setText(String.format(getString(R.string.change_package_success_time),ClTvApplication.account.getCurrentPackage().getExpire_string()));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_change_package_finish;
    }

    @OnClick(R.id.btn_go_home)
    public void goHome() {
        Intent intent = new Intent(this,HomeActivity.class);
        startActivity(intent);
        // Finishing after starting home means Back from home does not return to this confirmation.
        finish();
    }
}
