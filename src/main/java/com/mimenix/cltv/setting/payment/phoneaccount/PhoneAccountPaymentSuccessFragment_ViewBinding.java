/*
 * Binds the success fragment's date and info text views. Clicks on the go-home and add-more
 * buttons go to goHome and addMore through debouncing listeners. Both button views are kept in
 * fields so unbind can remove their listeners after nulling the text-view fields. A second unbind
 * throws, because the first clears the target reference.
 */
package com.mimenix.cltv.setting.payment.phoneaccount;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;

public class PhoneAccountPaymentSuccessFragment_ViewBinding implements Unbinder {
  private PhoneAccountPaymentSuccessFragment target;

  private View goHomeView;

  private View addMoreView;

  public PhoneAccountPaymentSuccessFragment_ViewBinding(
      final PhoneAccountPaymentSuccessFragment target, View source) {
    this.target = target;

    View view;
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.date, "field 'txtDate'", TextView.class);
    target.txtInfo = Utils.findRequiredViewAsType(source, R.id.info, "field 'txtInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_go_home, "method 'goHome'");
    goHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goHome();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_more, "method 'addMore'");
    addMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addMore();
      }
    });
  }

  @Override
  public void unbind() {
    PhoneAccountPaymentSuccessFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtDate = null;
    target.txtInfo = null;

    // Listeners are removed so the buttons no longer hold the fragment through the captured
    // target.
    goHomeView.setOnClickListener(null);
    goHomeView = null;
    addMoreView.setOnClickListener(null);
    addMoreView = null;
  }
}
