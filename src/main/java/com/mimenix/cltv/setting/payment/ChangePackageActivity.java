/*
 * Shows the account's current package beside a package chosen on an earlier screen, then lets the
 * user go on to registration or back out. initView reads the chosen PaymentPackage from the intent
 * and fills both sides from it and from the static account. It then asks ApiPaymentInfo for change
 * details keyed by the chosen package id. The async callback fills the note and the confirmation
 * prompt. The OK button passes the same package, under the same extra key, to
 * PaymentPackageRegisterActivity.
 */
package com.mimenix.cltv.setting.payment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.mimenix.cltv.BaseLearnBackActivity;
import com.mimenix.cltv.ClTvApplication;
import com.mimenix.cltv.R;
import com.mimenix.cltv.data.remote.api.ApiPaymentInfo;
import com.mimenix.cltv.model.PaymentChangeInfo;
import com.mimenix.cltv.model.PaymentPackage;
import com.mimenix.cltv.util.FontUtil;
import com.vn.fa.base.data.net.FaRequest;
import com.vn.fa.base.model.VegaObject;

public class ChangePackageActivity extends BaseLearnBackActivity {

    @BindView(R.id.curent_package)
    TextView currentPackage;

    @BindView(R.id.package_time)
    TextView currentPackageTime;

    @BindView(R.id.img_curent)
    ImageView imgCurrent;

    @BindView(R.id.new_package)
    TextView newPackage;

    @BindView(R.id.new_package_time)
    TextView newPackageTime;

    @BindView(R.id.img_new)
    ImageView imgNew;

    @BindView(R.id.txt_change_package_note)
    TextView mNote;

    @BindView(R.id.confirm)
    TextView mConfirm;

    @BindView(R.id.main_title)
    TextView mainTitle;

    PaymentPackage selectPackage;
    @Override
    protected void initView(Bundle savedInstanceState) {
        FontUtil.setFontThin(mainTitle);
        // The caller must put a Serializable PaymentPackage under this key. The lines below and
        // requestDataChange dereference it with no null check.
        selectPackage = (PaymentPackage) getIntent().getSerializableExtra("BUNDLE_PACKAGE_PAYMENT");
        Glide.with(this).load(selectPackage.getQuanlityLogo()).into(imgNew);
        // Current-package views read the static ClTvApplication.account, which must already hold a
        // current package when this screen opens.
        Glide.with(this).load(ClTvApplication.account.getCurrentPackage().getQuanlityLogo()).into(imgCurrent);
        newPackage.setText(selectPackage.getName());
        currentPackage.setText(ClTvApplication.account.getCurrentPackage().getName());
        currentPackageTime.setText(ClTvApplication.account.getCurrentPackage().getExpire_string());

        requestDataChange();
    }

    private void requestDataChange(){
        new ApiPaymentInfo(String.valueOf(selectPackage.getId()), new FaRequest.RequestCallBack<VegaObject<PaymentChangeInfo>>() {
            @Override
            public void onError(Throwable error) {
                error.printStackTrace();
            }

            @Override
            public void onFinish(VegaObject<PaymentChangeInfo> data) {
                // The note changes only when the response code is 0 and a note is present.
                // Otherwise the note text from the layout stays.
                if(data != null && data.getCode()==0){
                    if(data.getData() != null){
                        if(data.getData().getNote()!=null)
                        mNote.setText(Html.fromHtml(data.getData().getNote()));
                    }
                }
                // Runs on every finished response, whatever its code, so the prompt always shows
                // the chosen package's name in the new_package_quest format.
                mConfirm.setText(String.format(getString(R.string.new_package_quest),selectPackage.getName()));
            }

            @Override
            public void onStart() {

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_change_package;
    }

    @OnClick(R.id.btn_ok)
    public void changePackage() {
        Intent intent = new Intent(this, PaymentPackageRegisterActivity.class);
        // Uses the key initView reads, so the registration screen gets the package the same way
        // this one did.
        intent.putExtra("BUNDLE_PACKAGE_PAYMENT", selectPackage);
        startActivity(intent);
    }

    @OnClick(R.id.btn_cancel)
    public void cancel() {
        finish();
    }
}
