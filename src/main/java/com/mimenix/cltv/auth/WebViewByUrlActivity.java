/*
 * Loads the address passed in the intent extra "url" into a WebView with JavaScript enabled, and
 * keeps link navigation inside the WebView. With no such extra, nothing is loaded.
 */
package com.mimenix.cltv.auth;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.mimenix.cltv.BaseLearnBackActivity;
import com.mimenix.cltv.R;
import com.vn.fa.base.util.FaLog;

public class WebViewByUrlActivity extends BaseLearnBackActivity {

    @BindView(R.id.webview)
    WebView webview;

    /**
     * Holds the address read from the intent, and stays empty when there is no "url" extra.
     */
    String url = "";
    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }

    @SuppressLint("JavaScriptInterface")
    @Override
    protected void initView(Bundle savedInstanceState) {
        webview.setWebViewClient(new WebViewClient() {
            @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
                FaLog.e("URL", url);
                view.loadUrl(url);
                return true;
            }
        });

        webview.getSettings().setJavaScriptEnabled(true);
        try{
            // Each level is checked for null, so a launch without extras, or without a "url"
            // entry, loads nothing instead of failing.
            if(getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().getString("url") != null){
                url = getIntent().getExtras().getString("url");
                webview.loadUrl(url);
                webview.clearCache(true);
            }

        }catch (Exception e){
            // Any exception here is only logged and the activity stays open.
            Log.e("WebViewByUrlActivity", e.toString());
        }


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
