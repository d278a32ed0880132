/*
 * Shows the successful-payment screen. It renders the "BUNDER_CARD" extra as HTML, adds a support
 * text, and reloads the user profile so that the stored account reflects the purchase. The retry
 * button and the back key both send PAYMENT_SUCCESS, call Utils.sendEventPaymentSuccess and
 * finish, so either way of leaving reports the success.
 */
package com.mimenix.cltv.setting.payment.v2;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.mimenix.cltv.BaseLearnBackActivity;
import com.mimenix.cltv.ClTvApplication;
import com.mimenix.cltv.R;
import com.mimenix.cltv.data.remote.ClTvRequestFactory;
import com.mimenix.cltv.event.PaymentEvent;
import com.mimenix.cltv.model.Account;
import com.mimenix.cltv.util.Utils;
import com.vn.fa.base.data.net.FaRequest;
import com.vn.fa.base.model.VegaObject;

public class PaymentSuccessActivity extends BaseLearnBackActivity {

    @BindView(R.id.txt_content)
    TextView txtContent;

    @BindView(R.id.txt_support)
    TextView txtSupport;

    @OnClick(R.id.btn_retry)
    public void backClick() {

        // The event is sent before finish, so listeners hear of it while this screen closes.
        sendEvent(new PaymentEvent(PaymentEvent.Type.PAYMENT_SUCCESS));

        Utils.sendEventPaymentSuccess();

        finish();

    }

    /**
     * Does not call super, so leaving by the back key takes the same path as the button rather
     * than the default back handling.
     */
    @Override
    public void onBackPressed() {
        sendEvent(new PaymentEvent(PaymentEvent.Type.PAYMENT_SUCCESS));

        Utils.sendEventPaymentSuccess();

        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_payment_success;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        if (getIntent() != null) {
            Bundle b = getIntent().getExtras();
            if (b != null) {
                String message = b.getString("BUNDER_CARD");
                if (message != null) txtContent.setText(Html.fromHtml(message));
            }
        }

        txtSupport.setText(Html.fromHtml(getString(R.string.visa_support)));

        // The profile is reloaded each time the view is set up.
        loadProfile();
    }

    /**
     * Fetches the profile and, when any response arrives, replaces ClTvApplication.account with
     * its data. Later calls to getCurrentPackage, such as the fallback in MomoPaymentFragment,
     * then read the refreshed account.
     */
    public void loadProfile() {
        ClTvRequestFactory.getInstance().getRequest(ClTvRequestFactory.ClTVRequestType.PROFILE)
                .dataType(new TypeToken<VegaObject<Account>>() {
                }.getType())
                .callBack(new FaRequest.RequestCallBack<VegaObject<Account>>() {
                    @Override
                    public void onStart() {
                        showLoading();
                    }

                    @Override
                    public void onError(Throwable error) {
                        // On failure the old account stays in place and a generic error toast is
                        // shown.
                        showToastMessage(getString(R.string.api_error));
                        hideLoading();
                    }

                    @Override
                    public void onFinish(VegaObject<Account> data) {
                        hideLoading();
                        if (data != null) {

                            ClTvApplication.account = data.getData();

                        }
                    }
                })
                .doRequest();
    }
}
