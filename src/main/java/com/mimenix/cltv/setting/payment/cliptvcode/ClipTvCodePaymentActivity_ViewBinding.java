/*
 * Butter Knife binding that assigns the required main_title TextView to the activity and clears it
 * on unbind.
 */
package com.mimenix.cltv.setting.payment.cliptvcode;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;

public class ClipTvCodePaymentActivity_ViewBinding implements Unbinder {
  private ClipTvCodePaymentActivity target;

  /**
   * Without an explicit root, the window's decor view is searched, so the whole activity layout is
   * covered.
   */
  public ClipTvCodePaymentActivity_ViewBinding(ClipTvCodePaymentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ClipTvCodePaymentActivity_ViewBinding(ClipTvCodePaymentActivity target, View source) {
    this.target = target;

    target.mainTitle = Utils.findRequiredViewAsType(source, R.id.main_title, "field 'mainTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    ClipTvCodePaymentActivity target = this.target;
    // The target is cleared first, so any later unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainTitle = null;
  }
}
