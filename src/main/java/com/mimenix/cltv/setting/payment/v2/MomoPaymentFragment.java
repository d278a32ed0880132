/*
 * Shows a Momo payment page in a WebView and watches for the result in two ways: by catching the
 * callback URL the page navigates to, and by polling the server. initView sets up the WebView and
 * calls getMomoLink. When the link request succeeds, it loads the returned URL, sets count from
 * the response and starts countDownRun. Each tick of countDownRun takes one second off count, and
 * every tenth second it calls getPaymentResult. When count reaches zero, countDownRun calls
 * getMomoLink again, which restarts the cycle. The fields count, time and countDownHandlerv are
 * shared by these three paths, and onDestroyView stops the loop.
 */
package com.mimenix.cltv.setting.payment.v2;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;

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
import com.mimenix.cltv.util.DateTimeUtil;
import com.mimenix.cltv.util.Utils;
import com.vn.fa.base.data.net.FaRequest;
import com.vn.fa.base.model.VegaObject;
import com.vn.fa.base.util.FaLog;

public class MomoPaymentFragment extends BaseFragment {
    /**
     * Fallback countdown length in seconds (10*60 = 600), used when the server returns no positive
     * count_down.
     */
    public static final int TIME_LIMIT = 10*60;
    @BindView(R.id.webview)
    WebView webview;

    @BindView(R.id.txt_time)
    TextView txtTime;
    /**
     * Seconds remaining on the current link. countDownRun lowers it, and each successful link
     * response resets it.
     */
    private int count = TIME_LIMIT;
    /**
     * The same Handler instance must be used for both posting and removeCallbacks, or cancelling
     * countDownRun would not work.
     */
    private Handler countDownHandlerv = new Handler();

    /**
     * The at_time value from the last successful link response, sent as time_request when polling.
     * It stays null until the first link succeeds.
     */
    private String time;
    /**
     * Each run ticks one second and posts itself again 1000 ms later while count is positive. For
     * example, starting from 600, the first poll happens when count drops to 590. A poll also
     * happens when count drops to 0, because 0%10==0, and the following run then takes the else
     * branch.
     */
    private Runnable countDownRun = new Runnable() {

        @Override
        public void run() {
            // Returning here without posting again ends the loop once the fragment is detached, so
            // txtTime and getArguments are not touched afterwards.
            if(!isAdded()) return;
            if(count > 0) {
                count--;
                txtTime.setText(DateTimeUtil.getTimeFromSec(count));
                // Poll the payment status every 10 seconds
                if(count%10==0){
                    getPaymentResult();
                }
                countDownHandlerv.postDelayed(countDownRun, 1000);
            } else {
                // Time is up: request a fresh payment link
                txtTime.setText("00:00");
                // Clears any other pending copies of the runnable, so that only the single post
                // made after the new link succeeds keeps ticking.
                countDownHandlerv.removeCallbacks(countDownRun);
                getMomoLink();
            }
        }
    };


    @Override
    protected void initView(Bundle savedInstanceState) {
        // Every navigation passes through here. Callback URLs are parsed and never loaded, while
        // all other URLs are loaded in this same WebView. Returning true keeps the WebView from
        // handling the URL itself.
        webview.setWebViewClient(new WebViewClient() {
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                FaLog.e("URL", url);
                // Treats the callback as matched under either the http or the https scheme.
                if(url.startsWith("http://shop.example/buy_package/payment_callback") || url.startsWith("https://shop.example/buy_package/payment_callback")){
                    String message = Utils.getQueryParam("message", url);
                    Log.e("mess", "" +message);
                    // "status=0" opens the success screen and any other status value opens the
                    // failed screen. Either screen opens only when a message query parameter is
                    // present; otherwise the page just stays as it is.
                    if(url.contains("status=0")){
                        if (message != null) {
                            Bundle b = new Bundle();

                            // The message travels under the key "BUNDER_CARD", which both result
                            // activities read back and show as HTML.
                            b.putString("BUNDER_CARD", message == null ? "" : message);

                            Intent intent = new Intent(getActivity(), PaymentSuccessActivity.class);

                            intent.putExtras(b);

                            startActivity(intent);
                        }
                    } else if(url.contains("status=") ) {
                        if (message != null) {
                            Bundle b = new Bundle();

                            b.putString("BUNDER_CARD", message == null ? "" : message);

                            Intent intent = new Intent(getActivity(), PaymentFailedActivity.class);

                            intent.putExtras(b);

                            startActivity(intent);
                        }
                    }
                } else
                view.loadUrl(url);
                return true;
            }
        });

