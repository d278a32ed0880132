/*
 * Displays the notification held on the shared ClTvApplication.account: its HTML message, an
 * optional background image, and a button set chosen by the notification code. initView sets
 * is_notify to 0 as soon as the message is shown. The buttons can close the screen, send a
 * bonus-accept request, or clear the login and reopen authentication. Every path reads and changes
 * the same shared account object; nothing is stored on the activity itself.
 */
package com.mimenix.cltv.waring;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.mimenix.cltv.BaseLearnBackActivity;
import com.mimenix.cltv.ClTvApplication;
import com.mimenix.cltv.R;
import com.mimenix.cltv.data.remote.ClTvRequestFactory;
import com.mimenix.cltv.model.Account;
import com.mimenix.cltv.shared.RemoteNavigator;
import com.vn.fa.base.data.net.FaRequest;
import com.vn.fa.base.model.VegaObject;

import vn.com.mimenix.cltvsdk.control.SDKHelper;

public class NotifyMessageActivity extends BaseLearnBackActivity {

    @BindView(R.id.txt_content)
    TextView txtContent;
    @BindView(R.id.img_logo)
    View imgLogo;
    @BindView(R.id.img_bg)
    ImageView imgBg;
    @BindView(R.id.btn_close)
    Button btnClose;
    @BindView(R.id.layout_succes)
    LinearLayout layoutSucces;
    @BindView(R.id.btn_accept)
    Button btnAccept;
    @BindView(R.id.btn_change_phone)
    Button btnChangePhone;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.layout_bonus)
    LinearLayout layoutBonus;
    @OnClick(R.id.btn_close)
    public void onClose(){
        finish();
    }
    @Override
    protected void initView(Bundle savedInstanceState) {
        // With no account or no message, initView changes nothing, and every view keeps the state
        // the layout gives it.
        if(ClTvApplication.account != null && ClTvApplication.account.getNotify_msg() != null){
            txtContent.setText(Html.fromHtml(ClTvApplication.account.getNotify_msg()));
            // The flag is cleared on display, before the user presses any button.
            ClTvApplication.account.setIs_notify(0);
            // The logo is shown only for a non-empty background URL, and Glide loads that URL into
            // imgBg; a null or empty URL hides the logo.
            if(ClTvApplication.account.getNotify_background() != null && ClTvApplication.account.getNotify_background().length()  >0) {
                imgLogo.setVisibility(View.VISIBLE);
                Glide.with(this).load(ClTvApplication.account.getNotify_background()).into(imgBg);
            }else{
                imgLogo.setVisibility(View.GONE);
            }
            // These are three separate ifs, not an else-if chain. Each one chooses the visible
            // layout and which button takes initial focus for remote-control navigation. A code
            // that matches none of them leaves both layouts as the layout file defines them.
            if(ClTvApplication.account.getNotify_code() != null) {
                if (ClTvApplication.account.getNotify_code() == Account.NotifyType.SUCCESS) {
                    layoutSucces.setVisibility(View.VISIBLE);
                    layoutBonus.setVisibility(View.GONE);
                    btnClose.requestFocus();
                }
                if (ClTvApplication.account.getNotify_code() == Account.NotifyType.MUST_CANCEL_TO_REGISTER) {
                    layoutSucces.setVisibility(View.GONE);
                    layoutBonus.setVisibility(View.VISIBLE);
                    btnAccept.requestFocus();
                }

                // Shows the same bonus layout as the cancel-to-register case, but hides the accept
                // button and puts focus on change-phone instead.
                if (ClTvApplication.account.getNotify_code() == Account.NotifyType.MSISDN_HAS_THIS_PROMOTION) {
                    layoutSucces.setVisibility(View.GONE);
                    layoutBonus.setVisibility(View.VISIBLE);
                    btnAccept.setVisibility(View.GONE);
                    btnChangePhone.requestFocus();
                }
            }
        }
    }

    @OnClick({R.id.btn_close, R.id.btn_accept, R.id.btn_change_phone, R.id.btn_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_close:
                finish();
                break;
            case R.id.btn_accept:
                acceptBonus();
                break;
            case R.id.btn_change_phone:
                // Clears the SDK's stored data and the shared account before opening
                // authentication, so the next sign-in starts without the old account. This case
                // does not call finish.
                SDKHelper.clearDataSDK(this);
                ClTvApplication.account = null;
                RemoteNavigator.getDefault().openAuth();
                break;
            case R.id.btn_cancel:
                finish();
                break;
        }
    }

    /**
     * Sends an ACCEPT_BONUS request with client_type TV_BOX and parses the reply as a VegaObject.
     * A loading indicator shows when the request starts and is hidden on either outcome. The
     * screen finishes after an error and after any finished reply.
     */
    public void acceptBonus() {
        ClTvRequestFactory.getInstance()
                .getRequest(ClTvRequestFactory.ClTVRequestType.ACCEPT_BONUS)
                .addParams("client_type","TV_BOX")
                .dataType(new TypeToken<VegaObject>() {
                }.getType())
                .callBack(new FaRequest.RequestCallBack<VegaObject>() {
                    @Override
                    public void onStart() {
                        showLoading();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();
                        hideLoading();
                        finish();
                    }

                    @Override
                    public void onFinish(VegaObject result) {
                        hideLoading();
                        // Success needs code 0 and a non-null message. For example, a reply of
                        // code 0 with message "OK" shows "OK" as a toast, opens authentication,
                        // and then finishes. A reply of code 1 or a null result only finishes.
                        if (result != null && result.getCode() == 0 && result.getMessage() != null){
                            showToastMessage(result.getMessage());
                            RemoteNavigator.getDefault().openAuth();
                        }
                        finish();

                    }
                })
                .container(this)
                .doRequest();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notify;
    }
}
