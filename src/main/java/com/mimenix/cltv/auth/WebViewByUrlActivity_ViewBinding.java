/*
 * Butter Knife binding that finds the WebView by id and stores it in the activity's webview field.
 * unbind clears that field and refuses a second call.
 */
package com.mimenix.cltv.auth;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;

public class WebViewByUrlActivity_ViewBinding implements Unbinder {
  private WebViewByUrlActivity target;

  @UiThread
  public WebViewByUrlActivity_ViewBinding(WebViewByUrlActivity target) {
    // For an activity, the search starts at the window's decor view, which contains the whole
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewByUrlActivity_ViewBinding(WebViewByUrlActivity target, View source) {
    this.target = target;

    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewByUrlActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
  }
}
