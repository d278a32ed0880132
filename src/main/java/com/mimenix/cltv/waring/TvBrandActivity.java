/*
 * Shows the logged-in account's notify message, rendered from HTML, in a text view, and finishes
 * when the close button is clicked.
 */
package com.mimenix.cltv.waring;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mimenix.cltv.BaseLearnBackActivity;
import com.mimenix.cltv.ClTvApplication;
import com.mimenix.cltv.R;

public class TvBrandActivity extends BaseLearnBackActivity {
    @BindView(R.id.txt_content)
    TextView txtContent;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Does nothing when no account is held or it has no message. Otherwise, after showing the
        // message, it sets is_notify to 0 on the shared static account object.
        if (ClTvApplication.account != null && ClTvApplication.account.getNotify_msg() != null) {
            txtContent.setText(Html.fromHtml(ClTvApplication.account.getNotify_msg()));
            ClTvApplication.account.setIs_notify(0);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tv_brand_bonus_notify;
    }

    @OnClick({R.id.btn_close})
    public void onClose() {
        finish();
    }
}
