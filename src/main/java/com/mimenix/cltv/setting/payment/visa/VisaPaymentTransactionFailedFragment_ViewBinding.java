/*
 * Wires the retry and cancel buttons of the failed-transaction layout to the fragment's retryClick
 * and cancelClick methods. The fragment holds no fields for these buttons, so this class keeps the
 * two views itself. That lets unbind detach their listeners later.
 */
package com.mimenix.cltv.setting.payment.visa;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;

public class VisaPaymentTransactionFailedFragment_ViewBinding implements Unbinder {
  private VisaPaymentTransactionFailedFragment target;

  private View btnRetry;

  private View btnCancel;

  public VisaPaymentTransactionFailedFragment_ViewBinding(final VisaPaymentTransactionFailedFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing; the message names the method the button is
    // meant to call.
    view = Utils.findRequiredView(source, R.id.btn_retry, "method 'retryClick'");
    btnRetry = view;
    // The debouncing listener ignores a repeat click that arrives before the previous click has
    // been handled on the main thread, so a quick double tap runs retryClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.retryClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'cancelClick'");
    btnCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.cancelClick();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is only checked and cleared here; the listeners are then removed so the buttons
    // stop calling into the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    btnRetry.setOnClickListener(null);
    btnRetry = null;
    btnCancel.setOnClickListener(null);
    btnCancel = null;
  }
}
