/*
 * Shows the SMS payment instructions for the chosen package and checks the payment result when the
 * user confirms. initView reads a TransactionMethod from the arguments under "BUNDER_CARD" and the
 * selected package from MemoryShared. It fills the title and the account phone line, then adds one
 * inflated row per SmsContent to vgName. The confirm click runs getPaymentResult, which sends a
 * result-check request with the transaction's time and payment type. The response code then picks
 * the success or failed activity, and the server message is passed along. loadProfile separately
 * refreshes ClTvApplication.account and broadcasts a payment-success event.
 */
package com.mimenix.cltv.setting.payment.v2;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mimenix.cltv.BaseFragment;
import com.mimenix.cltv.ClTvApplication;
import com.mimenix.cltv.R;
import com.mimenix.cltv.data.remote.ClTvRequestFactory;
import com.mimenix.cltv.event.PaymentEvent;
import com.mimenix.cltv.model.Account;
import com.mimenix.cltv.model.PackageTime;
import com.mimenix.cltv.model.PaymentPackage;
import com.mimenix.cltv.model.SmsContent;
import com.mimenix.cltv.model.TransactionMethod;
import com.mimenix.cltv.shared.MemoryShared;
import com.mimenix.cltv.util.Utils;
import com.vn.fa.base.data.net.FaRequest;
import com.vn.fa.base.model.VegaObject;

import java.util.List;

