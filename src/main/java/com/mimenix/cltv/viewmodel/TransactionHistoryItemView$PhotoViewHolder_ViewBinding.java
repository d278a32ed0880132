/*
 * The constructor finds the row container and its four text views for time, package, value and
 * code by id in the given view and stores each in the holder; unbind nulls all five and the
 * target.
 */
package com.mimenix.cltv.viewmodel;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;

public class TransactionHistoryItemView$PhotoViewHolder_ViewBinding implements Unbinder {
  private TransactionHistoryItemView.PhotoViewHolder target;

  public TransactionHistoryItemView$PhotoViewHolder_ViewBinding(
      TransactionHistoryItemView.PhotoViewHolder target, View source) {
    this.target = target;

    // Each lookup fails at once if its id is missing from the layout, with the quoted field name
    // in the error message.
    target.item = Utils.findRequiredView(source, R.id.item, "field 'item'");
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'txtTime'", TextView.class);
    target.txtPackage = Utils.findRequiredViewAsType(source, R.id.pay_package, "field 'txtPackage'", TextView.class);
    target.txtVal = Utils.findRequiredViewAsType(source, R.id.pay_val, "field 'txtVal'", TextView.class);
    target.txtCode = Utils.findRequiredViewAsType(source, R.id.pay_code, "field 'txtCode'", TextView.class);
  }

  @Override
  public void unbind() {
    TransactionHistoryItemView.PhotoViewHolder target = this.target;
    // A second unbind call fails here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item = null;
    target.txtTime = null;
    target.txtPackage = null;
    target.txtVal = null;
    target.txtCode = null;
  }
}
