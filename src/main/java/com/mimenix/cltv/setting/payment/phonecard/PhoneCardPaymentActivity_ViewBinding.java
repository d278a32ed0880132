/*
 * Wires PhoneCardPaymentActivity's two TextView fields to R.id.main_title and R.id.txt_des, and
 * fails fast if either view is missing or of another type. unbind nulls them again.
 */
package com.mimenix.cltv.setting.payment.phonecard;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;

public class PhoneCardPaymentActivity_ViewBinding implements Unbinder {
  private PhoneCardPaymentActivity target;

  public PhoneCardPaymentActivity_ViewBinding(PhoneCardPaymentActivity target) {
    // Without an explicit root, the views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PhoneCardPaymentActivity_ViewBinding(PhoneCardPaymentActivity target, View source) {
    this.target = target;

    target.mainTitle = Utils.findRequiredViewAsType(source, R.id.main_title, "field 'mainTitle'", TextView.class);
    target.txtGuide = Utils.findRequiredViewAsType(source, R.id.txt_des, "field 'txtGuide'", TextView.class);
  }

  @Override
  public void unbind() {
    PhoneCardPaymentActivity target = this.target;
    // A second unbind throws, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainTitle = null;
    target.txtGuide = null;
  }
}
