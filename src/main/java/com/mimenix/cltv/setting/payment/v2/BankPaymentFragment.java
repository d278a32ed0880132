/*
 * Runs a bank or e-wallet payment for the selected package. initView configures the WebView, then
 * asks the server for payment info built from the fragment arguments and the package and duration
 * held in MemoryShared. The reply either shows a QR code image with a countdown that requests
 * again when it ends, or loads a payment page in the WebView. Navigation inside that page is
 * intercepted so that a callback URL opens the success or failed activity with the server's
 * message. The countdown timer field is cancelled in onDestroy.
 */
package com.mimenix.cltv.setting.payment.v2;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.util.Base64;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.mimenix.cltv.BaseFragment;
import com.mimenix.cltv.ClTvApplication;
import com.mimenix.cltv.R;
import com.mimenix.cltv.data.remote.ClTvRequestFactory;
import com.mimenix.cltv.model.MomoObject;
import com.mimenix.cltv.model.PackageTime;
import com.mimenix.cltv.model.PaymentPackage;
import com.mimenix.cltv.model.TransactionMethod;
import com.mimenix.cltv.shared.MemoryShared;
import com.mimenix.cltv.util.Utils;
import com.vn.fa.base.data.net.FaRequest;
import com.vn.fa.base.model.VegaObject;
import com.vn.fa.base.util.FaLog;

public class BankPaymentFragment extends BaseFragment {

    @BindView(R.id.webview)
    WebView webview;

    @BindView(R.id.llQRcode)
    LinearLayout llQRcode;

    @BindView(R.id.ivQRCode)
    ImageView ivQRCode;

    @BindView(R.id.tvQRinfo)
    TextView tvQRinfo;

    @BindView(R.id.tvQRTime)
    TextView tvQRTime;

    /**
     * Holds the most recently started QR refresh timer so onDestroy can cancel it; each QR reply
     * overwrites it.
     */
    private CountDownTimer countdown;

