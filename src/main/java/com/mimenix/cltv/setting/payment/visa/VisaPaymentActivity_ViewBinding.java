/*
 * Generated ButterKnife binding that finds the required main_title view for VisaPaymentActivity.
 * unbind clears it and throws if called twice.
 */
package com.mimenix.cltv.setting.payment.visa;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;

public class VisaPaymentActivity_ViewBinding implements Unbinder {
  private VisaPaymentActivity target;

  /**
   * Binds against the window's decor view, so it only finds main_title after the activity's
   * content view has been set; a missing view makes the required lookup throw.
   */
  public VisaPaymentActivity_ViewBinding(VisaPaymentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VisaPaymentActivity_ViewBinding(VisaPaymentActivity target, View source) {
    this.target = target;

    target.mainTitle = Utils.findRequiredViewAsType(source, R.id.main_title, "field 'mainTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    VisaPaymentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainTitle = null;
  }
}
