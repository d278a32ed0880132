/*
 * Shows a confirmation screen for switching from the account's current package to the package
 * selected in MemoryShared. On start it fetches change info for the new package id and fills in
 * the package names, the remaining-days and exchanged-days texts, and the expiry text. The retry
 * button sends the actual change request with both package ids. The change reply always closes
 * this activity and opens the success or failed activity with the server's message.
 */
package com.mimenix.cltv.setting.payment.v2;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.mimenix.cltv.BaseLearnBackActivity;
import com.mimenix.cltv.ClTvApplication;
import com.mimenix.cltv.R;
import com.mimenix.cltv.data.remote.ClTvRequestFactory;
import com.mimenix.cltv.model.ChanngePackageInfo;
import com.mimenix.cltv.model.PaymentPackage;
import com.mimenix.cltv.shared.MemoryShared;
import com.vn.fa.base.data.net.FaRequest;
import com.vn.fa.base.model.VegaObject;

public class ChangePackageConfirmActivity extends BaseLearnBackActivity {

    @BindView(R.id.txt_title)
    TextView txtTitle;

    @BindView(R.id.txt_content)
    TextView txtContent;

    @BindView(R.id.txt_name_current_package)
    TextView txtNameCurrentPackage;

    @BindView(R.id.txt_duration_current_package)
    TextView txtDurationCurrentPackage;

    @BindView(R.id.txt_name_new_package)
    TextView txtNameNewPackage;

    @BindView(R.id.txt_duration_new_package)
    TextView txtDurationNewPackage;

    @BindView(R.id.txt_expired_time_new_package)
    TextView txtExpiredTimeNewPackage;

    @BindView(R.id.txt_note)
    TextView txtNote;

    @BindView(R.id.txt_support)
    TextView txtSupport;

    @BindView(R.id.btn_retry)
    Button btnRetry;

    @BindView(R.id.btn_cancel)
    Button btnCancel;

    @OnClick(R.id.btn_retry)
    public void onChangePackage() {
        // The btn_retry button performs the package change itself; it does not fetch the info
        // again.
        confirmChangePackage();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        getChangePackageInfo();
        // The support note is rendered as HTML from a string resource and does not depend on the
        // info request.
        txtSupport.setText(Html.fromHtml(getString(R.string.change_package_note_new)));
    }

    private void getChangePackageInfo() {
        PaymentPackage selectedPackage = MemoryShared.getDefault().getCurentSelectPackage();
        ClTvApplication.account.getCurrentPackage();

        // With no selected package nothing is requested, and the text views keep their layout
        // defaults.
        if (selectedPackage == null) {
            return;
        }

        ClTvRequestFactory.getInstance().getRequest(ClTvRequestFactory.ClTVRequestType.PAYMENT_CHANGE_PACKAGE_INFO)
                .dataType(new TypeToken<VegaObject<ChanngePackageInfo>>() {
                }.getType())
                .addParams("new_package_id", selectedPackage.getId() + "")
                .callBack(new FaRequest.RequestCallBack<VegaObject<ChanngePackageInfo>>() {

                    @Override
                    public void onStart() {
                        showLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        showToastMessage(getString(R.string.api_error));
                        hideLoading();
                    }

                    @Override
                    public void onFinish(VegaObject<ChanngePackageInfo> result) {
                        hideLoading();
                        // A null result shows the API error and keeps the screen open.
                        if (result == null) {
                            showToastMessage(getString(R.string.api_error));
                        } else {
                            // When data is present, the optional HTML note is set and fillData
                            // fills in the rest. When data is absent, the server's message is
                            // shown and the activity closes.
                            if(result.getData() != null) {
                                if(!(result.getData().getNote() == null)) {
                                    txtNote.setText(Html.fromHtml(result.getData().getNote()));
                                }
                                fillData(result.getData());
                                return;
                            }
                            showToastMessage(result.getMessage());
                            finish();
                        }
                    }
                }).container(this).doRequest();
    }

    /**
     * Each side is filled only when it is present, so a reply missing one package leaves that
     * side's views unchanged. The texts come from formatted string resources combining the package
     * name with day and expiry text supplied by the server.
     */
    private void fillData(ChanngePackageInfo data) {
        if (data == null) {
            return;
        }

        PaymentPackage currentPackage = data.getCurrent_package();
        PaymentPackage newPackage = data.getNew_package();

        if (currentPackage != null) {
            txtNameCurrentPackage.setText(currentPackage.getName());
            txtDurationCurrentPackage.setText(getString(R.string.duration_current_package_text, currentPackage.getCurrent_remain_days_text()));
        }

        if (newPackage != null) {
            txtNameNewPackage.setText(newPackage.getName());
            txtDurationNewPackage.setText(getString(R.string.duration_new_package_text, newPackage.getName(), newPackage.getExchange_days_text()));
            txtExpiredTimeNewPackage.setText(getString(R.string.expired_time_new_package_text, newPackage.getName(), newPackage.getExpiredTime()));
        }

    }

    /**
     * Unlike getChangePackageInfo, this request also sends current_package_id, which is read from
     * the account's current package.
     */
    private void confirmChangePackage() {
        PaymentPackage selectedPackage = MemoryShared.getDefault().getCurentSelectPackage();
        PaymentPackage currentPackage = ClTvApplication.account.getCurrentPackage();

        if (selectedPackage == null) {
            return;
        }

        ClTvRequestFactory.getInstance().getRequest(ClTvRequestFactory.ClTVRequestType.PAYMENT_CHANGE_PACKAGE)
                .dataType(new TypeToken<VegaObject<ChanngePackageInfo>>() {
                }.getType())
                .addParams("new_package_id", selectedPackage.getId() + "")
                .addParams("current_package_id", currentPackage.getId() + "")
                .callBack(new FaRequest.RequestCallBack<VegaObject>() {

                    @Override
                    public void onStart() {
                        showLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        showToastMessage(getString(R.string.api_error));
                        hideLoading();
                    }

                    @Override
                    public void onFinish(VegaObject result) {
                        hideLoading();
                        // Only code 0 counts as success. A null result or any other code opens the
                        // failed screen, passing the server's message or an empty string.
                        if (result != null && result.getCode() == 0) {
                            Bundle bundle = new Bundle();
                            bundle.putString("BUNDER_CARD", result.getMessage() != null ? result.getMessage() : "");
                            Intent intent = new Intent(ChangePackageConfirmActivity.this, PaymentSuccessActivity.class);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("BUNDER_CARD", result != null && result.getMessage() != null ? result.getMessage() : "");
                            Intent intent = new Intent(ChangePackageConfirmActivity.this, PaymentFailedActivity.class);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                        // finish runs after either outcome, so this confirmation screen does not
                        // stay under the result screen.
                        finish();
                    }
                }).container(this).doRequest();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_package;
    }
}
