/*
 * Looks up the picker's two ImageButtons and two caption TextViews by id under the given root and
 * stores them in the fragment's fields, failing on a missing or mistyped view. unbind nulls all
 * four so the fragment no longer holds the views.
 */
package com.mimenix.cltv.setting.payment.phonecard;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;

public class PhoneCardPaymentFragment_ViewBinding implements Unbinder {
  private PhoneCardPaymentFragment target;

  public PhoneCardPaymentFragment_ViewBinding(PhoneCardPaymentFragment target, View source) {
    this.target = target;

    target.viettel = Utils.findRequiredViewAsType(source, R.id.viettel, "field 'viettel'", ImageButton.class);
    target.mobifone = Utils.findRequiredViewAsType(source, R.id.mobifone, "field 'mobifone'", ImageButton.class);
    target.txtViettel = Utils.findRequiredViewAsType(source, R.id.txt_viettel, "field 'txtViettel'", TextView.class);
    target.txtMobifone = Utils.findRequiredViewAsType(source, R.id.txt_mobifone, "field 'txtMobifone'", TextView.class);
  }

  @Override
  public void unbind() {
    PhoneCardPaymentFragment target = this.target;
    // Calling unbind a second time throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viettel = null;
    target.mobifone = null;
    target.txtViettel = null;
    target.txtMobifone = null;
  }
}
