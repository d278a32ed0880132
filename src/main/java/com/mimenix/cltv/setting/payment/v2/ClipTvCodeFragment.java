/*
 * Lets the user enter a card code with on-screen keys or hardware key events and submits it as a
 * card payment for the selected or current package. Clicks and key events edit the text in
 * txtNumber, and the Next button runs doNext. doNext builds the request parameters, disables Next
 * and shows the host's loading indicator. The request callbacks send analytics events before and
 * after the call, re-enable Next, and open the success or failure screen with the server message.
 * Input errors show in txtStatus and are cleared three seconds later through a Handler.
 */
package com.mimenix.cltv.setting.payment.v2;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.mimenix.cltv.BaseFragment;
import com.mimenix.cltv.ClTvApplication;
import com.mimenix.cltv.R;
import com.mimenix.cltv.data.remote.api.ApiAccountPayment;
import com.mimenix.cltv.event.KeyEvent;
import com.mimenix.cltv.event.PaymentEvent;
import com.mimenix.cltv.model.Account;
import com.mimenix.cltv.model.PaymentPackage;
import com.mimenix.cltv.setting.payment.ListPaymentMethodActivity;
import com.mimenix.cltv.shared.MemoryShared;
import com.mimenix.cltv.store.SearchStoreActivity;
import com.mimenix.cltv.util.BoxUtil;
import com.mimenix.cltv.util.NumberUtil;
import com.mimenix.cltv.util.PaymentUtil;
import com.vn.fa.base.data.net.FaRequest;
import com.vn.fa.base.model.VegaObject;
import com.vn.fa.base.util.DeviceUtil;
import com.vn.fa.base.util.LogUtil;

import java.util.HashMap;

import vn.com.mimenix.cltvsdk.model.SDKAccountObject;
import vn.com.mimenix.cltvsdk.util.GAUtil;
import vn.com.mimenix.cltvsdk.util.NetworkUtil;
import vn.com.mimenix.cltvsdk.util.PreferenceUtil;

