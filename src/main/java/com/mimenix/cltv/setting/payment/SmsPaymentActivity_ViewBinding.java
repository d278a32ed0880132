/*
 * Wires the activity's title view through ButterKnife: the constructor looks it up in the given
 * root view, and unbind releases it.
 */
package com.mimenix.cltv.setting.payment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;

public class SmsPaymentActivity_ViewBinding implements Unbinder {
  private SmsPaymentActivity target;

  public SmsPaymentActivity_ViewBinding(SmsPaymentActivity target) {
    // Uses the window's decor view as the root, so the title is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public SmsPaymentActivity_ViewBinding(SmsPaymentActivity target, View source) {
    this.target = target;

    target.mainTitle = Utils.findRequiredViewAsType(source, R.id.main_title, "field 'mainTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    SmsPaymentActivity target = this.target;
    // Unbinding twice throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainTitle = null;
  }
}
