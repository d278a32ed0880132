/*
 * Shows the policy page in a WebView. initView configures the bound WebView and loads a fixed web
 * page. loadData can instead fetch policy HTML from the API and render it in the same WebView. The
 * fields are assigned by PolicyActivity_ViewBinding from ids in the activity_setting_policy
 * layout.
 */
package com.mimenix.cltv.setting;

import android.net.http.SslError;
import android.os.Bundle;
import android.util.Log;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;

import com.mimenix.cltv.BaseLearnBackActivity;
import com.mimenix.cltv.ClTvApplication;
import com.mimenix.cltv.Const;
import com.mimenix.cltv.R;
import com.mimenix.cltv.model.Policy;
import com.mimenix.cltv.util.FontUtil;
import com.mimenix.cltv.util.Utils;
import com.vn.fa.base.model.VegaObject;
import com.vn.fa.base.util.FaLog;
import com.vn.fa.base.util.NetworkUtil;
import com.vn.fa.base.util.PakageUtil;
import com.vn.fa.net.RequestLoader;

public class PolicyActivity extends BaseLearnBackActivity {
    @BindView(R.id.content)
    TextView txtContent;
    @BindView(R.id.main_title)
    TextView mainTitle;
    @BindView(R.id.webview)
    WebView mWebView;

    @Override
    protected void initView(Bundle savedInstanceState) {

        mWebView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                FaLog.e("URL",url);
                view.loadUrl(url);
                // Returning true tells WebView the app has handled the URL, and the explicit
                // loadUrl keeps the navigation inside this view.
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Log.e("123123123","onPageFinished");
            }
        });
        // JavaScript is enabled so that scripts in the loaded page run.
        mWebView.getSettings().setJavaScriptEnabled(true);

        // Overview mode together with a wide viewport lays the page out at its own viewport width
        // and then zooms out so it fits the screen.
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setUseWideViewPort(true);
        // Pinch zoom is allowed and the on-screen zoom controls are shown as well.
        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setDisplayZoomControls(true);

        // A default WebChromeClient lets WebView show JavaScript dialogs such as alert() with its
        // own built-in dialogs.
        mWebView.setWebChromeClient(new WebChromeClient());


        // Replaces the client set above
        mWebView.setWebViewClient(new WebViewClient(){
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // The default implementation cancels the load
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The loading indicator is hidden each time a page finishes, including pages
                // reached by following links.
                hideLoading();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // When offline the URL is dropped: nothing loads, and returning true still stops
                // WebView from handling it, so the current page stays on screen.
                if (NetworkUtil.isConnected(view.getContext())) {
                    view.loadUrl(url);
                }

                return true;
            }
        });

        // The base URL comes from the cltv.web.url system property, with a built-in fallback. The
        // page path is appended without a separator, so the base must end with a slash.
        mWebView.loadUrl(System.getProperty("cltv.web.url", "https://vendor.example/") + "qui-che-app");
    }

    @Override
    protected void onResume() {
        // The thin font is applied to the title before super.onResume runs.
        FontUtil.setFontThin(mainTitle);
        super.onResume();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_policy;
    }

    /**
     * Requests the policy for this device's platform, the OS name "android" and the app's version
     * name, then renders the returned HTML in the WebView.
     */
    private void loadData(){
        String platform = Const.PLATFORM_TV;
        // The platform is PLATFORM_BOX when Utils.isBox reports a box, otherwise PLATFORM_TV. Both
        // branches overwrite the initial value.
        if (Utils.isBox(this)){
            platform = Const.PLATFORM_BOX;
        }else {
            platform = Const.PLATFORM_TV;
        }
        // Uses the version name of this app's own package, read through the application instance.
        String version = PakageUtil.getVersionName(ClTvApplication.getInstance(),ClTvApplication.getInstance().getPackageName());
        new RequestLoader.Builder()
                .api(api.policy(platform,"android", version))
                .callback(new RequestLoader.CallBack<VegaObject<Policy>>() {
                    @Override
                    public void onError(Throwable t) {
                        // On error only a toast is shown, and the WebView keeps whatever it
                        // already displays.
                        showToastMessage(getString(R.string.api_error));
                    }

                    @Override
                    public void onFinish(VegaObject<Policy> object) {

                        // Content is rendered only when the response is non-null, has code 0, has
                        // data, and that data has non-empty content. In any other case the WebView
                        // is left unchanged.
                        if (object != null) {
                            if (object.getCode() == 0) {
                                Policy mData = object.getData();
                                if (mData != null){
                                    if (mData.getContent() != null && !mData.getContent().isEmpty()){
                                        // The charset in the MIME type tells WebView to read the
                                        // HTML string as UTF-8.
                                        mWebView.loadData(mData.getContent(),"text/html; charset=UTF-8",  null);
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onStart() {

                    }
                })
                .container(this)
                .build();
    }
}
