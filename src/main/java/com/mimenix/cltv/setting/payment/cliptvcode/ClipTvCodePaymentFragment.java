/*
 * Lets the user type a prepaid card code and submit it as a payment for a package. Input comes
 * from the on-screen keypad through onClick or from forwarded key events through handleEvent, and
 * both edit the single txtNumber text. The next button runs doNext, which compares the package
 * from the hosting ClipTvCodePaymentActivity with the account's current package to pick change,
 * extend or subscribe, then posts through ApiAccountPayment. The button stays disabled until a
 * reply or error arrives, and each stage sends an analytics event.
 */
package com.mimenix.cltv.setting.payment.cliptvcode;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.mimenix.cltv.BaseFragment;
import com.mimenix.cltv.BaseLearnBackActivity;
import com.mimenix.cltv.ClTvApplication;
import com.mimenix.cltv.R;
import com.mimenix.cltv.data.remote.api.ApiAccountPayment;
import com.mimenix.cltv.event.KeyEvent;
import com.mimenix.cltv.model.Account;
import com.mimenix.cltv.model.PaymentPackage;
import com.mimenix.cltv.setting.payment.v2.PaymentFailedActivity;
import com.mimenix.cltv.setting.payment.v2.PaymentSuccessActivity;
import com.mimenix.cltv.store.SearchStoreActivity;
import com.mimenix.cltv.util.BoxUtil;
import com.vn.fa.base.data.net.FaRequest;
import com.vn.fa.base.model.VegaObject;
import com.vn.fa.base.util.DeviceUtil;
import com.vn.fa.base.util.LogUtil;

import java.util.HashMap;

import vn.com.mimenix.cltvsdk.model.SDKAccountObject;
import vn.com.mimenix.cltvsdk.util.GAUtil;
import vn.com.mimenix.cltvsdk.util.NetworkUtil;
import vn.com.mimenix.cltvsdk.util.PreferenceUtil;

public class ClipTvCodePaymentFragment extends BaseFragment implements View.OnClickListener{

    /**
     * Shows the empty-code message when next is pressed with no code.
     */
    @BindView(R.id.status)
    TextView txtStatus;
    /**
     * Holds the code being typed; every edit replaces the whole text rather than inserting at the
     * cursor.
     */
    @BindView(R.id.number)
    EditText txtNumber;
    @BindView(R.id.next)
    Button btnNext;

    @BindView(R.id.btn_0)
    Button btn0;
    @BindView(R.id.btn_1)
    Button btn1;
    @BindView(R.id.btn_2)
    Button btn2;
    @BindView(R.id.btn_3)
    Button btn3;
    @BindView(R.id.btn_4)
    Button btn4;
    @BindView(R.id.btn_5)
    Button btn5;
    @BindView(R.id.btn_6)
    Button btn6;
    @BindView(R.id.btn_7)
    Button btn7;
    @BindView(R.id.btn_8)
    Button btn8;
    @BindView(R.id.btn_9)
    Button btn9;

    @BindView(R.id.btn_del)
    ImageButton btnDel;

    /**
     * Opens SearchStoreActivity when clicked.
     */
    @BindView(R.id.llTimDiemBan)
    LinearLayout llTimDiemBan;

