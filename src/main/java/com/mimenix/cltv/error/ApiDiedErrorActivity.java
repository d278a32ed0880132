/*
 * Shows an error screen on the undefined-error layout with a support hotline, which is built from
 * a string resource rendered as HTML; the cancel button just finishes the activity.
 */
package com.mimenix.cltv.error;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mimenix.cltv.BaseLearnBackActivity;
import com.mimenix.cltv.R;

public class ApiDiedErrorActivity extends BaseLearnBackActivity {


    @BindView(R.id.hotline)
    TextView hotLine;
    @BindView(R.id.txt_content)
    TextView content;

    @OnClick(R.id.btn_cancel)
    public void cancelClick() {
        finish();
    }

    @Override
    protected void initView(Bundle bundle) {

        hotLine.setText(Html.fromHtml(this.getResources().getString(R.string.visa_support)));


    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_undefine_err;
    }

}
