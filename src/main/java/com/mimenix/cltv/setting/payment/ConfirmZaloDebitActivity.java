/*
 * Asks the user to confirm automatic renewal through Zalo Pay before the debit QR screen opens.
 * The payment method and package time arrive as JSON strings in the intent, and initView parses
 * them with Gson. onAccept turns them back into JSON under the same keys for
 * QRCodeZaloDebitPaymentActivity, then closes this screen.
 */
package com.mimenix.cltv.setting.payment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.mimenix.cltv.BaseLearnBackActivity;
import com.mimenix.cltv.R;
import com.mimenix.cltv.model.PackageTime;
import com.mimenix.cltv.model.TransactionMethod;
import com.mimenix.cltv.widget.VectorSupportTextView;

public class ConfirmZaloDebitActivity extends BaseLearnBackActivity {

    @BindView(R.id.tvDescription)
    VectorSupportTextView tvDescription;
    private TransactionMethod mPackageMethod;
    private PackageTime packageTime;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Gson returns null for a null JSON string, so a missing extra leaves these fields null.
        // They are then passed on as the JSON text null.
        mPackageMethod = new Gson().fromJson(getIntent().getStringExtra("BUNDLE_PACKAGE_PAYMENT"), TransactionMethod.class);
        packageTime = new Gson().fromJson(getIntent().getStringExtra("BUNDLE_APP_PAYLOAD"), PackageTime.class);

        // The description is fixed HTML. Html.fromHtml turns the font tag into a red colored span
        // at the start of the text.
        tvDescription.setText(Html.fromHtml("<font color=\"#EE4040\">TỰ ĐỘNG GIA HẠN</font> qua Zalo Pay"));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_confirm_zalo_pay_auto_debit;
    }

    @OnClick(R.id.btnAccept)
    public void onAccept() {

        // Any exception while building or starting the intent keeps the user on this screen with a
        // toast.
        try {
            Intent intent = new Intent(this, QRCodeZaloDebitPaymentActivity.class);
            intent.putExtra("BUNDLE_PACKAGE_PAYMENT", new Gson().toJson(mPackageMethod));
            intent.putExtra("BUNDLE_APP_PAYLOAD", new Gson().toJson(packageTime));
            startActivity(intent);
            finish();
        } catch (Exception e) {
            showToastMessage("Vui lòng chờ trong giây lát");
        }

    }

    @OnClick(R.id.btn_cancel)
    public void onCancel() {
        finish();
    }
}
