/*
 * Lets the user choose how to pay for a package: each of four buttons opens a dedicated payment
 * activity, and three of them pass along the package extra from this screen's launch intent. On
 * start it sets an optional title from that intent and requests the payment method settings. The
 * first setting supplies HTML promotion text for the description line. A loading indicator covers
 * the request and is hidden on both success and error.
 */
package com.mimenix.cltv.setting.payment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.mimenix.cltv.BaseLearnBackActivity;
import com.mimenix.cltv.R;
import com.mimenix.cltv.data.remote.ClTvRequestFactory;
import com.mimenix.cltv.model.PaymentSetting;
import com.mimenix.cltv.setting.payment.cliptvcode.ClipTvCodePaymentActivity;
import com.mimenix.cltv.setting.payment.phoneaccount.PhoneAccountPaymentActivity;
import com.mimenix.cltv.setting.payment.phonecard.PhoneCardPaymentActivity;
import com.mimenix.cltv.setting.payment.visa.VisaPaymentActivity;
import com.mimenix.cltv.util.FontUtil;
import com.vn.fa.base.data.net.FaRequest;
import com.vn.fa.base.model.VegaObject;

import java.util.List;

public class PaymentPackageRegisterActivity extends BaseLearnBackActivity {

    @BindView(R.id.cliptv_code)
    Button mClipCode;
    @BindView(R.id.txt_des)
    TextView txtDes;

    @BindView(R.id.main_title)
    TextView mainTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_payment_package_register;
    }

    /**
     * Opens the visa payment screen with a bare intent; no extras are copied.
     */
    @OnClick(R.id.visa)
    public void visaClick() {
        Intent intent = new Intent(PaymentPackageRegisterActivity.this, VisaPaymentActivity.class);
        startActivity(intent);

    }

    @OnClick(R.id.phone_card)
    public void phoneCardClick() {
        Intent intent = new Intent(PaymentPackageRegisterActivity.this, PhoneCardPaymentActivity.class);
        // The package is read again from this activity's own launch intent at click time and
        // passed on under the same key. If the launcher gave none, the next screen receives null
        // under that key.
        intent.putExtra("BUNDLE_PACKAGE_PAYMENT",
                getIntent().getSerializableExtra("BUNDLE_PACKAGE_PAYMENT"));
        startActivity(intent);
    }

    @OnClick(R.id.phone_account)
    public void phoneAccountClick() {
        Intent intent = new Intent(PaymentPackageRegisterActivity.this, PhoneAccountPaymentActivity.class);
        intent.putExtra("BUNDLE_PACKAGE_PAYMENT",
                getIntent().getSerializableExtra("BUNDLE_PACKAGE_PAYMENT"));
        startActivity(intent);
    }

    @OnClick(R.id.cliptv_code)
    public void cliptvCodeClick() {
        Intent intent = new Intent(PaymentPackageRegisterActivity.this, ClipTvCodePaymentActivity.class);
        intent.putExtra("BUNDLE_PACKAGE_PAYMENT",
                getIntent().getSerializableExtra("BUNDLE_PACKAGE_PAYMENT"));
        startActivity(intent);
    }

    @Override
    protected void initView(Bundle state) {
        FontUtil.setFontThin(mainTitle);
        // The title extra is optional: if it is missing or empty, the layout's default text stays.
        String title = getIntent().getStringExtra("BUNDLE_ACTION_PAYMENT");
        if (title != null && title.length() > 0)
            mainTitle.setText(title);
        paymentMethod();
    }

    private void paymentMethod() {
        ClTvRequestFactory
                .getInstance().getRequest(ClTvRequestFactory.ClTVRequestType.GET_PAYMENT_METHOD)
                .dataType(new TypeToken<VegaObject<List<PaymentSetting>>>() {
                }.getType())
                .callBack(new FaRequest.RequestCallBack<VegaObject<List<PaymentSetting>>>() {
                    @Override
                    public void onStart() {
                        showLoading();
                    }

                    @Override
                    public void onError(Throwable errorException) {
                        // Errors are only logged and the spinner hidden, so the description keeps
                        // its layout text.
                        errorException.printStackTrace();
                        hideLoading();
                    }

                    @Override
                    public void onFinish(VegaObject<List<PaymentSetting>> vegaObject) {
                        // Hidden before the checks so a finished request clears the loading state
                        // even when it returns early below.
                        hideLoading();
                        // A response is used only when its code is 0 and its list is non-empty.
                        if (vegaObject.getData() == null || vegaObject.getCode() != 0 || vegaObject.getData().size() <= 0) {
                            return;
                        }
                        List<PaymentSetting> listPayment = vegaObject.getData();
                        // Only the first setting is used, and its brief promotion is parsed as
                        // HTML so any markup in it renders as styled text.
                        txtDes.setText(Html.fromHtml(listPayment.get(0).getBrief_promotion()));

                    }
                })
                .container(this)
                .tag("get_list")
                .doRequest();
    }

}
