/*
 * Assigns the fragment's cardSeri and cardId from R.id.card_seri and R.id.card_id under the given
 * root view, and fails if either is missing or not a TextView. unbind clears both.
 */
package com.mimenix.cltv.setting.payment.phonecard;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;

public class PhoneCardPaymentCodeFragment_ViewBinding implements Unbinder {
  private PhoneCardPaymentCodeFragment target;

  public PhoneCardPaymentCodeFragment_ViewBinding(PhoneCardPaymentCodeFragment target, View source) {
    this.target = target;

    target.cardSeri = Utils.findRequiredViewAsType(source, R.id.card_seri, "field 'cardSeri'", TextView.class);
    target.cardId = Utils.findRequiredViewAsType(source, R.id.card_id, "field 'cardId'", TextView.class);
  }

  @Override
  public void unbind() {
    PhoneCardPaymentCodeFragment target = this.target;
    // Unbinding twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardSeri = null;
    target.cardId = null;
  }
}
