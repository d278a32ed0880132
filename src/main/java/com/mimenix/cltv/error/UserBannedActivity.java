/*
 * Shows a banned-user message from the MESSAGE_ERROR extra, rendered as HTML, beside a support
 * hotline; its one button closes the screen.
 */
package com.mimenix.cltv.error;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mimenix.cltv.BaseLearnBackActivity;
import com.mimenix.cltv.R;

public class UserBannedActivity extends BaseLearnBackActivity {

    @BindView(R.id.hotline)
    TextView hotLine;
    @BindView(R.id.txt_content)
    TextView content;

    @OnClick(R.id.btn_go_home)
    public void gohomeClick() {
        finish();
    }

    @Override
    protected void initView(Bundle bundle) {

        Bundle b = getIntent().getExtras();
        // A missing extras bundle or a missing message leaves the layout's default text in place,
        // while the hotline text is set either way.
        if (b != null) {
            String message = b.getString("MESSAGE_ERROR");

            if (message != null) {
                content.setText(Html.fromHtml(message));
            }
        }
        hotLine.setText(Html.fromHtml(this.getResources().getString(R.string.visa_support)));


    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_banned;
    }

}
