/*
 * Runs the e-wallet payment screen for a chosen package. initView decodes the payment method and
 * payload from intent JSON, sets up the WebView, then asks the server for a payment link. The
 * reply picks one of two panes. The QR pane is branded per payment type and has a countdown plus a
 * 5-second polling loop that asks the transaction list endpoint whether payment went through. The
 * web pane has its callback URLs intercepted to decide success or failure. isTrackQr, trackHandler
 * and countdown are shared between request callbacks and timers, and onDestroy tears the handler
 * post and the timer down.
 */
package com.mimenix.cltv.setting.payment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Html;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mimenix.cltv.BaseLearnBackActivity;
import com.mimenix.cltv.ClTvApplication;
import com.mimenix.cltv.R;
import com.mimenix.cltv.data.remote.ClTvRequestFactory;
import com.mimenix.cltv.event.PaymentEvent;
import com.mimenix.cltv.model.MomoObject;
import com.mimenix.cltv.model.PackageTime;
import com.mimenix.cltv.model.PaymentPackage;
import com.mimenix.cltv.model.TransactionMethod;
import com.mimenix.cltv.setting.payment.v2.PaymentFailedActivity;
import com.mimenix.cltv.setting.payment.v2.PaymentSuccessActivity;
import com.mimenix.cltv.shared.MemoryShared;
import com.mimenix.cltv.util.FontUtil;
import com.mimenix.cltv.util.Utils;
import com.vn.fa.base.data.net.FaRequest;
import com.vn.fa.base.model.VegaObject;
import com.vn.fa.base.util.FaLog;

import java.util.HashMap;

