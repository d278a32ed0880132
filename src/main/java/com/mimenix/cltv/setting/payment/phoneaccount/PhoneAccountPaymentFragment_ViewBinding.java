/*
 * Connects the payment fragment to its layout. The constructor finds the four required views under
 * the source view, assigns them to the fragment's fields, and attaches a debouncing click listener
 * to the confirm button that calls checkPayment. unbind reverses this by nulling the fields and
 * removing the listener. A second unbind throws, because the target is already cleared.
 */
package com.mimenix.cltv.setting.payment.phoneaccount;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;

public class PhoneAccountPaymentFragment_ViewBinding implements Unbinder {
  private PhoneAccountPaymentFragment target;

  /**
   * Kept so unbind can detach the click listener from the confirm button.
   */
  private View confirmPaymentView;

  public PhoneAccountPaymentFragment_ViewBinding(final PhoneAccountPaymentFragment target, View source) {
    this.target = target;

    View view;
    target.txtConTent = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'txtConTent'", TextView.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.txt_payment_phone_number, "field 'mPhone'", TextView.class);
    target.mStatus = Utils.findRequiredViewAsType(source, R.id.txt_status, "field 'mStatus'", TextView.class);
    target.mContent = Utils.findRequiredView(source, R.id.view_phone_payment_content, "field 'mContent'");
    view = Utils.findRequiredView(source, R.id.cliptv_confirm_payment, "method 'checkPayment'");
    confirmPaymentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkPayment();
      }
    });
  }

  @Override
  public void unbind() {
    PhoneAccountPaymentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtConTent = null;
    target.mPhone = null;
    target.mStatus = null;
    target.mContent = null;

    // Removing the listener drops the button's reference to the fragment, which the anonymous
    // listener holds through the captured target.
    confirmPaymentView.setOnClickListener(null);
    confirmPaymentView = null;
  }
}