    @BindView(R.id.txt_guide)
    TextView txtGuide;
    /**
     * Clears the whole code in one click.
     */
    @BindView(R.id.btn_del_all)
    LinearLayout btnDelAll;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_payment_cliptv_code;
    }

    /**
     * Listeners are set here, so every keypad button routes to onClick; btn0 takes focus so key
     * navigation starts on the keypad.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        // The support guide string carries HTML markup, which Html.fromHtml renders as styled
        // text.
        txtGuide.setText(Html.fromHtml(getString(R.string.visa_support)));

        btn0.setOnClickListener(this);
        btn1.setOnClickListener(this);
        btn2.setOnClickListener(this);
        btn3.setOnClickListener(this);
        btn4.setOnClickListener(this);
        btn5.setOnClickListener(this);
        btn6.setOnClickListener(this);
        btn7.setOnClickListener(this);
        btn8.setOnClickListener(this);
        btn9.setOnClickListener(this);
        btnDel.setOnClickListener(this);
        btnNext.setOnClickListener(this);
        btnDelAll.setOnClickListener(this);
        llTimDiemBan.setOnClickListener(this);

        btn0.requestFocus();
    }

    @Override
    protected boolean isListenOnSleep() {
        return true;
    }

    /**
     * Only the app's KeyEvent wrapper is handled; any other event object is ignored.
     */
    @Override
    public void handleEvent(Object event) {
        if (event instanceof KeyEvent) {
            KeyEvent keyEvent = (KeyEvent) event;
            int keyCode = keyEvent.getKeyCode();
            android.view.KeyEvent _event = keyEvent.getEvent();
            // Digits 0-9 and letters A-Z are appended as typed
            if ((keyCode <= android.view.KeyEvent.KEYCODE_9 && keyCode >= android.view.KeyEvent.KEYCODE_0) || (keyCode <= android.view.KeyEvent.KEYCODE_Z && keyCode >= android.view.KeyEvent.KEYCODE_A)) {
                // getUnicodeChar applies the event's meta state, so KEYCODE_A appends 'a' and with
                // shift held appends 'A'.
                txtNumber.setText(txtNumber.getText().toString() + String.valueOf((char) _event.getUnicodeChar()));
            }
            // Backspace drops the last character, so "AB12" becomes "AB1"; an empty code is left
            // alone so substring never gets a negative end.
            if (keyCode == android.view.KeyEvent.KEYCODE_DEL) {
                if (txtNumber.getText().toString().length() > 0) {
                    String str = txtNumber.getText().toString().substring(0, txtNumber.length() - 1);
                    txtNumber.setText(str);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Each keypad button appends its own character to the end of the code.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_1:
                txtNumber.setText(txtNumber.getText().toString() + "1");
                break;
            case R.id.btn_2:
                txtNumber.setText(txtNumber.getText().toString() + "2");
                break;
            case R.id.btn_3:
                txtNumber.setText(txtNumber.getText().toString() + "3");
                break;
            case R.id.btn_4:
                txtNumber.setText(txtNumber.getText().toString() + "4");
                break;
            case R.id.btn_5:
                txtNumber.setText(txtNumber.getText().toString() + "5");
                break;
            case R.id.btn_6:
                txtNumber.setText(txtNumber.getText().toString() + "6");
                break;
            case R.id.btn_7:
                txtNumber.setText(txtNumber.getText().toString() + "7");
                break;
            case R.id.btn_8:
                txtNumber.setText(txtNumber.getText().toString() + "8");
                break;
            case R.id.btn_9:
                txtNumber.setText(txtNumber.getText().toString() + "9");
                break;
            case R.id.btn_0:
                txtNumber.setText(txtNumber.getText().toString() + "0");
                break;
            case R.id.btn_C:
                txtNumber.setText(txtNumber.getText().toString() + "C");
                break;
            case R.id.btn_K:
                txtNumber.setText(txtNumber.getText().toString() + "K");
                break;
            case R.id.btn_G:
                txtNumber.setText(txtNumber.getText().toString() + "G");
                break;
            case R.id.btn_H:
                txtNumber.setText(txtNumber.getText().toString() + "H");
                break;
            case R.id.btn_T:
                txtNumber.setText(txtNumber.getText().toString() + "T");
                break;
            // Same rule as the hardware backspace in handleEvent.
            case R.id.btn_del:
                if (txtNumber.getText().toString().length() > 0) {
                    String str = txtNumber.getText().toString().substring(0, txtNumber.length() - 1);
                    txtNumber.setText(str);
                }
                break;
            case R.id.next:
                // A code of only spaces counts as empty because the trimmed text is checked, and
                // doNext also sends the trimmed code.
                if (txtNumber.getText().toString().trim().length() > 0) {
                    doNext();
                } else {
                    txtStatus.setText(getString(R.string.phone_card_code_empty));
                }
                break;
            case R.id.btn_del_all:
                txtNumber.setText("");
                break;

            case R.id.llTimDiemBan:
                startActivity(new Intent(getActivity(), SearchStoreActivity.class));
                break;
        }
    }

    /**
     * Requires the host activity to be a ClipTvCodePaymentActivity, or the cast throws.
     */
    private void doNext() {
        // Disabling next before the call stops repeated taps from sending the same code twice;
        // onError and onFinish turn it back on.
        btnNext.setEnabled(false);
        Log.e("enable", "disable");
        PaymentPackage selectP = ((ClipTvCodePaymentActivity) getActivity()).getPackage();
        final HashMap<String, String> dataInput = new HashMap<>();
        dataInput.put("type", "clip_card");
        dataInput.put("partner_id", getResources().getString(R.string.partnerid));
        dataInput.put("card_code", txtNumber.getText().toString().trim());
        // A missing access token is sent as an empty string rather than left out.
        dataInput.put("access_token", ClTvApplication.sdkAccountObject.mAccessToken == null ? "" : ClTvApplication.sdkAccountObject.mAccessToken);
        dataInput.put("device_id", DeviceUtil.getDeviceId(getActivity()));
        // The current package is null when no account is loaded, which sends a selected package to
        // subscribe.
        final PaymentPackage currentP = ClTvApplication.account != null ? ClTvApplication.account.getCurrentPackage() : null;
        // Package codes are compared case-insensitively. Current "GOLD" with id 5 and selected
        // "silver" gives change, and current "GOLD" with id 5 and selected "gold" gives extend. A
        // current package that is null, has code "dt" in any case, or has id 0 gives subscribe.
        if (selectP != null) {
            if ((currentP != null && !currentP.getCode().toLowerCase().equals(selectP.getCode().toLowerCase()) && !currentP.getCode().toLowerCase().equals("dt") && currentP.getId() != 0)) {
                dataInput.put("action", "change");
            } else if (currentP != null && currentP.getCode().toLowerCase().equals(selectP.getCode().toLowerCase()) && !currentP.getCode().toLowerCase().equals("dt") && currentP.getId() != 0) {
                dataInput.put("action", "extend");
            } else {
                dataInput.put("action", "subscribe");
            }
            // Ids of zero or below are sent as "0".
            dataInput.put("package_id", selectP != null && selectP.getId() > 0 ? String.valueOf(selectP.getId()) : "0");
        } else {
            // With no selected package the request extends the current package, or sends
            // package_id "0" when there is none.
            dataInput.put("action", "extend");
            dataInput.put("package_id", currentP != null && currentP.getId() > 0 ? String.valueOf(currentP.getId()) : "0");
        }

        // Read once here so that all three analytics callbacks take the phone number from the same
        // stored account record.
        final SDKAccountObject sdkAccountObject = PreferenceUtil.getAccountInformation(getActivity());
        // Loading stays visible until onError or onFinish hides it.
        showLoading();
        new ApiAccountPayment(dataInput, new FaRequest.RequestCallBack<VegaObject>() {
            // Runs only when an account is loaded. It sends the version label and phone, then
            // account id, network class, current package name, selected package name (the current
            // name when nothing is selected) and the code, joined by hyphens.
            @Override
            public void onStart() {
                if (ClTvApplication.account != null) {
                    String newName = currentP != null ? currentP.getName() : "";
                    String name = selectP != null ? selectP.getName() : newName;
                    String content = BoxUtil.buildVersionLabel(getActivity()) + sdkAccountObject.phone
                            + "-" + ClTvApplication.account.getAccountId()
                            + "-" + NetworkUtil.getNetworkClass(getActivity())
                            + "-" + newName
                            + "-" + name
                            + "-" + txtNumber.getText().toString().trim();
                    GAUtil.getInstant(getActivity()).sendEvent("Thanh toán", "MÃ THẺ CLIP - TRƯỚC API", content);
                }
            }

            // The button is re-enabled first so the user can retry. The same record plus the stack
            // trace is sent, and the failure fragment replaces this one in content_container with
            // a fixed message; any exception while doing so is printed and dropped.
            @Override
            public void onError(Throwable throwable) {
                throwable.printStackTrace();
                btnNext.setEnabled(true);

                if (ClTvApplication.account != null) {
                    String newName = currentP != null ? currentP.getName() : "";
                    String name = selectP != null ? selectP.getName() : newName;
                    String content = BoxUtil.buildVersionLabel(getActivity()) + sdkAccountObject.phone
                            + "-" + ClTvApplication.account.getAccountId()
                            + "-" + NetworkUtil.getNetworkClass(getActivity())
                            + "-" + newName
                            + "-" + name
                            + "-" + txtNumber.getText().toString().trim() + "-" + LogUtil.getExceptionStackTrace(throwable);
                    GAUtil.getInstant(getActivity()).sendEvent("Thanh toán", "MÃ THẺ CLIP - SAU API", content);
                }
                try {
                    hideLoading();
                    Bundle bundle = new Bundle();
                    bundle.putString("PAYMENT_REQUEST_MESSAGE", "Thanh toán thất bại");
                    ((BaseLearnBackActivity) getActivity()).showFragment(new ClipTvCodePaymentFailedFragment(), bundle, R.id.content_container);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            // Next is re-enabled and loading hidden even when the reply is null; that case then
            // ends with no screen change.
            @Override
            public void onFinish(VegaObject data) {
                btnNext.setEnabled(true);
                try {
                    hideLoading();
                    if (data == null) {
                        return;
                    }
                    if (ClTvApplication.account != null) {
                        String newName = currentP != null ? currentP.getName() : "";
                        String name = selectP != null ? selectP.getName() : newName;
                        String content = BoxUtil.buildVersionLabel(getActivity()) + sdkAccountObject.phone
                                + "-" + ClTvApplication.account.getAccountId()
                                + "-" + NetworkUtil.getNetworkClass(getActivity())
                                + "-" + newName
                                + "-" + name
                                + "-" + txtNumber.getText().toString().trim()
                                + "-" + data.getCode() +"-"+data.getMessage();
                        GAUtil.getInstant(getActivity()).sendEvent("Thanh toán", "MÃ THẺ CLIP - SAU API", content);
                    }
                    // Code 0 with a payload means success. The payload goes through JSON into an
                    // Account that replaces the app-wide ClTvApplication.account, so later reads
                    // see the updated package.
                    if (data != null && data.getCode() == 0 && data.getData() != null) {
                        final String json = new Gson().toJson(data.getData());
                        ClTvApplication.account = new Gson().fromJson(json, Account.class);
                        Bundle bundle = new Bundle();
                        // The server message goes to the success screen under BUNDER_CARD, or an
                        // empty string when absent.
                        bundle.putString("BUNDER_CARD", data.getMessage() != null ? data.getMessage() : "");
                        Intent intent = new Intent(getActivity(), PaymentSuccessActivity.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        // The code is cleared after either result so the field is empty when the
                        // user comes back.
                        txtNumber.setText("");
                    } else {
                        // Any other code, or a missing payload, counts as failure and opens the
                        // failed screen with the server message.
                        Bundle bundle = new Bundle();
                        bundle.putString("BUNDER_CARD", data.getMessage() != null ? data.getMessage() : "");
                        Intent intent = new Intent(getActivity(), PaymentFailedActivity.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        txtNumber.setText("");
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }
}
