/*
 * Shows a web page in a WebView with JavaScript enabled. The address comes from the cltv.web.url
 * system property, or a built-in default when that property is unset. Links followed inside the
 * page are logged and loaded in the same WebView rather than handed to another app.
 */
package com.mimenix.cltv.setting;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.mimenix.cltv.BaseLearnBackActivity;
import com.mimenix.cltv.R;
import com.vn.fa.base.util.FaLog;

public class SpeedTestActivity extends BaseLearnBackActivity {

    @BindView(R.id.webview)
    WebView webview;

    @Override
    protected void initView(Bundle savedInstanceState) {
        webview.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                FaLog.e("URL", url);
                view.loadUrl(url);
                return true;
            }
        });

        webview.getSettings().setJavaScriptEnabled(true);
        webview.loadUrl(System.getProperty("cltv.web.url", "http://speedtest.example/"));
        // Clears the cache after loadUrl is issued. Passing true includes the disk files.
        webview.clearCache(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_speedtest;
    }
}
