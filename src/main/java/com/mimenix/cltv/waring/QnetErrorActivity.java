/*
 * Shows an error screen for a Qnet failure code and returns to live TV when closed; initView picks
 * one of three fixed messages by the CODE_ERROR extra.
 */
package com.mimenix.cltv.waring;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mimenix.cltv.BaseLearnBackActivity;
import com.mimenix.cltv.R;
import com.mimenix.cltv.shared.RemoteNavigator;

import vn.com.mimenix.cltvsdk.util.Constant;

public class QnetErrorActivity extends BaseLearnBackActivity {

    @BindView(R.id.txt_content)
    TextView content;

    @OnClick(R.id.btn_close)
    public void closeClick() {
        // Live TV is opened before this screen finishes.
        RemoteNavigator.getDefault().openLiveTv();
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qnet_error;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            int code = bundle.getInt("CODE_ERROR");
            // Codes 401 and 405 have their own messages and any other code gets the generic retry
            // text; without extras the layout text stays.
            if (code == Constant.CODE_QNET_401) {
                content.setText(Html.fromHtml("Không thể xác thực!"));
            }else if(code == Constant.CODE_QNET_405){
                content.setText(Html.fromHtml("Tài khoản hiện đang được sử dụng trên một thiết bị khác. Để xem trên thiết bị này, vui lòng dừng xem trên thiết bị khác và thử lại sau 5 phút."));
            }
            else {
                content.setText(Html.fromHtml("Có lỗi xảy ra, vui lòng thử lại!"));
            }
        }
    }
}