    @Override
    protected void initView(Bundle savedInstanceState) {
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                FaLog.e("URL", url);
                // Callback URLs are matched by prefix against three hosts, so whatever query
                // follows the callback path does not affect the match.
                if (url.startsWith("http://payment.example/buy_package/payment_callback") || url.startsWith("https://payment.example/buy_package/payment_callback")
                        || url.startsWith("https://dev.payment.example/buy_package/payment_callback")) {
                    String mess = Utils.getQueryParam("message", url);
                    FaLog.e("mess", "" + mess);
                    // Example: a callback ending in ?status=0&message=OK opens
                    // PaymentSuccessActivity with OK, and ?status=2&message=Denied opens
                    // PaymentFailedActivity with Denied. A callback with no status= parameter
                    // opens nothing.
                    if (url.contains("status=0")) {
                        // A screen opens only when the callback carries a message parameter.
                        // Without one nothing happens and the WebView stays on its current page.
                        if (mess != null) {
                            Bundle bundle = new Bundle();
                            bundle.putString("BUNDER_CARD", mess == null ? "" : mess);
                            Intent intent = new Intent(getActivity(), PaymentSuccessActivity.class);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    } else if (url.contains("status=")) {
                        if (mess != null) {
                            Bundle bundle = new Bundle();
                            bundle.putString("BUNDER_CARD", mess == null ? "" : mess);
                            Intent intent;
                            // Falls back to getContext() to build the intent when getActivity()
                            // returns null.
                            if (BankPaymentFragment.this.getActivity() != null) {
                                intent = new Intent(BankPaymentFragment.this.getActivity(), PaymentFailedActivity.class);
                            } else {
                                intent = new Intent(BankPaymentFragment.this.getContext(), PaymentFailedActivity.class);
                            }
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    }
                } else {
                    view.loadUrl(url);
                }
                return true;
            }
        });
        final WebSettings webSettings = webview.getSettings();
        // JavaScript and DOM storage are enabled for the payment page. clearCache(true) also
        // removes the WebView's cached files on disk before the first load.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);
        webview.clearCache(true);
        getMomoLink();
    }

    /**
     * Requests payment info and renders it. It runs once from initView and again each time a QR
     * countdown finishes. It returns without a request when the fragment has no arguments or when
     * no package or no duration is available. The package falls back to the account's current
     * package when MemoryShared has none selected, but the duration has no fallback.
     */
    private void getMomoLink() {
        if (getArguments() == null) {
            return;
        }

        TransactionMethod method = (TransactionMethod) getArguments().getSerializable("BUNDER_CARD");
        // getInt returns 0 for an absent key, so missing IS_K or IS_COURSE flags count as not set.
        int is_K = getArguments().getInt("IS_K");
        int is_course = getArguments().getInt("IS_COURSE");

        PaymentPackage selectedPackage = MemoryShared.getDefault().getCurentSelectPackage();
        PaymentPackage currentPackage = (ClTvApplication.account != null && ClTvApplication.account.getCurrentPackage() != null) ? ClTvApplication.account.getCurrentPackage() : null;
        if (selectedPackage == null && currentPackage != null) {
            selectedPackage = currentPackage;
        }
        PackageTime selectedTime = MemoryShared.getDefault().getCurrentPackageTime();

        if (selectedPackage == null || selectedTime == null) {
            return;
        }

        // package_id comes from the idK argument when IS_K or IS_COURSE is 1, and otherwise from
        // the selected package. The price and duration come from the selected time, and card_type
        // is the payment type lower-cased.
        ClTvRequestFactory.getInstance().getRequest(ClTvRequestFactory.ClTVRequestType.PAYMENT_MOMO_INFO)
                .dataType(new TypeToken<VegaObject<MomoObject>>() {
                }.getType())
                .addParams("partner_id", getResources().getString(R.string.partnerid))
                .addParams("package_id", (is_K == 1 || is_course == 1) ? getArguments().getString("idK") : selectedPackage.getId() + "")
                .addParams("package_name", selectedPackage.getName())
                .addParams("package_price", selectedTime.getPrice() + "")
                .addParams("duration", selectedTime.getPackage_duration() + "")
                .addParams("card_type", method.getPayment_type().toString().toLowerCase())
                .callBack(new FaRequest.RequestCallBack<VegaObject<MomoObject>>() {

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
                    public void onFinish(VegaObject<MomoObject> result) {
                        hideLoading();
                        // Any non-zero code is treated as an error. The server's message is shown,
                        // or the generic API error when the result itself is null.
                        if (result == null || result.getCode() != 0) {
                            showToastMessage(result != null ? result.getMessage() : getString(R.string.api_error));
                        } else {
                            // is_qrcode 1 switches to the QR panel. If is_link is 1, url is an
                            // image address loaded by Glide; otherwise url holds Base64 image
                            // bytes that are decoded into a bitmap.
                            if (result.getData().getIs_qrcode() == 1) {
                                webview.setVisibility(View.GONE);
                                llQRcode.setVisibility(View.VISIBLE);
                                if (result.getData().getIs_link() == 1) {
                                    Glide.with(llQRcode.getContext())
                                            .load(result.getData().getUrl())
                                            .into(ivQRCode);
                                } else {
                                    // Flag 0 is Base64.DEFAULT.
                                    byte[] decodedString = Base64.decode(result.getData().getUrl(), 0);
                                    Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                                    ivQRCode.setImageBitmap(decodedByte);
                                }

                                // The card type has its underscores removed and is upper-cased
                                // before it goes into info_other; for example credit_card becomes
                                // CREDITCARD.
                                String info = getResources().getString(R.string.info_other, result.getData().getCard_type().replace("_", "").toUpperCase());
                                // Below API 24 (N) only the one-argument Html.fromHtml exists. On
                                // newer versions flag 0 selects FROM_HTML_MODE_LEGACY.
                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                                    tvQRinfo.setText(Html.fromHtml(info));
                                    tvQRTime.setText(Html.fromHtml("<font color=\"#000000\">Làm mới sau </font><font color=\"#f56b27\">" + convertSecondsToHMmSs(result.getData().getCount_down()) + "</font>"));
                                } else {
                                    tvQRTime.setText(Html.fromHtml("<font color=\"#000000\">Làm mới sau </font><font color=\"#f56b27\">" + convertSecondsToHMmSs(result.getData().getCount_down()) + "</font>", 0));
                                    tvQRinfo.setText(Html.fromHtml(info, 0));
                                }
                                // count_down is in seconds and is turned into milliseconds for a
                                // timer that ticks once a second. For example, 300 runs 300000 ms
                                // and the label starts at 05:00.
                                int count_down = result.getData().getCount_down() * 1000;
                                countdown = new CountDownTimer(count_down, 1000) {
                                    public void onTick(long millisUntilFinished) {
                                        tvQRTime.setText(Html.fromHtml("<font color=\"#000000\">Làm mới sau </font><font color=\"#f56b27\">" + convertSecondsToHMmSs(millisUntilFinished / 1000) + "</font>"));
                                    }

                                    // The QR code expires: request a fresh one
                                    public void onFinish() {
                                        getMomoLink();
                                    }
                                }.start();

                                tvQRTime.setVisibility(View.VISIBLE);
                                tvQRinfo.setVisibility(View.VISIBLE);
                            } else {
                                webview.setVisibility(View.VISIBLE);
                                llQRcode.setVisibility(View.GONE);
                                webview.loadUrl(result.getData().getUrl());
                            }
                        }
                    }
                }).container(this).doRequest();
    }

    /**
     * Formats the value as minutes and seconds only, wrapping at each hour. For example, 75 gives
     * 01:15, and 3725 gives 02:05 because whole hours are not shown.
     */
    public String convertSecondsToHMmSs(long seconds) {
        long s = seconds % 60;
        long m = (seconds / 60) % 60;
        return String.format("%02d:%02d", m, s);
    }

    @Override
    public void onDestroy() {
        // Cancelling here stops a pending onFinish from calling getMomoLink after the fragment is
        // destroyed.
        super.onDestroy();
        if (countdown != null) {
            countdown.cancel();
            countdown = null;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bank_payment;
    }
}
