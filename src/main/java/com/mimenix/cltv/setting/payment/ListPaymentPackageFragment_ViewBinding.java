/*
 * Binds the fragment's list and cancel-button fields to views in the inflated layout and routes
 * button clicks to cancelPayment. unbind reverses the binding.
 */
package com.mimenix.cltv.setting.payment;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;

public class ListPaymentPackageFragment_ViewBinding implements Unbinder {
  private ListPaymentPackageFragment target;

  private View cancelPaymentView;

  /**
   * Each required lookup throws when its id is missing from the source view, and the message names
   * the field.
   */
  public ListPaymentPackageFragment_ViewBinding(final ListPaymentPackageFragment target,
      View source) {
    this.target = target;

    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.list, "field 'mRecycler'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.cancel_payment, "field 'mCancel' and method 'cancelPayment'");
    target.mCancel = Utils.castView(view, R.id.cancel_payment, "field 'mCancel'", Button.class);
    // The button is kept here so that unbind can detach its listener.
    cancelPaymentView = view;
    // The debouncing listener suppresses rapid repeated clicks before calling cancelPayment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelPayment();
      }
    });
  }

  @Override
  public void unbind() {
    ListPaymentPackageFragment target = this.target;
    // A second unbind throws. The target is cleared first, so the fields are released once only.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mCancel = null;

    cancelPaymentView.setOnClickListener(null);
    cancelPaymentView = null;
  }
}
