/*
 * Screen for changing the phone number: it returns its layout resource to the base activity and,
 * in initView, passes the bound title to FontUtil.setFontThin.
 */
package com.mimenix.cltv.setting;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.mimenix.cltv.BaseLearnBackActivity;
import com.mimenix.cltv.R;
import com.mimenix.cltv.util.FontUtil;

/**
 * Màn hình đổi số điện thoại
 */
public class ChangePhoneNumberActivity extends BaseLearnBackActivity {
    @BindView(R.id.main_title)
    TextView mainTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_change_phone_number;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        FontUtil.setFontThin(mainTitle);
    }
}
