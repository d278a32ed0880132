/*
 * Shows an error message from the intent extras beside a support hotline, stores the CODE_ERROR
 * value, and closes when cancel is tapped.
 */
package com.mimenix.cltv.error;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mimenix.cltv.BaseLearnBackActivity;
import com.mimenix.cltv.ClTvApplication;
import com.mimenix.cltv.R;

public class UnDefineErrorActivity extends BaseLearnBackActivity {

    @BindView(R.id.hotline)
    TextView hotLine;
    @BindView(R.id.txt_content)
    TextView content;
    int code;

    @OnClick(R.id.btn_cancel)
    public void cancelClick() {
        finish();
    }

    @Override
    protected void initView(Bundle bundle) {

        Bundle b = getIntent().getExtras();
        // When ClTvApplication.account is null, the method returns before reading extras, so the
        // message, the code and the hotline text all stay unset.
        if(ClTvApplication.account==null){
            return;
        }
        if (b != null) {
            String message = b.getString("MESSAGE_ERROR");
            // getInt gives 0 when CODE_ERROR is absent.
            code= b.getInt("CODE_ERROR");
            if (message != null) {
                content.setText(Html.fromHtml(message));
            }
        }
        hotLine.setText(Html.fromHtml(this.getResources().getString(R.string.visa_support)));


    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_undefine_err;
    }

}
