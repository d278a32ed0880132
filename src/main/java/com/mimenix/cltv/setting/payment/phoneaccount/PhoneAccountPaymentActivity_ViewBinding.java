/*
 * Wires the activity's title view. The constructors find R.id.main_title under a root view and
 * assign it to mainTitle. unbind clears that reference and the stored target, so a second unbind
 * fails.
 */
package com.mimenix.cltv.setting.payment.phoneaccount;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;

public class PhoneAccountPaymentActivity_ViewBinding implements Unbinder {
  private PhoneAccountPaymentActivity target;

  public PhoneAccountPaymentActivity_ViewBinding(PhoneAccountPaymentActivity target) {
    // The one-argument form searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PhoneAccountPaymentActivity_ViewBinding(PhoneAccountPaymentActivity target, View source) {
    this.target = target;

    target.mainTitle = Utils.findRequiredViewAsType(source, R.id.main_title, "field 'mainTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    PhoneAccountPaymentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainTitle = null;
  }
}
