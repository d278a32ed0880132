/*
 * Binds SpeedTestActivity's single WebView field from a view tree and nulls it again on unbind. A
 * second unbind throws IllegalStateException.
 */
package com.mimenix.cltv.setting;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;

public class SpeedTestActivity_ViewBinding implements Unbinder {
  private SpeedTestActivity target;

  /**
   * Uses the window's decor view as the source, so the activity's content view must already be set
   * when this runs.
   */
  public SpeedTestActivity_ViewBinding(SpeedTestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SpeedTestActivity_ViewBinding(SpeedTestActivity target, View source) {
    this.target = target;

    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
  }

  @Override
  public void unbind() {
    SpeedTestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
  }
}
