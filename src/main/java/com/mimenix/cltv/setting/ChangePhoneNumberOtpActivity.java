/*
 * Screen for the OTP step of a phone change: it returns its layout resource to the base activity
 * and passes the title to FontUtil.setFontThin.
 */
package com.mimenix.cltv.setting;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.mimenix.cltv.BaseLearnBackActivity;
import com.mimenix.cltv.R;
import com.mimenix.cltv.util.FontUtil;

public class ChangePhoneNumberOtpActivity extends BaseLearnBackActivity {
    @BindView(R.id.main_title)
    TextView mainTitle;

    /**
     * Public OTP strings, both starting empty.
     */
    public String mOldOTP = "";
    public String mNewOTP = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_change_phone_number_otp;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        FontUtil.setFontThin(mainTitle);
    }
}
