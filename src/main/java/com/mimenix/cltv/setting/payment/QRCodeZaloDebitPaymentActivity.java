/*
 * Shows a payment screen that fetches a QR code for the selected package, displays it with a
 * countdown, and offers retry or close when time runs out. initView reads the payment method and a
 * package time from intent JSON, prepares the WebView, and calls getMomoLink. The callback of
 * getMomoLink fills the texts, loads the QR image, and starts a CountDownTimer kept in countdown.
 * When the timer ends, dialogEndTime shows a blocking dialog whose retry button calls getMomoLink
 * again. A payment-callback URL seen by the WebView, or a PAYMENT_SUCCESS event, closes the
 * screen, and onDestroy cancels the timer.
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
import android.view.View;
import android.view.ViewGroup;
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
import com.mimenix.cltv.widget.VectorSupportTextView;
import com.vn.fa.base.data.net.FaRequest;
import com.vn.fa.base.model.VegaObject;
import com.vn.fa.base.util.FaLog;

public class QRCodeZaloDebitPaymentActivity extends BaseLearnBackActivity {
    @BindView(R.id.main_title)
    TextView mainTitle;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvDescription)
    TextView tvDescription;
    @BindView(R.id.tvContent)
    VectorSupportTextView tvContent;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.ivQRCode)
    ImageView ivQRCode;
    @BindView(R.id.ivLogo)
    ImageView ivLogo;
    @BindView(R.id.ivQRCodeBoder)
    ImageView ivQRCodeBoder;
    @BindView(R.id.ivStep1)
    ImageView ivStep1;
    @BindView(R.id.ivStep2)
    ImageView ivStep2;
    @BindView(R.id.ivStep3)
    ImageView ivStep3;
    @BindView(R.id.imageView5)
    ImageView ivBackground;


    @BindView(R.id.linearBrandTop)
    View linearBrandTop ;
    @BindView(R.id.constrainQRCode)
    View constrainQRCode;
    @BindView(R.id.constrainWebView)
    View constrainWebView;
    @BindView(R.id.webView)
    WebView webView;

    /**
     * Payment method parsed from the intent. Its title fills the texts and its payment type
     * becomes the card_type parameter, so it must be non-null before showQrCode or getMomoLink
     * runs.
     */
    private TransactionMethod mPackageMethod;

    public TransactionMethod getPackage() {
        return mPackageMethod;
    }

    /**
     * Time-out dialog, replaced with a new instance each time the timer expires.
     */
    private Dialog dialog;
    /**
     * Parsed from the intent in initView. getMomoLink reads its own package time from MemoryShared
     * instead.
     */
    private PackageTime packageTime;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_payment_qrcode_zalo;
    }

    @Override
    protected boolean isListenOnSleep() {
        return true;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        FontUtil.setFontThin(mainTitle);
        FontUtil.setFontRegular(tvTitle);
        FontUtil.setFontRegular(tvDescription);
        FontUtil.setFontRegular(tvTime);
        // Both extras hold JSON. BUNDLE_PACKAGE_PAYMENT must be present, since mPackageMethod is
        // dereferenced later without a null check.
        mPackageMethod = new Gson().fromJson(getIntent().getStringExtra("BUNDLE_PACKAGE_PAYMENT"), TransactionMethod.class);
        packageTime = new Gson().fromJson(getIntent().getStringExtra("BUNDLE_APP_PAYLOAD"), PackageTime.class);
        // The WebView client is installed before the QR request starts.
        setupWebView();
        getMomoLink();
    }

    private void showQrCode() {
        // Html.fromHtml renders the markup, so a line break is placed before the upper-cased
        // method title.
        tvTitle.setText((Html.fromHtml("Ví điện tử <br>" + mPackageMethod.getTitle().toUpperCase() + "</br>")));
        tvDescription.setText(Html.fromHtml("Dùng ứng dụng " + mPackageMethod.getTitle().toUpperCase() + " quét mã QR để tiếp tục"));
        tvContent.setText(Html.fromHtml("<font color=\"#000000\">Bằng việc chấp nhận thanh toán, Quý khách đã đồng ý với <b>Quy chế sử dụng dịch vụ của StreamHub</b>, và <b>ủy quyền cho StreamHub</font> <font color=\"#EE4040\">TỰ ĐỘNG GIA HẠN</font> <font color=\"#000000\">khi hết hạn sử dụng<b>. Quý khách có thể hủy gia hạn bất cứ lúc nào trên ứng dụng Zalo Pay</font>"));
    }

    /**
     * Requests the QR code for the chosen package and renders it. The package is the one selected
     * in MemoryShared, falling back to the account's current package. With no package or no
     * package time, the method returns without a request and shows nothing.
     */
    private void getMomoLink() {
        PaymentPackage packageMomo = MemoryShared.getDefault().getCurentSelectPackage();
        PaymentPackage packageCurent = null;
        if (ClTvApplication.account != null) {
            if (ClTvApplication.account.getCurrentPackage() != null) {
                packageCurent = ClTvApplication.account.getCurrentPackage();
            }
        }
        if (packageMomo == null && packageCurent != null) {
            packageMomo = packageCurent;
        }

        // This local shadows the field and comes from MemoryShared, not from the intent.
        PackageTime packageTime = MemoryShared.getDefault().getCurrentPackageTime();
        // Numeric values are sent as strings by concatenation; for example, a package time id of 7
        // becomes package_id "7".
        if (packageMomo != null && packageTime != null) {
            ClTvRequestFactory.getInstance()
                    .getRequest(ClTvRequestFactory.ClTVRequestType.PAYMENT_MOMO_INFO)
                    .dataType(new TypeToken<VegaObject<MomoObject>>() {
                    }.getType())
                    .addParams("partner_id", getResources().getString(R.string.partnerid))
                    .addParams("package_id", "" + packageTime.getId())
                    .addParams("package_name", packageMomo.getName())
                    .addParams("package_price", "" + packageTime.getPrice())
                    .addParams("duration", "" + packageTime.getPackage_duration())
                    .addParams("card_type", mPackageMethod.getPayment_type().toLowerCase())
                    .callBack(new FaRequest.RequestCallBack<VegaObject<MomoObject>>() {
                        @Override
                        public void onStart() {
                            showLoading();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // On failure only a toast appears. No QR code or timer is shown, and
                            // the screen stays open.
                            showToastMessage(getString(R.string.api_error));
                            hideLoading();
                        }

                        @Override
                        public void onFinish(VegaObject<MomoObject> momoObject) {
                            hideLoading();
                            // A code of 0 means success. Any other code, or a null body, shows the
                            // server message or the generic error instead.
                            if (momoObject != null && momoObject.getCode() == 0) {
                                showQrCode();
                                // Swaps the visible area from the web view to the QR code.
                                constrainWebView.setVisibility(View.GONE);
                                constrainQRCode.setVisibility(View.VISIBLE);
                                // The QR code is either an image URL or a Base64-encoded image
                                if (momoObject.getData().getIs_link() == 1) {
                                    Glide.with(constrainQRCode.getContext())
                                            .load(momoObject.getData().getUrl())
                                            .into(ivQRCode);
                                } else {
                                    // The Base64 string is decoded to a bitmap. If the bytes are
                                    // not a valid image, decodeByteArray returns null and the
                                    // image view shows nothing.
                                    byte[] imageAsBytes = Base64.decode(momoObject.getData().getUrl(), Base64.DEFAULT);
                                    Bitmap bitmap = BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length);
                                    ivQRCode.setImageBitmap(bitmap);
                                }
                                // Below Android N the one-argument fromHtml is used, because the
                                // overload taking a mode flag exists only from N.
                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                                    tvTime.setText(Html.fromHtml("<font color=\"#FFFFFF\">Giao dịch sẽ huỷ sau: </font><font color=\"#FFFFFF\"><b>" + convertSecondsToHMmSs(momoObject.getData().getCount_down()) + "</b></font>"));
                                } else {
                                    tvTime.setText(Html.fromHtml("<font color=\"#FFFFFF\">Giao dịch sẽ huỷ sau: </font><font color=\"#FFFFFF\"><b>" + convertSecondsToHMmSs(momoObject.getData().getCount_down()) + "</b></font>", Html.FROM_HTML_MODE_LEGACY));
                                }
                                // count_down is in seconds. For example, 300 gives a 300000 ms
                                // timer ticking every 1000 ms, and the first label reads 05:00.
                                int TimeOut = momoObject.getData().getCount_down() * 1000;
                                // The timer is stored in countdown so onDestroy can cancel it.
                                countdown = new CountDownTimer(TimeOut, 1000) {
                                    @Override
                                    public void onTick(long millisUntilFinished) {
                                        // Integer division truncates, so 299500 ms remaining shows
                                        // 04:59.
                                        tvTime.setText(Html.fromHtml("<font color=\"#FFFFFF\">Giao dịch sẽ huỷ sau: </font><font color=\"#FFFFFF\"><b>" + convertSecondsToHMmSs(millisUntilFinished / 1000) + "</b></font>"));
                                    }

                                    @Override
                                    public void onFinish() {
                                        // Expiry opens the time-out dialog rather than closing the
                                        // screen.
                                        dialogEndTime();
                                    }
                                }.start();
                            } else {
                                showToastMessage(momoObject != null ? momoObject.getMessage() : getString(R.string.api_error));
                            }
                        }
                    })
                    .container(this)
                    .doRequest();

        }

    }

    /**
     * Builds a full-screen dialog with a transparent window background. It ignores back presses
     * and outside touches, so the user must choose retry or close.
     */
    private void dialogEndTime() {
        dialog = new Dialog(this);
        if (!dialog.isShowing()) {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_payment_endtime);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(dialog.getWindow().getAttributes());
            layoutParams.width = ViewGroup.LayoutParams.FILL_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.FILL_PARENT;
            dialog.getWindow().setAttributes(layoutParams);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            TextView tvHotline = dialog.findViewById(R.id.tvHotline);
            ConstraintLayout constrainBottom = dialog.findViewById(R.id.constrainBottom);
            Button btnRetry = dialog.findViewById(R.id.btnRetry);
            Button btnClose = dialog.findViewById(R.id.btnClose);
            constrainBottom.setBackgroundColor(Color.parseColor("#EE4040"));
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                tvHotline.setText(Html.fromHtml("<font color=\"#FFFFFF\">Bạn có vấn đề cần hỗ trợ, hãy gọi ngay hotline <b>1900 12 34 56 (nhánh 4)<b></font>"));
            } else {
                tvHotline.setText(Html.fromHtml("<font color=\"#FFFFFF\">Bạn có vấn đề cần hỗ trợ, hãy gọi ngay hotline <b>1900 12 34 56 (nhánh 4)<b></font>", Html.FROM_HTML_MODE_LEGACY));
            }
            // Retry dismisses the dialog first, then requests a fresh code, which starts a new
            // timer on success.
            btnRetry.setOnClickListener(view -> {
                dialog.dismiss();
                getMomoLink();
            });
            // Close ends the whole activity, not just the dialog.
            btnClose.setOnClickListener(view -> {
                dialog.dismiss();
                finish();
            });
            // Moves focus to retry 200 ms after posting, which is after the show() call below has
            // run.
            new Handler().postDelayed(() -> {
                if (btnRetry != null) {
                    btnRetry.requestFocus();
                }
            }, 200);
            dialog.show();

        }
    }

    /**
     * Configures the WebView so payment-callback URLs end the screen and every other link loads in
     * the same view. It enables JavaScript and DOM storage and clears the cache each time the
     * screen opens.
     */
    private void setupWebView() {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                FaLog.e("URL", url);
                // Payment callback URLs end the flow; any other URL is loaded in place
                if (url.startsWith("http://streamhub.example/buy_package/payment_callback") || url.startsWith("https://streamhub.example/buy_package/payment_callback") || url.startsWith("https://dev.streamhub.example/buy_package/payment_callback")) {
                    // A callback URL with no message query parameter does nothing, and because
                    // true is returned, the WebView stays on its current page.
                    String messErr = Utils.getQueryParam("message", url);
                    FaLog.e("mess", messErr + "");
                    // status=0 anywhere in the URL counts as success, and any other status= value
                    // counts as failure. A callback without status does nothing.
                    if (url.contains("status=0")) {
                        if (messErr != null) {
                            Bundle bundle = new Bundle();
                            // The message is handed to the result screen under the key
                            // BUNDER_CARD.
                            bundle.putString("BUNDER_CARD", messErr == null ? "" : messErr);
                            Intent intent = new Intent(
                                    QRCodeZaloDebitPaymentActivity.this,
                                    PaymentSuccessActivity.class);
                            intent.putExtras(bundle);
                            startActivity(intent);
                            // finish() removes this screen, so going back does not return to it.
                            finish();
                        }
                    } else if (url.contains("status=")) {
                        if (messErr != null) {
                            Bundle bundle = new Bundle();
                            bundle.putString("BUNDER_CARD", messErr == null ? "" : messErr);
                            Intent intent = new Intent(
                                    QRCodeZaloDebitPaymentActivity.this,
                                    PaymentFailedActivity.class);
                            intent.putExtras(bundle);
                            startActivity(intent);
                            finish();
                        }
                    }
                } else {
                    // Non-callback URLs are loaded explicitly, because this method returns true
                    // for every URL.
                    view.loadUrl(url);
                }
                return true;
            }
        });

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.clearCache(true);
    }

    /**
     * Closes the screen on a PAYMENT_SUCCESS event. Other events are handled only by the base
     * class.
     */
    @Override
    public void handleEvent(Object object) {
        super.handleEvent(object);
        if (object instanceof PaymentEvent) {

            PaymentEvent paymentEvent = (PaymentEvent) object;
            if (paymentEvent.getType() == PaymentEvent.Type.PAYMENT_SUCCESS) {
                finish();
            }
        }
    }

    /**
     * Timer from the latest successful request. It is null before the first one and after
     * onDestroy.
     */
    private CountDownTimer countdown;

    /**
     * Formats seconds as MM:SS; for example, 125 gives 02:05. Minutes are taken modulo 60, so
     * hours are not shown.
     */
    public String convertSecondsToHMmSs(long seconds) {
        long s = seconds % 60;
        return String.format("%02d:%02d", (seconds / 60) % 60, s);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops onTick and onFinish from updating views or opening the dialog after the
        // activity is destroyed.
        if (countdown != null) {
            countdown.cancel();
            countdown = null;
        }
    }
}
