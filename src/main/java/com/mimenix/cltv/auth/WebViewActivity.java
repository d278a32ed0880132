/*
 * Shows one fixed web page in a WebView with JavaScript turned on. Any link the page follows stays
 * inside the same WebView.
 */
package com.mimenix.cltv.auth;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.mimenix.cltv.BaseLearnBackActivity;
import com.mimenix.cltv.R;
import com.vn.fa.base.util.FaLog;

public class WebViewActivity extends BaseLearnBackActivity {

    @BindView(R.id.webview)
    WebView webview;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }

    @SuppressLint("JavaScriptInterface")
    @Override
    protected void initView(Bundle savedInstanceState) {
        webview.setWebViewClient(new WebViewClient() {
            // Returning true after loadUrl means the WebView itself handles every navigation
            // rather than passing it to another app.
            @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
                FaLog.e("URL", url);
                view.loadUrl(url);
                return true;
            }
        });

        webview.getSettings().setJavaScriptEnabled(true);

        // The base address comes from the cltv.web.url system property when it is set, or from the
        // built-in default otherwise, and the page path is appended to it.
        webview.loadUrl(System.getProperty("cltv.web.url", "https://dev.streaming.example/") + "search-location-for-tv");

        webview.clearCache(true);

    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
