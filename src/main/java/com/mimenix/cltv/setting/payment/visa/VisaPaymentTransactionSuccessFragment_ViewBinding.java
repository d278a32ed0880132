/*
 * Binds the info and date TextViews of the success layout into the fragment and sends clicks on
 * the go-home button to goHome. The button view is kept only in this class. After nulling the two
 * fragment fields, unbind uses it to remove the listener.
 */
package com.mimenix.cltv.setting.payment.visa;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;

public class VisaPaymentTransactionSuccessFragment_ViewBinding implements Unbinder {
  private VisaPaymentTransactionSuccessFragment target;

  private View btnGoHome;

  public VisaPaymentTransactionSuccessFragment_ViewBinding(
      final VisaPaymentTransactionSuccessFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing or the view is not a TextView.
    target.txtInfo = Utils.findRequiredViewAsType(source, R.id.info, "field 'txtInfo'", TextView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.date, "field 'txtDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_go_home, "method 'goHome'");
    btnGoHome = view;
    // The debouncing listener ignores a second click that comes before the first has been handled
    // on the main thread, so goHome runs once per quick burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.goHome();
      }
    });
  }

  @Override
  public void unbind() {
    VisaPaymentTransactionSuccessFragment target = this.target;
    // Single use: a second unbind throws because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtInfo = null;
    target.txtDate = null;

    btnGoHome.setOnClickListener(null);
    btnGoHome = null;
  }
}
