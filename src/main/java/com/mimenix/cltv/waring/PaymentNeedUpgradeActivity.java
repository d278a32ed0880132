/*
 * Shows a warning when the current package does not cover the content, and offers a purchase or an
 * upgrade. initView reads the error message and code from the extras and takes the candidate
 * package ids from MemoryShared. It then labels the main button buy or upgrade and records whether
 * exactly one package was offered. rechargeClick then either places that one package in
 * MemoryShared and opens the change confirmation, or opens the package list with
 * IS_CHANGE_PACKAGE. Cancel, go-home and back report a cancel, back also posts CLOSE_PLAYER, and a
 * PAYMENT_SUCCESS event closes the screen.
 */
package com.mimenix.cltv.waring;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mimenix.cltv.BaseLearnBackActivity;
import com.mimenix.cltv.ClTvApplication;
import com.mimenix.cltv.R;
import com.mimenix.cltv.event.NotifyEvent;
import com.mimenix.cltv.event.PaymentEvent;
import com.mimenix.cltv.model.PaymentPackage;
import com.mimenix.cltv.setting.payment.ListPaymentPackageNewActivity;
import com.mimenix.cltv.setting.payment.v2.ChangePackageConfirmActivity;
import com.mimenix.cltv.shared.MemoryShared;
import com.mimenix.cltv.util.UserUtil;
import com.mimenix.cltv.util.Utils;

public class PaymentNeedUpgradeActivity extends BaseLearnBackActivity {

    @BindView(R.id.txt_content)
    TextView content;
    @BindView(R.id.btn_recharge)
    TextView txtRegister;
    @BindView(R.id.hotline)
    TextView hotLine;
    @BindView(R.id.btn_go_home)
    Button btnGoHome;
    @BindView(R.id.ott_container)
    View viewOtt;
    @BindView(R.id.telco_container)
    View viewTelco;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    /**
     * Error code from the CODE_ERROR extra; 405 forces the buy label.
     */
    int code;
    private boolean isComeFromLive = false;
    /**
     * Stays true unless initView finds exactly one package id; chooses between the package list
     * and direct confirmation.
     */
    private boolean isMorePackage = true;
    /**
     * Package ids read from MemoryShared, not from the intent.
     */
    private String idNewPackage;
    /**
     * Set only for a non-trial user with a current package; passed to the package list as
     * IS_CHANGE_PACKAGE.
     */
    private boolean isChange = false;


    @OnClick(R.id.btn_recharge)
    public void rechargeClick() {
        if (isMorePackage) {

            Intent intent = new Intent(PaymentNeedUpgradeActivity.this, ListPaymentPackageNewActivity.class);
            Bundle bundle = new Bundle();
            bundle.putBoolean("IS_CHANGE_PACKAGE", isChange);
            intent.putExtras(bundle);
            startActivity(intent);
            //mo man hinh chon goi
        } else {
            // A null or non-numeric id makes parseInt throw, and the catch falls back to the same
            // package list as the multi-package path.
            try {
                int id = Integer.parseInt(idNewPackage);

                PaymentPackage item = new PaymentPackage();
                item.setId(id);
                // The confirmation screen gets no extras; the chosen package, holding only its id,
                // is passed through MemoryShared.
                MemoryShared.getDefault().setCurentSelectPackage(item);
                Intent intent = new Intent(PaymentNeedUpgradeActivity.this, ChangePackageConfirmActivity.class);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                Intent intent = new Intent(PaymentNeedUpgradeActivity.this, ListPaymentPackageNewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putBoolean("IS_CHANGE_PACKAGE", isChange);
                intent.putExtras(bundle);
                startActivity(intent);
            }

        }
    }

    @OnClick(R.id.btn_change)
    public void changeClick() {

        // Always opens the full list, however many packages were offered.
        Intent intent = new Intent(PaymentNeedUpgradeActivity.this, ListPaymentPackageNewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("IS_CHANGE_PACKAGE", isChange);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @OnClick(R.id.btn_cancel)
    public void cancelClick() {
        Utils.sendEventPaymentCancel();
        finish();
    }

    @OnClick(R.id.btn_go_home)
    public void gohomeClick() {
        Utils.sendEventPaymentCancel();
        finish();
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_payment_need_upgrade;
    }

    @Override
    protected boolean isListenOnSleep() {
        return true;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        Bundle bundle = getIntent().getExtras();
        // Without an account the screen keeps the layout defaults and isMorePackage stays true, so
        // recharge opens the list.
        if (ClTvApplication.account == null)
        {
            return;
        }
        if (bundle != null) {
            String message = bundle.getString("MESSAGE_ERROR");
            code = bundle.getInt("CODE_ERROR");
            // Read only when extras exist; otherwise idNewPackage stays null.
            idNewPackage = MemoryShared.getDefault().getList_package();
            isComeFromLive = bundle.getBoolean("COME_FROM_LIVE", false);
            if (message != null) {
                content.setText(Html.fromHtml(message));
            }
            // Example: code 405 shows buy and leaves isChange false. Any other code with a current
            // package shows buy for a trial user, or shows upgrade and sets isChange for others.
            // With no current package, the layout label stays.
            if (code == 405) {
                txtRegister.setText(R.string.buy_vip);

            } else {
                if (ClTvApplication.account.getCurrentPackage() != null) {
                    if (UserUtil.isTrialUser(ClTvApplication.account)) {
                        //TH này là khách dùng thử hết hạn
                        txtRegister.setText(R.string.buy_vip);
                    } else {
                        txtRegister.setText(R.string.upgrade_vip);
                        isChange = true;
                    }
                }
            }
            // Example: "42" sets isMorePackage false, while "42,43", an empty string or null keep
            // it true.
            if (idNewPackage != null && !idNewPackage.isEmpty() && !idNewPackage.contains(",")) {
                isMorePackage = false;
            }
        }
        hotLine.setText(Html.fromHtml(getResources().getString(R.string.visa_support)));
        // Unlike the expired screen, the telco switch applies to every telco account, whatever the
        // package.
        boolean isTelCo= UserUtil.isTelCoUser(ClTvApplication.account);
        if(isTelCo){
            viewOtt.setVisibility(View.GONE);
            viewTelco.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void handleEvent(Object object) {
        super.handleEvent(object);

        if (object instanceof PaymentEvent) {
            PaymentEvent event = (PaymentEvent) object;
            if (event.getType() == PaymentEvent.Type.PAYMENT_SUCCESS) {
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        Utils.sendEventPaymentCancel();
        // Back, unlike cancel and go-home, also posts CLOSE_PLAYER before closing.
        sendEvent(new NotifyEvent(NotifyEvent.Type.CLOSE_PLAYER));
        finish();
    }

}