public class ClipTvCodeFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.status)
    TextView txtStatus;
    /**
     * Schedules the delayed clearing of the status line; onDestroy removes any run still pending.
     */
    private Handler handlerError = new Handler();
    private Runnable runnableError = new Runnable() {
        @Override
        public void run() {
            // The null check covers a run after the views were unbound, when the binding has set
            // txtStatus to null.
            if (txtStatus != null) {
                txtStatus.setText("");
                txtStatus.setVisibility(View.GONE);
            }
        }
    };
    @BindView(R.id.tvKPlus)
    TextView tvKPlus;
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
    @BindView(R.id.btn_C)
    Button btnC;
    @BindView(R.id.btn_G)
    Button btnG;
    @BindView(R.id.btn_H)
    Button btnH;
    @BindView(R.id.btn_K)
    Button btnK;
    @BindView(R.id.btn_T)
    Button btnT;
    @BindView(R.id.btn_del)
    ImageButton btnDel;

    @BindView(R.id.txt_guide)
    TextView txtGuide;
    @BindView(R.id.btn_del_all)
    LinearLayout btnDelAll;
    @BindView(R.id.llTimDiemBan)
	LinearLayout llTimDiemBan;

    /**
     * These are flags read from the arguments. A value of 1 in either one switches the package id
     * sent to the server to the 'idK' argument.
     */
    private int isK;
    private int isCourse;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cliptv_codex;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // getInt returns 0 for an absent key, so a fragment created without these keys takes the
        // ordinary package path. getArguments itself must not be null here.
        isK = getArguments().getInt("IS_K");
        isCourse = getArguments().getInt("IS_COURSE");
        // The exact-price hint shows only when IS_K is 1 and IS_COURSE is 0. In that case KPRICE
        // must hold numeric text, because Double.parseDouble throws on null or non-numeric input.
        // For example, "50000" parses to 50000.0, which goes to curencyFormat before the currency
        // suffix is added.
        if (isK == 1 && isCourse == 0) {
            tvKPlus.setVisibility(View.VISIBLE);
            tvKPlus.setText("Bạn cần nhập thẻ đúng mệnh giá " + NumberUtil.curencyFormat(Double.parseDouble(getArguments().getString("KPRICE"))) + " Đ");
        } else {
            tvKPlus.setVisibility(View.GONE);
        }

        // Html.fromHtml renders the markup in the visa_support string resource as styled text.
        txtGuide.setText(Html.fromHtml(getString(R.string.visa_support)));

        // Every key, Next, clear-all and store-search view shares this fragment as its listener,
        // and onClick dispatches on the view id.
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
        btnC.setOnClickListener(this);
        btnG.setOnClickListener(this);
        btnH.setOnClickListener(this);
        btnK.setOnClickListener(this);
        btnT.setOnClickListener(this);
        btnDel.setOnClickListener(this);
        btnNext.setOnClickListener(this);
        btnDelAll.setOnClickListener(this);
		
		llTimDiemBan.setOnClickListener(this);
    }

    @Override
    protected boolean isListenOnSleep() {
        return true;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_del_all:
                txtNumber.setText("");
                break;

            // Each character key appends its own character at the end, so pressing 1, C, 2 gives
            // "1C2". The letter buttons always add uppercase letters.
            case R.id.btn_0: {
                txtNumber.setText(txtNumber.getText().toString() + "0");
            }
            break;
            case R.id.btn_1: {
                txtNumber.setText(txtNumber.getText().toString() + "1");
            }
            break;
            case R.id.btn_2: {
                txtNumber.setText(txtNumber.getText().toString() + "2");
            }
            break;
            case R.id.btn_3: {
                txtNumber.setText(txtNumber.getText().toString() + "3");
            }
            break;
            case R.id.btn_4: {
                txtNumber.setText(txtNumber.getText().toString() + "4");
            }
            break;
            case R.id.btn_5: {
                txtNumber.setText(txtNumber.getText().toString() + "5");
            }
            break;
            case R.id.btn_6: {
                txtNumber.setText(txtNumber.getText().toString() + "6");
            }
            break;
            case R.id.btn_7: {
                txtNumber.setText(txtNumber.getText().toString() + "7");
            }
            break;
            case R.id.btn_8: {
                txtNumber.setText(txtNumber.getText().toString() + "8");
            }
            break;
            case R.id.btn_9: {
                txtNumber.setText(txtNumber.getText().toString() + "9");
            }
            break;
            case R.id.btn_C: {
                txtNumber.setText(txtNumber.getText().toString() + "C");
            }
            break;
            case R.id.btn_G: {
                txtNumber.setText(txtNumber.getText().toString() + "G");
            }
            break;
            case R.id.btn_H: {
                txtNumber.setText(txtNumber.getText().toString() + "H");
            }
            break;
            case R.id.btn_K: {
                txtNumber.setText(txtNumber.getText().toString() + "K");
            }
            break;
            case R.id.btn_T: {
                txtNumber.setText(txtNumber.getText().toString() + "T");
            }
            break;
            case R.id.btn_del: {
                // Backspace drops only the last character, so "AB12" becomes "AB1". On empty text
                // nothing happens, which keeps substring from being called with an end index of
                // -1.
                if (txtNumber.getText().toString().length() > 0) {
                    String content = txtNumber.getText().toString().substring(0, txtNumber.length() - 1);
                    txtNumber.setText(content);
                }
            }
            break;
            case R.id.next: {
                // The code is trimmed before the check, so text made only of spaces counts as
                // empty and shows the error instead of submitting.
                if (txtNumber.getText().toString().trim().length() > 0) {
                    doNext();
                } else {
                    showError(getString(R.string.phone_card_code_empty));
                }
            }
            break;
            case R.id.llTimDiemBan:
                startActivity(new Intent(getActivity(), SearchStoreActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Shows the message at once and schedules runnableError to hide and empty txtStatus 3000 ms
     * later.
     */
    private void showError(String error) {
        txtStatus.setVisibility(View.VISIBLE);
        txtStatus.setText(error);
        handlerError.postDelayed(runnableError, 3000);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume starts with the status line empty and hidden, whatever message was showing
        // before the pause.
        txtStatus.setText("");
        txtStatus.setVisibility(View.GONE);
    }

    /**
     * Does nothing unless the host is ListPaymentMethodActivity; under any other host, the payment
     * runs with no loading indicator.
     */
    private void showLoadingInsideFragment() {
        if (getActivity() instanceof ListPaymentMethodActivity) {
            ((ListPaymentMethodActivity) getActivity()).showLoadingInsideActivity();
        }
    }

    private void hideLoadingInsideFragment() {
        if (getActivity() instanceof ListPaymentMethodActivity) {
            ((ListPaymentMethodActivity) getActivity()).hideLoadingInsideActivity();
        }
    }

    private void doNext() {
        // Next stays disabled until onError or onFinish re-enables it, which blocks a second
        // submission while the request is running.
        btnNext.setEnabled(false);
        // Both packages are captured once here and reused by the callbacks, so every analytics
        // label describes the packages as they were at submit time.
        final PaymentPackage currentPackage = ClTvApplication.account.getCurrentPackage();
        // Nếu có chọn gói sẽ call api theo gói được chọn
        final PaymentPackage selectPackage = MemoryShared.getDefault().getCurentSelectPackage();
        HashMap<String, String> params = new HashMap<>();
        params.put("partner_id", getResources().getString(R.string.partnerid));
        params.put("type", "clip_card");
        params.put("card_code", txtNumber.getText().toString().trim());
        // A missing token is sent as an empty string rather than being left out of the map.
        params.put("access_token", ClTvApplication.sdkAccountObject.mAccessToken == null ? "" : ClTvApplication.sdkAccountObject.mAccessToken);
        params.put("device_id", DeviceUtil.getDeviceId(getActivity()));

        // The action depends on the current package when that package is not a trial. For example,
        // current id 5 with selected id 7 gives "change", and 5 with 5 gives "extend". With no
        // current package, or a trial one, the action is "subscribe".
        if (selectPackage != null) {
            if (currentPackage != null && currentPackage.getId() != selectPackage.getId() && !PaymentUtil.isTrial((currentPackage))) {
                params.put("action", "change");
            } else if (currentPackage != null && currentPackage.getId() == selectPackage.getId() && !PaymentUtil.isTrial((currentPackage))) {
                params.put("action", "extend");
            } else {
                params.put("action", "subscribe");
            }
            params.put("package_id", (isK == 1 || isCourse == 1) ? getArguments().getString("idK") : selectPackage.getId() + "");
        } else {
            // With nothing selected, the payment extends the current package, so currentPackage
            // must be non-null here unless a flag makes 'idK' supply the id.
            params.put("action", "extend");
            params.put("package_id", (isK == 1 || isCourse == 1) ? getArguments().getString("idK") : currentPackage.getId() + "");
        }

        // Read once before the call; its phone field goes into every analytics label below.
        final SDKAccountObject sdkAccountObject = PreferenceUtil.getAccountInformation(getActivity());
        showLoadingInsideFragment();
        new ApiAccountPayment(params, new FaRequest.RequestCallBack<VegaObject>() {
            // Sends the before-call analytics event. The label joins the version label, phone,
            // account id, network class, current and new package names, and the card code with
            // dashes. The new name falls back to the current one when nothing was selected.
            @Override
            public void onStart() {
                //  gửi thông tin trước khi thực hiện gọi API thanh toán
                if (ClTvApplication.account != null) {
                    String packageName = "";
                    String newPackageName = "";
                    if (currentPackage != null) {
                        packageName = currentPackage.getName();
                    }
                    if (selectPackage != null) {
                        newPackageName = selectPackage.getName();
                    } else {
                        newPackageName = packageName;
                    }
                    String label = BoxUtil.buildVersionLabel(getActivity()) + sdkAccountObject.phone + "-" + ClTvApplication.account.getAccountId()
                            + "-" + NetworkUtil.getNetworkClass(getActivity())
                            + "-" + packageName
                            + "-" + newPackageName
                            + "-" + txtNumber.getText().toString().trim();
                    GAUtil.getInstant(getActivity()).sendEvent("Thanh toán", "MÃ THẺ CLIP - TRƯỚC API", label);
                }
            }

            @Override
            public void onError(Throwable ex) {
                if (btnNext != null) {
                    btnNext.setEnabled(true);
                }
                //  gửi thông tin sau khi gọi API thanh toán
                if (ClTvApplication.account != null) {
                    String packageName = "";
                    String newPackageName = "";
                    if (currentPackage != null) {
                        packageName = currentPackage.getName();
                    }
                    if (selectPackage != null) {
                        newPackageName = selectPackage.getName();
                    } else {
                        newPackageName = packageName;
                    }
                    String label = BoxUtil.buildVersionLabel(getActivity()) + sdkAccountObject.phone + "-" + ClTvApplication.account.getAccountId()
                            + "-" + NetworkUtil.getNetworkClass(getActivity())
                            + "-" + packageName
                            + "-" + newPackageName
                            + "-" + txtNumber.getText().toString().trim()
                            + "-" + LogUtil.getExceptionStackTrace(ex);
                    GAUtil.getInstant(getActivity()).sendEvent("Thanh toán", "MÃ THẺ CLIP - SAU API", label);
                }
                try {
                    hideLoadingInsideFragment();
                    showToastMessage("Thanh toán thất bại");
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }

            @Override
            public void onFinish(VegaObject vegaObject) {
                if (btnNext != null) {
                    btnNext.setEnabled(true);
                }
                hideLoadingInsideFragment();
                if (vegaObject == null) {
                    return;
                }

                try {
                    //  gửi thông tin sau khi gọi API thanh toán
                    if (ClTvApplication.account != null) {
                        String packageName = "";
                        String newPackageName = "";
                        if (currentPackage != null) {
                            packageName = currentPackage.getName();
                        }
                        if (selectPackage != null) {
                            newPackageName = selectPackage.getName();
                        } else {
                            newPackageName = packageName;
                        }
                        String label = BoxUtil.buildVersionLabel(getActivity()) + sdkAccountObject.phone + "-" + ClTvApplication.account.getAccountId()
                                + "-" + NetworkUtil.getNetworkClass(getActivity())
                                + "-" + packageName
                                + "-" + newPackageName
                                + "-" + txtNumber.getText().toString().trim()
                                + "-" + vegaObject.getCode() + "-" + vegaObject.getMessage();
                        GAUtil.getInstant(getActivity()).sendEvent("Thanh toán", "MÃ THẺ CLIP - SAU API", label);
                    }
                    // Success means code 0 with non-null data. The data is turned into JSON and
                    // parsed back as an Account, which replaces the global account. The success
                    // screen then opens with the server message under "BUNDER_CARD", or an empty
                    // string when the message is null.
                    if (vegaObject != null && vegaObject.getCode() == 0 && vegaObject.getData() != null) {
                        String data = new Gson().toJson(vegaObject.getData());
                        ClTvApplication.account = new Gson().fromJson(data, Account.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("BUNDER_CARD", vegaObject.getMessage() != null ? vegaObject.getMessage() : "");
                        txtNumber.setText("");
                        Intent intent = new Intent(getActivity(), PaymentSuccessActivity.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("BUNDER_CARD", vegaObject.getMessage() != null ? vegaObject.getMessage() : "");
                        txtNumber.setText("");
                        Intent intent = new Intent(getActivity(), PaymentFailedActivity.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                } catch (Exception ex) {
                    // Exceptions from logging, parsing or starting an activity are printed and
                    // swallowed, so the screen stays as the earlier lines left it.
                    ex.printStackTrace();
                }

            }
        });
    }

    @Override
    public void handleEvent(Object event) {
        if (event instanceof KeyEvent) {
            KeyEvent keyEvent = (KeyEvent) event;
            int keyCode = keyEvent.getKeyCode();
            android.view.KeyEvent event2 = keyEvent.getEvent();
            // Keys 0 to 9 and A to Z append the character the event maps to under its own meta
            // state. A letter key without shift therefore adds a lowercase letter, unlike the
            // on-screen letter buttons.
            if ((keyCode <= android.view.KeyEvent.KEYCODE_9 && keyCode >= android.view.KeyEvent.KEYCODE_0) || (keyCode <= android.view.KeyEvent.KEYCODE_Z && keyCode >= android.view.KeyEvent.KEYCODE_A)) {
                txtNumber.setText(txtNumber.getText().toString() + (char) event2.getUnicodeChar());
            }
            // KEYCODE_DEL works like the on-screen backspace and is likewise ignored on empty
            // text.
            if (keyCode == android.view.KeyEvent.KEYCODE_DEL && txtNumber.getText().toString().length() > 0) {
                String content = txtNumber.getText().toString().substring(0, txtNumber.length() - 1);
                txtNumber.setText(content);
            }
        }

        if (event instanceof PaymentEvent) {
            // Either a success or a failure payment event clears the entered code, whichever
            // screen raised it.
            if (((PaymentEvent) event).getType() == PaymentEvent.Type.PAYMENT_SUCCESS
                    || ((PaymentEvent) event).getType() == PaymentEvent.Type.PAYMENT_FAIL) {
                txtNumber.setText("");
            }
        }
    }

    @Override
    public void onDestroy() {
        // Removes any pending status-clear run, whose anonymous Runnable holds a reference to this
        // fragment, before the fragment is destroyed.
        handlerError.removeCallbacks(runnableError);
        super.onDestroy();
    }
}