public class QRCodePaymentActivity extends BaseLearnBackActivity {

    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.ivLogo)
    ImageView ivLogo;
    @BindView(R.id.ivMobifoneBrand)
    ImageView ivMobifoneBrand;
    @BindView(R.id.ivVnpayBrand)
    ImageView ivVnpayBrand;
    @BindView(R.id.ivMomoBrand)
    ImageView ivMomoBrand;
    @BindView(R.id.main_title)
    TextView mainTitle;
    @BindView(R.id.constrainWebView)
    View constrainWebView;
    @BindView(R.id.constrainQRCode)
    View constrainQRCode;
    @BindView(R.id.linearBrandTop)
    View linearBrandTop;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvDescription)
    TextView tvDescription;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.ivQRCode)
    ImageView ivQRCode;
    @BindView(R.id.ivStep1)
    ImageView ivStep1;
    @BindView(R.id.ivStep2)
    ImageView ivStep2;
    @BindView(R.id.ivStep3)
    ImageView ivStep3;
    /**
     * Receives the per-payment-type background drawable chosen in showQrCode.
     */
    @BindView(R.id.imageView5)
    ImageView ivBackground;
    @BindView(R.id.ivQRCodeBoder)
    ImageView ivQRCodeBoder;

    /**
     * Created only when the QR pane is shown; null otherwise, and reset to null in onDestroy.
     */
    private CountDownTimer countdown;

    /**
     * Parsed from the BUNDLE_PACKAGE_PAYMENT extra; its type selects the branding in showQrCode
     * and its payment_type is sent as card_type.
     */
    private TransactionMethod mPackageMethod;
    /**
     * Parsed from BUNDLE_APP_PAYLOAD; getMomoLink declares its own local PackageTime read from
     * MemoryShared rather than reading this field.
     */
    private PackageTime packageTime;

    private Dialog dialog;
    /**
     * Card type returned by the link request and sent as the payment parameter of every poll;
     * empty until a link response succeeds.
     */
    private String typePayment = "";
    /**
     * True while a transaction-list request is in flight (set in its onStart, cleared on error or
     * a non-zero code), so the runnable skips a poll instead of overlapping one.
     */
    private boolean isTrackQr = false;


    private Handler trackHandler = new Handler();
    /**
     * Delay between polls, in milliseconds.
     */
    private final int TRACK_TIME =  5000;
    /**
     * Polling step: with no request in flight it reposts itself 5 s ahead and fires a poll, whose
     * onStart removes that pending post again, so the next post always comes from the poll's
     * outcome. With a request in flight it only removes itself.
     */
    private Runnable trackRunnable = new Runnable() {
        @Override
        public void run() {
            if (isTrackQr) {
                trackHandler.removeCallbacks(this);
            } else {
                trackHandler.postDelayed(this, TRACK_TIME);
                getListTransaction(typePayment);
            }
        }
    };

    /**
     * Returns the method parsed in initView; null before then or when the extra is absent, since
     * Gson yields null for null input.
     */
    public TransactionMethod getPackage() {
        return mPackageMethod;
    }


    /**
     * Order matters: the method must be parsed before getMomoLink reads it, and the WebView client
     * must be installed before a link can be loaded into the web pane.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        FontUtil.setFontThin(mainTitle);
        FontUtil.setFontRegular(tvTitle);
        FontUtil.setFontRegular(tvDescription);
        FontUtil.setFontRegular(tvTime);

        mPackageMethod = new Gson().fromJson(getIntent().getStringExtra("BUNDLE_PACKAGE_PAYMENT"), TransactionMethod.class);
        packageTime = new Gson().fromJson(getIntent().getStringExtra("BUNDLE_APP_PAYLOAD"), PackageTime.class);

        setupWebView();
        getMomoLink();
    }

    /**
     * Compares the method type string with each TransactionMethod.Type name and swaps in that
     * type's background, logo and three step images; three types instead reveal a brand image and
     * hide the top brand row. A type that matches none keeps the layout defaults.
     */
    private void showQrCode() {
        if (mPackageMethod != null) {
            if (mPackageMethod.getType().equals(TransactionMethod.Type.VIETTEL_PAY.toString())) {
                ivBackground.setImageDrawable(getResources().getDrawable(R.drawable.bg_method_viettelpay));
                ivLogo.setImageDrawable(getResources().getDrawable(R.drawable.ic_method_viettel_money));
                ivStep1.setImageDrawable(getResources().getDrawable(R.drawable.ic_method_viettel_money_step_1));
                ivStep2.setImageDrawable(getResources().getDrawable(R.drawable.ic_method_viettel_money_step_2));
                ivStep3.setImageDrawable(getResources().getDrawable(R.drawable.ic_method_viettel_money_step_3));
            } else if (mPackageMethod.getType().equals(TransactionMethod.Type.VN_PAY.toString())) {
                ivVnpayBrand.setVisibility(View.VISIBLE);
                ivQRCodeBoder.setVisibility(View.GONE);
                linearBrandTop.setVisibility(View.GONE);
                ivBackground.setImageDrawable(getResources().getDrawable(R.drawable.bg_method_vnpay));
                ivStep1.setImageDrawable(getResources().getDrawable(R.drawable.ic_method_vnpay_step_1));
                ivStep2.setImageDrawable(getResources().getDrawable(R.drawable.ic_method_vnpay_step_2));
                ivStep3.setImageDrawable(getResources().getDrawable(R.drawable.ic_method_vnpay_step_3));
            } else if (mPackageMethod.getType().equals(TransactionMethod.Type.VIN_ID.toString())) {
                ivBackground.setImageDrawable(getResources().getDrawable(R.drawable.bg_method_vinid));
                ivLogo.setImageDrawable(getResources().getDrawable(R.drawable.ic_method_vinid));
                ivStep1.setImageDrawable(getResources().getDrawable(R.drawable.ic_method_vinid_step_1));
                ivStep2.setImageDrawable(getResources().getDrawable(R.drawable.ic_method_vinid_step_2));
                ivStep3.setImageDrawable(getResources().getDrawable(R.drawable.ic_method_vinid_step_3));
            } else if (mPackageMethod.getType().equals(TransactionMethod.Type.MOMO.toString())) {
                ivMomoBrand.setVisibility(View.VISIBLE);
                linearBrandTop.setVisibility(View.GONE);
                ivBackground.setImageDrawable(getResources().getDrawable(R.drawable.bg_method_momo));
                ivStep1.setImageDrawable(getResources().getDrawable(R.drawable.ic_method_momo_step_1));
                ivStep2.setImageDrawable(getResources().getDrawable(R.drawable.ic_method_momo_step_2));
                ivStep3.setImageDrawable(getResources().getDrawable(R.drawable.ic_method_momo_step_3));
            } else if (mPackageMethod.getType().equals(TransactionMethod.Type.SHOPEE_PAY.toString())) {
                ivBackground.setImageDrawable(getResources().getDrawable(R.drawable.bg_method_shopeepay));
                ivLogo.setImageDrawable(getResources().getDrawable(R.drawable.ic_method_shopeepay));
                ivStep1.setImageDrawable(getResources().getDrawable(R.drawable.ic_method_shopeepay_step_1));
                ivStep2.setImageDrawable(getResources().getDrawable(R.drawable.ic_method_shopeepay_step_2));
                ivStep3.setImageDrawable(getResources().getDrawable(R.drawable.ic_method_shopeepay_step_3));
            } else if (mPackageMethod.getType().equals(TransactionMethod.Type.ZALO_PAY.toString())) {
                ivBackground.setImageDrawable(getResources().getDrawable(R.drawable.bg_method_zalopay));
                ivLogo.setImageDrawable(getResources().getDrawable(R.drawable.ic_method_zalopay));
                ivStep1.setImageDrawable(getResources().getDrawable(R.drawable.ic_method_zalopay_step_1));
                ivStep2.setImageDrawable(getResources().getDrawable(R.drawable.ic_method_zalopay_step_2));
                ivStep3.setImageDrawable(getResources().getDrawable(R.drawable.ic_method_zalopay_step_3));
            } else if (mPackageMethod.getType().equals(TransactionMethod.Type.MOBIFONE_MONEY.toString())) {
                ivMobifoneBrand.setVisibility(View.VISIBLE);
                linearBrandTop.setVisibility(View.GONE);
                ivBackground.setImageDrawable(getResources().getDrawable(R.drawable.bg_method_mobifont_pay));
                ivLogo.setImageDrawable(getResources().getDrawable(R.drawable.ic_method_mobifone_pay));
                ivStep1.setImageDrawable(getResources().getDrawable(R.drawable.ic_method_mobifone_step_1));
                ivStep2.setImageDrawable(getResources().getDrawable(R.drawable.ic_method_mobifone_step_2));
                ivStep3.setImageDrawable(getResources().getDrawable(R.drawable.ic_method_mobifone_step_3));
            }

        }

        // The br tag puts the upper-cased title on a second line, e.g. a title "Wallet" renders as
        // "Ví điện tử" above "WALLET".
        tvTitle.setText(Html.fromHtml("Ví điện tử <br>" + mPackageMethod.getTitle().toUpperCase() + "</br>"));
        tvDescription.setText(Html.fromHtml("Dùng ứng dụng " + mPackageMethod.getTitle() + " quét mã QR để tiếp tục"));

    }

    /**
     * Requests the payment link for the selected package and method, then routes the response to
     * the QR or web pane. Called from initView and again by the timeout dialog's Retry button.
     */
    private void getMomoLink() {
        // The package comes from MemoryShared's selection and falls back to the signed-in
        // account's current package when nothing is selected.
        PaymentPackage paymentPackage = MemoryShared.getDefault().getCurentSelectPackage();
        PaymentPackage currentPackage = null;
        if (ClTvApplication.account != null) {
            if (ClTvApplication.account.getCurrentPackage() != null) {
                currentPackage = ClTvApplication.account.getCurrentPackage();
            }
        }
        if (paymentPackage == null) {
            if (currentPackage != null) {
                paymentPackage = currentPackage;
            }
        }
        PackageTime packageTime = MemoryShared.getDefault().getCurrentPackageTime();
        // Without a package or a package time no request is made, so no loading, toast or pane
        // change happens and the screen keeps its defaults.
        if (paymentPackage == null || packageTime == null) {
            return;
        }
        // Numeric values are sent as strings by concatenation with an empty string; card_type is
        // the method's payment_type in lower case.
        ClTvRequestFactory.getInstance()
                .getRequest(ClTvRequestFactory.ClTVRequestType.PAYMENT_MOMO_INFO)
                .dataType(new TypeToken<VegaObject<MomoObject>>() {
                }.getType())
                .addParams("partner_id", getResources().getString(R.string.partnerid))
                .addParams("package_id", "" + packageTime.getId())
                .addParams("package_name", paymentPackage.getName())
                .addParams("package_price", "" + packageTime.getPrice())
                .addParams("duration", "" + packageTime.getPackage_duration())
                .addParams("card_type", mPackageMethod.getPayment_type().toLowerCase())
                .callBack(new FaRequest.RequestCallBack<VegaObject<MomoObject>>() {
                    @Override
                    public void onError(Throwable e) {
                        showToastMessage(getString(R.string.api_error));
                        hideLoading();
                    }

                    @Override
                    public void onFinish(VegaObject<MomoObject> object) {
                        hideLoading();
                        // A null body or any non-zero code counts as failure; the server message
                        // is shown when a body exists, the generic API error otherwise.
                        if (object == null || object.getCode() != 0) {
                            showToastMessage(object != null ? object.getMessage() : getString(R.string.api_error));
                            return;
                        }

                        // Kept for the polling requests, which filter transactions by this card
                        // type.
                        typePayment = object.getData().getCard_type();

                        // is_qrcode equal to 1 selects the QR pane; any other value loads the
                        // returned url into the web pane, where setupWebView's client decides the
                        // result.
                        if (object.getData().getIs_qrcode() == 1) {
                            showQrCode();
                            constrainWebView.setVisibility(View.GONE);
                            constrainQRCode.setVisibility(View.VISIBLE);

                            // With is_link equal to 1 the url field is an image address loaded by
                            // Glide; otherwise it carries Base64 image bytes that are decoded into
                            // a Bitmap.
                            if (object.getData().getIs_link() == 1) {
                                Glide.with(constrainQRCode.getContext()).load(object.getData().getUrl()).into(ivQRCode);
                            } else {
                                byte[] decodedString = Base64.decode(object.getData().getUrl(), Base64.DEFAULT);
                                Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                                ivQRCode.setImageBitmap(decodedByte);
                            }

                            // The two-argument Html.fromHtml exists from API 24 (N); older devices
                            // use the one-argument form.
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                                tvTime.setText(Html.fromHtml("<font color=\"" + "#FFFFFF" + "\">" + "Giao dịch sẽ huỷ sau: " + "</font><font color=\"" + "#FFFFFF" + "\"><b>" + convertSecondsToHMmSs(object.getData().getCount_down()) + "</b></font>"));
                            } else {
                                tvTime.setText(Html.fromHtml("<font color=\"" + "#FFFFFF" + "\">" + "Giao dịch sẽ huỷ sau: " + "</font><font color=\"" + "#FFFFFF" + "\"><b>" + convertSecondsToHMmSs(object.getData().getCount_down()) + "</b></font>", Html.FROM_HTML_MODE_LEGACY));
                            }
                            // count_down is in seconds, e.g. 300 gives a 300000 ms timer ticking
                            // every 1000 ms, first shown as 05:00.
                            int time = object.getData().getCount_down() * 1000;
                            countdown = new CountDownTimer(time, 1000) {
                                @Override
                                public void onTick(long millisUntilFinished) {
                                    // millisUntilFinished is truncated to whole seconds, so 299400
                                    // ms shows 04:59.
                                    tvTime.setText(Html.fromHtml("<font color=\"" + "#FFFFFF" + "\">" + "Giao dịch sẽ huỷ sau: " + "</font><font color=\"" + "#FFFFFF" + "\"><b>" + convertSecondsToHMmSs(millisUntilFinished / 1000) + "</b></font>"));
                                }

                                @Override
                                public void onFinish() {

                                    // On expiry only the timeout dialog is shown; the polling loop
                                    // keeps its own schedule.
                                    dialogEndTime();
                                }

                            }.start();

                            // Starts polling with an immediate request; later polls are scheduled
                            // by that request's callbacks through trackRunnable.
                            getListTransaction(typePayment);

                        } else {
                            constrainWebView.setVisibility(View.VISIBLE);
                            constrainQRCode.setVisibility(View.GONE);
                            webView.loadUrl(object.getData().getUrl());
                        }
                    }

                    @Override
                    public void onStart() {
                        // Paired with hideLoading in both onError and onFinish, so the loading
                        // view ends on either outcome.
                        showLoading();
                    }
                }).container(this).doRequest();
    }

    /**
     * Builds a full-screen, non-cancellable dialog, so back presses and outside touches cannot
     * dismiss it. The user leaves only through Retry, which requests a new link and so a new QR
     * image and timer, or Close, which finishes the activity.
     */
    private void dialogEndTime() {
        dialog = new Dialog(this);
        if (dialog.isShowing()) {
            return;
        }

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_payment_endtime);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        // Copies the window's current attributes and overrides only width and height, so the other
        // attributes are kept.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        int dialogWidth = WindowManager.LayoutParams.MATCH_PARENT;
        int dialogHeight = WindowManager.LayoutParams.MATCH_PARENT;
        lp.width = dialogWidth;
        lp.height = dialogHeight;
        dialog.getWindow().setAttributes(lp);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);


        TextView tvHotline = dialog.findViewById(R.id.tvHotline);
        ConstraintLayout constrainBottom = dialog.findViewById(R.id.constrainBottom);
        Button btnRetry = dialog.findViewById(R.id.btnRetry);
        Button btnClose = dialog.findViewById(R.id.btnClose);

        constrainBottom.setBackgroundColor(Color.parseColor("#EE4040"));

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            tvHotline.setText(Html.fromHtml("<font color=\"" + "#FFFFFF" + "\">" + "Bạn có vấn đề cần hỗ trợ, hãy gọi ngay hotline <b>1900 00 00 00 (nhánh 4)<b></font>"));
        } else {
            tvHotline.setText(Html.fromHtml("<font color=\"" + "#FFFFFF" + "\">" + "Bạn có vấn đề cần hỗ trợ, hãy gọi ngay hotline <b>1900 00 00 00 (nhánh 4)<b></font>", Html.FROM_HTML_MODE_LEGACY));
        }

        btnRetry.setOnClickListener(v -> {
            dialog.dismiss();
            getMomoLink();
        });

        btnClose.setOnClickListener(v -> {
            dialog.dismiss();
            finish();
        });

        // Focus is requested after 200 ms, once the dialog has had time to show, so Retry starts
        // focused for key navigation.
        new Handler().postDelayed(() -> {
            if (btnRetry != null) {
                btnRetry.requestFocus();
            }
        }, 200);


        dialog.show();
    }


    /**
     * Intercepts every navigation. URLs starting with one of the payment callback prefixes end the
     * flow, and all others are reloaded in the same WebView. Returning true means the WebView
     * never follows a link on its own.
     */
    private void setupWebView() {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, final String url) {
                FaLog.e("URL", url);
                if (url.startsWith("http://video-app.example/buy_package/payment_callback") || url.startsWith("https://video-app.example/buy_package/payment_callback")|| url.startsWith("https://dev.video-app.example/buy_package/payment_callback")) {

                    String mess = Utils.getQueryParam("message", url);
                    FaLog.e("mess", "" + mess);

                    // Any status=0 in the URL means success; any other status= value means
                    // failure, e.g. a callback carrying status=2&message=x opens the failure
                    // screen. Either way the screen moves on only when a message query parameter
                    // exists, and that message travels as BUNDER_CARD.
                    if (url.contains("status=0")) {
                        if (mess != null) {
                            Bundle bundle = new Bundle();
                            bundle.putString("BUNDER_CARD", mess == null ? "" : mess);
                            Intent paymentSuccessActivity = new Intent(QRCodePaymentActivity.this, PaymentSuccessActivity.class);
                            paymentSuccessActivity.putExtras(bundle);
                            startActivity(paymentSuccessActivity);
                            finish();
                        }
                    } else {
                        if (url.contains("status=")) {
                            if (mess != null) {
                                Bundle bundle = new Bundle();
                                bundle.putString("BUNDER_CARD", mess == null ? "" : mess);
                                Intent paymentFailedActivity = new Intent(QRCodePaymentActivity.this, PaymentFailedActivity.class);
                                paymentFailedActivity.putExtras(bundle);
                                startActivity(paymentFailedActivity);
                                finish();
                            }
                        }
                    }
                } else {
                    view.loadUrl(url);
                }
                return true;
            }

        });

        // JavaScript and DOM storage are enabled for the hosted payment pages, and the cache is
        // cleared each time this runs.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.clearCache(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_payment_qrcode;
    }

    @Override
    protected boolean isListenOnSleep() {
        return true;
    }

    /**
     * A PAYMENT_SUCCESS PaymentEvent closes this screen; other events reach only the base handler.
     */
    @Override
    public void handleEvent(Object event) {
        super.handleEvent(event);
        if (event instanceof PaymentEvent && ((PaymentEvent) event).getType() == PaymentEvent.Type.PAYMENT_SUCCESS) {
            finish();
        }
    }

    /**
     * Formats as mm:ss with hours dropped, e.g. 3725 s gives m = 62 % 60 = 2 and s = 5, shown as
     * 02:05.
     */
    public String convertSecondsToHMmSs(long seconds) {
        long s = seconds % 60;
        long m = (seconds / 60) % 60;
        return String.format("%02d:%02d", m, s);
    }

    /**
     * Asks the server for transactions of the given payment type. Code 0 is taken as a completed
     * payment and opens the success screen; any other code schedules another poll through
     * trackRunnable.
     */
    private void getListTransaction(String payment) {
        HashMap<String, String> params = new HashMap<>();
        params.put("payment", payment);
        ClTvRequestFactory.getInstance().getRequest(ClTvRequestFactory.ClTVRequestType.GET_LIST_TRANSACTION)
                .params(params)
                .dataType(new TypeToken<VegaObject<Object>>() {
                }.getType())
                .callBack(new FaRequest.RequestCallBack<VegaObject<Object>>() {
                    @Override
                    public void onError(Throwable e) {
                        // On error the in-flight flag clears and one fresh post is queued 5 s out;
                        // removing first keeps repeated failures from queuing duplicate posts.
                        isTrackQr = false;
                        trackHandler.removeCallbacks(trackRunnable);
                        trackHandler.postDelayed(trackRunnable, TRACK_TIME);
                        Log.e("123123123", "" + e.getMessage());
                    }

                    @Override
                    public void onFinish(VegaObject<Object> object) {
                        // A null body returns without reposting, so polling stops until something
                        // calls getListTransaction again.
                        if (object == null) {
                            return;
                        }
                        if (object.getCode() == 0) {
                            Bundle bundle = new Bundle();
                            // The server message, or an empty string, is passed to the success
                            // screen under BUNDER_CARD.
                            bundle.putString("BUNDER_CARD", object.getMessage() != null ? object.getMessage() : "");
                            Intent paymentSuccessActivity = new Intent(QRCodePaymentActivity.this, PaymentSuccessActivity.class);
                            paymentSuccessActivity.putExtras(bundle);
                            startActivity(paymentSuccessActivity);
                            finish();
                        }else{
                            isTrackQr = false;
                            trackHandler.removeCallbacks(trackRunnable);
                            trackHandler.postDelayed(trackRunnable, TRACK_TIME);
                        }
                    }

                    @Override
                    public void onStart() {
                        // Marks a request in flight and cancels any queued poll, so only this
                        // request's outcome schedules the next one.
                        isTrackQr = true;
                        trackHandler.removeCallbacks(trackRunnable);
                    }
                }).container(this).doRequest();
    }

    /**
     * Removes queued polls and cancels the countdown so neither the runnable nor onFinish fires
     * into the destroyed activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        trackHandler.removeCallbacks(trackRunnable);
        if (countdown != null) {
            countdown.cancel();
            countdown = null;
        }
    }


}
