/*
 * Connects the confirm and nope buttons of the confirmation layout to the fragment's confirm and
 * nope methods, and detaches both listeners again on unbind.
 */
package com.mimenix.cltv.setting.payment.cancel;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;

public class CancelPaymentPackageConfirmFragment_ViewBinding implements Unbinder {
  private CancelPaymentPackageConfirmFragment target;

  private View confirmView;
  private View nopeView;

  public CancelPaymentPackageConfirmFragment_ViewBinding(final CancelPaymentPackageConfirmFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.confirm, "method 'confirm'");
    confirmView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not start two code
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
    view = Utils.findRequiredView(source, R.id.nope, "method 'nope'");
    nopeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nope();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws because the target was already cleared. The listeners are removed so
    // the views no longer call into the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
    nopeView.setOnClickListener(null);
    nopeView = null;
  }
}