        webview.getSettings().setJavaScriptEnabled(true);
        webview.setBackgroundColor(Color.TRANSPARENT);
        // Clearing the cache, including disk files, before the first load means the payment page
        // is fetched fresh.
        webview.clearCache(true);
        getMomoLink();
    }
    /**
     * Reads the payment method from the "BUNDER_CARD" argument, which is a TransactionMethod here
     * rather than a message string. Takes the package from the MemoryShared selection, falling
     * back to the account's current package, and takes the price and duration from the current
     * PackageTime. It returns silently when the arguments, the package or the PackageTime are
     * missing.
     */
    private void getMomoLink() {
        if (getArguments() == null) return;

        TransactionMethod transactionMethod = (TransactionMethod) getArguments().getSerializable("BUNDER_CARD");

        PaymentPackage pp = MemoryShared.getDefault().getCurentSelectPackage();
        PaymentPackage currentPackage = ClTvApplication.account.getCurrentPackage();

        if (pp == null) {
            pp = currentPackage;
        }
        // getInt returns 0 when "IS_K" is absent, so by default package_id is the package's own id
        // (for example id 5 is sent as "5"). When IS_K is 1, the "idK" argument is sent instead.
        int isK = getArguments().getInt("IS_K");

        PackageTime packageTime = MemoryShared.getDefault().getCurrentPackageTime();

        if (pp == null || packageTime == null) return;

        // card_type is the payment type in lower case, while getPaymentResult sends the same type
        // unchanged.
        ClTvRequestFactory.getInstance().getRequest(ClTvRequestFactory.ClTVRequestType.PAYMENT_MOMO_INFO)
                .dataType(new TypeToken<VegaObject<MomoObject>>() {
                }.getType())
                .addParams("package_id", (isK == 1 ? getArguments().getString("idK") : "" + pp.getId()))
                .addParams("package_name", pp.getName())
                .addParams("package_price", "" + packageTime.getPrice())
                .addParams("duration", "" + packageTime.getPackage_duration())
                .addParams("card_type", transactionMethod.getPayment_type().toString().toLowerCase())
                .callBack(new FaRequest.RequestCallBack<VegaObject<MomoObject>>() {
                    @Override
                    public void onStart() {
                        showLoading();
                    }

                    @Override
                    public void onError(Throwable error) {
                        showToastMessage(getString(R.string.api_error));
                        hideLoading();
                    }

                    @Override
                    public void onFinish(VegaObject<MomoObject> data) {
                        hideLoading();
                        // Code 0 means success. The runnable is posted with no delay, so the first
                        // tick runs at once. For example, a count_down of 300 shows 299 right
                        // away.
                        if (data != null && data.getCode() == 0) {

                            time = data.getData().getAt_time();

                            webview.loadUrl(data.getData().getUrl());

                            if(data.getData().getCount_down() > 0)
                                count = data.getData().getCount_down();
                            else
                                count = TIME_LIMIT;
                            countDownHandlerv.post(countDownRun);
                        } else {
                            // A non-zero code shows the server's message, and a null response
                            // shows the generic API error.
                            showToastMessage(data != null ? data.getMessage() : getString(R.string.api_error));
                        }
                    }
                })
                .container(this)
                .doRequest();
    }

    /**
     * Uses the same early-return checks as getMomoLink, then asks the server whether the payment
     * made at time has finished.
     */
    private void getPaymentResult() {
        if (getArguments() == null) return;

        TransactionMethod transactionMethod = (TransactionMethod) getArguments().getSerializable("BUNDER_CARD");

        PaymentPackage pp = MemoryShared.getDefault().getCurentSelectPackage();
        PaymentPackage currentPackage = ClTvApplication.account.getCurrentPackage();

        if (pp == null) {
            pp = currentPackage;
        }
        PackageTime packageTime = MemoryShared.getDefault().getCurrentPackageTime();

        if (pp == null || packageTime == null) return;

        ClTvRequestFactory.getInstance().getRequest(ClTvRequestFactory.ClTVRequestType.PAYMENT_RESULT_CHECK)
                .dataType(new TypeToken<VegaObject>() {
                }.getType())
                .addParams("time_request", time)
                .addParams("payment",transactionMethod.getPayment_type().toString())
                .callBack(new FaRequest.RequestCallBack<VegaObject>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onError(Throwable error) {
                        // Errors are only logged. The countdown keeps running, so the next
                        // multiple of ten seconds polls again.
                        error.printStackTrace();
                        hideLoading();

                    }

                    @Override
                    public void onFinish(VegaObject data) {
                        hideLoading();
                        if (data == null) return;
                        // Code 0 stops the countdown and opens the success screen with the
                        // server's message. Any other code leaves the countdown running.
                        if (data.getCode() == 0) {
                            countDownHandlerv.removeCallbacks(countDownRun);

                            Bundle b = new Bundle();

                            b.putString("BUNDER_CARD", data == null ? "" : data.getMessage());

                            Intent intent = new Intent(getActivity(), PaymentSuccessActivity.class);

                            intent.putExtras(b);

                            startActivity(intent);

                        }
                    }
                })
                .container(this)
                .doRequest();
    }

    @Override
    public void onDestroyView() {
        // Removing pending ticks before the view goes away keeps countDownRun from writing to
        // txtTime after the view is released.
        countDownHandlerv.removeCallbacks(countDownRun);
        super.onDestroyView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_momo_payment;
    }
}
