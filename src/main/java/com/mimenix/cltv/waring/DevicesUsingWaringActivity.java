/*
 * Warning screen about device use that shows an HTML message from the intent's "MESSAGE_ERROR"
 * extra. Retry returns to HomeActivity and closes this screen; register clears the saved account,
 * posts AuthEvent(1) and opens AuthActivity.
 */
package com.mimenix.cltv.waring;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mimenix.cltv.BaseLearnBackActivity;
import com.mimenix.cltv.R;
import com.mimenix.cltv.auth.AuthActivity;
import com.mimenix.cltv.event.AuthEvent;
import com.mimenix.cltv.home.HomeActivity;

import vn.com.mimenix.cltvsdk.util.PreferenceUtil;

public class DevicesUsingWaringActivity extends BaseLearnBackActivity {

    @BindView(R.id.txt_content)
    TextView content;
    @BindView(R.id.btn_retry)
    TextView txtRetry;
    @BindView(R.id.btn_register)
    TextView txtRegister;
    @OnClick({R.id.btn_retry})
    public void retryClick()
    {
        startActivity(new Intent(DevicesUsingWaringActivity.this, HomeActivity.class));
        finish();
    }

    @OnClick({R.id.btn_register})
    public void registerClick()
    {
        // Unlike the kick screen, no logout request is sent here; only the saved account is
        // blanked, and this screen stays open underneath AuthActivity.
        PreferenceUtil.saveAccountInformation(this, "");
        sendEvent(new AuthEvent(1));
        startActivity(new Intent(this, AuthActivity.class));
    }
    @Override
    protected void initView(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String msg = bundle.getString("MESSAGE_ERROR");
            // Without the extra, the layout's default text stays.
            if (msg != null) {
                content.setText(Html.fromHtml(msg));
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_devices_using_waring;
    }
}
