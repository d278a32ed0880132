/*
 * Tells the user the trial has ended and offers to register a package. initView shows the
 * MESSAGE_ERROR extra as HTML if present. Close just finishes. Register logs an analytics event,
 * opens the package list, and finishes so back does not return here.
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
import com.mimenix.cltv.setting.payment.ListPaymentPackageNewActivity;
import com.mimenix.cltv.util.GaUtil;

public class TrialExpiredNotifyActivity extends BaseLearnBackActivity {

    @BindView(R.id.txt_content)
    TextView txtContent;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_trial_notify;
    }

    @OnClick(R.id.btn_close)
    public void onClose(){
        finish();
    }

    @OnClick(R.id.btn_register)
    public void onRegister(){
        // The analytics event is sent before navigation, with no label.
        GaUtil.getInstant().sendEvent("Tài khoản", "Click đăng ký gói", null);
        startActivity(new Intent(this, ListPaymentPackageNewActivity.class));
        finish();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Both the intent and its extras are checked; a missing message keeps the layout text.
        if (getIntent() != null && getIntent().getExtras() != null) {
            String message = getIntent().getExtras().getString("MESSAGE_ERROR");
            if (message != null) {
                txtContent.setText(Html.fromHtml(message));
            }
        }
    }

}