public class SmsPaymentFragment extends BaseFragment {
    @BindView(R.id.txt_content)
    TextView txtContent;

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.vg_name)
    LinearLayout vgName;

    /**
     * Selected package, set in initView and reused by getPaymentResult, which fills it from the
     * account's current package when it is still null.
     */
    private PaymentPackage paymentPackage;


    @Override
    protected void initView(Bundle savedInstanceState) {
        // Without arguments or a TransactionMethod, nothing is filled in and the layout keeps its
        // defaults.
        if (getArguments() == null) {
            return;
        }
        TransactionMethod trans = (TransactionMethod) getArguments().getSerializable("BUNDER_CARD");
        if (trans == null) {
            return;
        }

        // May be null; the title is then left as the layout defines it.
        paymentPackage = MemoryShared.getDefault().getCurentSelectPackage();
        Typeface typeface = Typeface.createFromAsset(tvTitle.getContext().getAssets(),
                "fonts/SanFranciscoText-Bold.ttf");
        txtContent.setTypeface(typeface);
        tvTitle.setTypeface(typeface);

        if (paymentPackage != null) {
            tvTitle.setText(Html.fromHtml("<font><b>" + paymentPackage.getName() + "</b></font>"));
        }
        // The phone comes from the global ClTvApplication.account, so that account must already be
        // loaded when this screen opens.
        txtContent.setText(Html.fromHtml("<font color=\"#FFFFFF\">Dùng số điện thoại : </font>" + "<font color=\"#f56b27\"><b>" + ClTvApplication.account.getPhone() + "</b></font>"));
        List<SmsContent> contents = trans.getContent();
        Log.e("123123123", new Gson().toJson(contents));
        if (contents != null && contents.size() > 0) {
            for (SmsContent sms : contents) {
                // With a null parent, the root's layout attributes from XML are not applied, so
                // explicit LayoutParams are set below before adding the row.
                View smsView = LayoutInflater.from(getActivity()).inflate(R.layout.view_sms_btn, null);
                // Rows are display-only; keeping them unfocusable stops D-pad focus from stopping
                // on each SMS option.
                smsView.setFocusable(false);
                smsView.setFocusableInTouchMode(false);
                TextView tvTime = smsView.findViewById(R.id.tvTime);
                TextView tvPrice = smsView.findViewById(R.id.tvPrice);
                tvTime.setTypeface(typeface);
                tvPrice.setTypeface(typeface);
                // A numeric price such as "10000" is parsed and formatted by asMoney; any price
                // that fails to parse as an int is shown as the raw string.
                try {
                    tvPrice.setText(Html.fromHtml("<font color=\"#f56b27\"><b>" + ClTvApplication.asMoney(Integer.parseInt(sms.getPrice())).toString() + "</b></font>"));
                } catch (Exception ignored) {
                    tvPrice.setText(Html.fromHtml("<font color=\"#f56b27\"><b>" + sms.getPrice() + "</b></font>"));
                }
                // Builds one line per option: name, duration with a fixed day label, the
                // registration code, a fixed "send" word, then the short number, with orange
                // values and white labels.
                tvTime.setText(Html.fromHtml("<font color=\"#f56b27\"><b>" + sms.getName() + " </b></font><font color=\"#FFFFFF\"><b>"+ sms.getDuration() + " NGÀY : </b></font>" + "<font color=\"#f56b27\"><b>" + sms.getStructureRegistryCode() + "</b></font><font color=\"#FFFFFF\"><small> gửi </small></font><font color=\"#f56b27\"><b>" + sms.getStructureRegistryShortNumber() + "</b></font>"));
                ConstraintLayout.LayoutParams llp = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT); // (width, height)
                float density = getResources().getDisplayMetrics().density;
                // Top margin is in raw pixels, not dp: density 1.5 gives 12 px, and density 2.0 or
                // higher gives 16 px.
                llp.setMargins(0, density < 2 ? 12 : 16, 0, 0);
                smsView.setLayoutParams(llp);
                vgName.addView(smsView);
            }
        }
    }

    /**
     * Uses the flag-taking fromHtml on API 24 (N) and above, and the single-argument form on older
     * devices where the flag overload does not exist.
     */
    private void setContentSms(String content) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            txtContent.setText(Html.fromHtml(content, Html.FROM_HTML_MODE_COMPACT));
        } else {
            txtContent.setText(Html.fromHtml(content));
        }
    }


    /**
     * Requires a package (selected or the account's current one) and a selected PackageTime;
     * otherwise it returns without sending anything or showing feedback.
     */
    private void getPaymentResult() {
        if (getArguments() == null) {
            return;
        }
        TransactionMethod trans = (TransactionMethod) getArguments().getSerializable("BUNDER_CARD");

        PaymentPackage currentPackage = ClTvApplication.account.getCurrentPackage();

        // The fallback is written into the field, so later calls keep using the account package
        // even if a selection is made afterwards.
        if (paymentPackage == null) {
            paymentPackage = currentPackage;
        }
        PackageTime currentTime = MemoryShared.getDefault().getCurrentPackageTime();

        if (paymentPackage == null || currentTime == null)
            return;

        // Only the transaction's at_time and payment type are sent; the package and time are used
        // here only as guards.
        ClTvRequestFactory.getInstance()
                .getRequest(ClTvRequestFactory.ClTVRequestType.PAYMENT_RESULT_CHECK)
                .dataType(new TypeToken<VegaObject>() {
                }.getType())
                .addParams("time_request", trans.getAt_time())
                .addParams("payment", trans.getPayment_type().toString())
                .callBack(new FaRequest.RequestCallBack<VegaObject>() {
                    @Override
                    public void onStart() {
                        showLoading();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        showToastMessage(getString(R.string.api_error));
                        hideLoading();
                    }

                    @Override
                    public void onFinish(VegaObject object) {
                        hideLoading();
                        // A null response hides the loader but opens no result screen.
                        if (object == null) {
                            return;
                        }
                        // Code 0 opens PaymentSuccessActivity and any other code opens
                        // PaymentFailedActivity; both get the server message under the
                        // "BUNDER_CARD" extra.
                        if (object.getCode() == 0) {
                            Bundle data = new Bundle();
                            String redirect = object.getMessage();
                            data.putString("BUNDER_CARD", redirect);
                            Intent intent = new Intent(getActivity(), PaymentSuccessActivity.class);
                            intent.putExtras(data);
                            startActivity(intent);
                        } else {
                            Bundle data = new Bundle();
                            String redirect = object.getMessage();

                            data.putString("BUNDER_CARD", redirect);
                            Intent intent = new Intent(getActivity(), PaymentFailedActivity.class);
                            intent.putExtras(data);
                            startActivity(intent);
                        }
                    }
                })
                .container(this)
                .doRequest();
    }

    /**
     * Wired through the generated binding, which debounces repeated clicks on the confirm button.
     */
    @OnClick(R.id.btn_confirm)
    public void onViewClicked() {
        getPaymentResult();
    }


    /**
     * Fetches the profile and, on a non-null response, replaces the global account before
     * notifying listeners, so event handlers see the refreshed account.
     */
    public void loadProfile() {
        ClTvRequestFactory.getInstance()
                .getRequest(ClTvRequestFactory.ClTVRequestType.PROFILE)
                .dataType(new TypeToken<VegaObject<Account>>() {
                }.getType())
                .callBack(new FaRequest.RequestCallBack<VegaObject<Account>>() {
                    @Override
                    public void onStart() {
                        showLoading();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        showToastMessage(getString(R.string.api_error));
                        hideLoading();
                    }

                    @Override
                    public void onFinish(VegaObject<Account> object) {
                        hideLoading();
                        if (object == null) {
                            return;
                        }
                        ClTvApplication.account = object.getData();
                        sendEvent(new PaymentEvent(PaymentEvent.Type.PAYMENT_SUCCESS));
                        Utils.sendEventPaymentSuccess();
                    }
                })
                .container(this)
                .doRequest();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_payment_sms;
    }
}
