/*
 * Shows a warning when a payment package has expired or been cancelled, and sends the user to buy
 * again. initView reads the intent extras into fields: package ids, partner name, KOL id, message
 * and button label. For certain single package ids it also switches a telco account to the telco
 * container. rechargeClick later uses those same fields to choose the next screen: the KOL
 * package-time list, the multi-package list via MemoryShared, or the time list for one package
 * serialized as JSON. Cancel, go-home and back each report a cancel and close, while a
 * PAYMENT_SUCCESS event closes the screen without one.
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

import com.google.gson.Gson;
import com.mimenix.cltv.BaseLearnBackActivity;
import com.mimenix.cltv.ClTvApplication;
import com.mimenix.cltv.Const;
import com.mimenix.cltv.R;
import com.mimenix.cltv.event.PaymentEvent;
import com.mimenix.cltv.model.PaymentPackage;
import com.mimenix.cltv.setting.payment.ListPackageTimeNewActivity;
import com.mimenix.cltv.setting.payment.ListPaymentPackageNewActivity;
import com.mimenix.cltv.shared.MemoryShared;
import com.mimenix.cltv.util.UserUtil;
import com.mimenix.cltv.util.Utils;

public class PaymentExpiredOrCancelWaringActivity extends BaseLearnBackActivity {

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
    private boolean isComeFromLive = false;
    /**
     * Package display name from the PARTNER extra; rechargeClick overwrites it with a name derived
     * from the package id when it is null or empty, so later clicks reuse that derived name.
     */
    private String partner = "";
    /**
     * Stays 0 unless a non-zero KOL_ID extra is read; a non-zero value sends the recharge click to
     * the KOL package-time flow instead of the package flow.
     */
    private int kolId;
    private boolean isExtend = false;
    /**
     * Package ids from the DATA_ERROR extra, either a single number or a comma-separated list;
     * null when there are no extras or the key is absent.
     */
    private String listPackageCanView;
    private int code;

    @OnClick(R.id.btn_cancel)
    public void cancelClick() {
        // Cancel and go-home behave identically: report a payment cancel, then close.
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
        return R.layout.activity_payment_exprired_waring;
    }

    @Override
    protected boolean isListenOnSleep() {
        return true;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        // Without an account nothing is read and the method returns early, so the hotline text and
        // telco layout are also skipped and all fields keep their defaults.
        if (ClTvApplication.account == null)
        {
            return;
        }
        if (bundle != null) {
            listPackageCanView = bundle.getString(Const.DATA_ERROR);
            String message = bundle.getString("MESSAGE_ERROR");
            boolean showButton = bundle.getBoolean(Const.SHOW_BUTTON);
            String botton = bundle.getString(Const.BUTTON_NAME);
            partner = bundle.getString(Const.PARTNER);
            code = bundle.getInt("CODE_ERROR");

            if (message != null) {
                // Message and button label may carry HTML markup, rendered through Html.fromHtml.
                content.setText(Html.fromHtml(message));
            }
            if (botton != null) {
                txtRegister.setText(Html.fromHtml(botton));
            }
            try {
                kolId = bundle.getInt(Const.KOL_ID);
                // SHOW_BUTTON only controls the recharge button in the KOL flow; with kolId 0 the
                // button keeps the visibility set by the layout.
                if (kolId != 0) {
                    txtRegister.setVisibility(showButton ? View.VISIBLE : View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        hotLine.setText(Html.fromHtml(getResources().getString(R.string.visa_support)));
        // A null listPackageCanView or a non-numeric single id throws inside this block and is
        // caught, leaving both containers as the layout declares them.
        try {
            //check for telco
            if(listPackageCanView.contains(","))
            {
                //multi package
            }
            else
            {
                int id = Integer.parseInt(listPackageCanView);
                switch (id)
                {
                    // For these ids a telco account sees the telco container instead of the OTT
                    // one; other ids, or non-telco accounts, change nothing.
                    case 1:
                    case 4:
                    case 7:
                    case 10:
                    case 26:
                    case 82:
                    case 81:
                    case 80:
                        boolean isTelCo= UserUtil.isTelCoUser(ClTvApplication.account);
                        if(isTelCo){
                            viewOtt.setVisibility(View.GONE);
                            viewTelco.setVisibility(View.VISIBLE);
                        }
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.btn_recharge)
    public void rechargeClick() {
        // A KOL id takes priority over any package list.
        if (kolId != 0) {
            //Go to Kol track
            Intent intent = new Intent(this, ListPackageTimeNewActivity.class);
            intent.putExtra(Const.KOL_ID, kolId);
            startActivity(intent);
        } else {
            // With no KOL id and a null or empty package list, the click does nothing.
            if (listPackageCanView != null && !listPackageCanView.isEmpty()) {
                //multi package
                if(listPackageCanView.contains(",")) {
                    // The list is handed over through MemoryShared, and the package list screen is
                    // started with no extras.
                    MemoryShared.getDefault().setList_package(listPackageCanView);
                    startActivity(new Intent(this, ListPaymentPackageNewActivity.class));
                }

                else {
                    //only one package
                    int id = Integer.parseInt(listPackageCanView);
                    // Only the id and name are filled in, and the package travels as JSON under
                    // BUNDLE_PACKAGE_PAYMENT. Example: DATA_ERROR "26" with no PARTNER extra gives
                    // id 26 and the name set under case 26.
                    PaymentPackage paymentPackage = new PaymentPackage();
                    paymentPackage.setId(id);
                    // An explicit PARTNER extra wins; otherwise the name is chosen from the id,
                    // and an id not listed here gets an empty name.
                    if (partner == null || partner.isEmpty()) {
                        switch (id) {
                            case 1:
                                partner = "Gói Cơ Bản";
                                break;
                            case 7:
                            case 4:
                            case 10:
                                partner = "Gói Cơ Bản";
                                break;
                            case 26:
                                partner = "Gói Gia Đình";
                                break;
                            case 107:
                            case 109:
                            case 111:
                                partner = "Gói K+";
                                break;
                            case 82:
                                partner = "Gói Gia Đình";
                                break;
                            case 81:
                                partner = "Gói Gia Đình";
                                break;
                            case 80:
                                partner = "Gói Gia Đình";
                                break;
                            case 113:
                                partner = "Gói K+";
                                break;
                            case 114:
                            case 115:
                            case 116:
                            case 117:
                                partner = "Gói Giáo Dục";
                                break;
                            case 120:
                            case 121:
                            case 122:
                            case 123:
                                partner = "Gói Quốc Tế";
                                break;
                            case 124:
                            case 125:
                            case 126:
                            case 127:
                                partner = "Gói Tin Tức";
                                break;
                            default:
                                partner = "";
                        }
                    }
                    paymentPackage.setName(partner);

                    Intent intent = new Intent(this, ListPackageTimeNewActivity.class);
                    intent.putExtra("BUNDLE_PACKAGE_PAYMENT",new Gson().toJson(paymentPackage));
                    //mo man hinh chon goi
                    startActivity(intent);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back acts the same as cancel.
        Utils.sendEventPaymentCancel();
        finish();
    }



    @Override
    public void handleEvent(Object object) {
        super.handleEvent(object);

        // A successful payment closes this warning without sending a cancel event;
        // super.handleEvent runs first for any base handling.
        if (object instanceof PaymentEvent) {
            PaymentEvent event = (PaymentEvent) object;
            if (event.getType() == PaymentEvent.Type.PAYMENT_SUCCESS) {
                finish();
            }
        }
    }

}
