/*
 * Account screen whose title gets a thin font on every resume. When an account is held in
 * ClTvApplication.account, the title also shows the account label followed by the phone number.
 * The layout is activity_setting_profile, and initView does nothing.
 */
package com.mimenix.cltv.setting;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.mimenix.cltv.BaseLearnBackActivity;
import com.mimenix.cltv.ClTvApplication;
import com.mimenix.cltv.R;
import com.mimenix.cltv.util.FontUtil;

public class ProfileActivity extends BaseLearnBackActivity {
    @BindView(R.id.main_title)
    TextView mainTitle;

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void onResume() {
        FontUtil.setFontThin(mainTitle);
        // Without an account the title keeps the layout's text.
        if (ClTvApplication.account != null){
            mainTitle.setText("Tài khoản " + ClTvApplication.account.getPhone());
        }

        super.onResume();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_profile;
    }

    @Override
    protected boolean isListenOnSleep() {
        return true;
    }
}
