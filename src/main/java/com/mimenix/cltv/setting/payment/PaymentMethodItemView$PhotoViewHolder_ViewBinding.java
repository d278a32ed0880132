/*
 * Connects a PaymentMethodItemView row holder to its layout by finding the txt_title TextView
 * under the row root and storing it in txtTitle. The lookup throws if that id is missing or the
 * view is not a TextView. unbind nulls both the field and the target, so calling it twice throws.
 */
package com.mimenix.cltv.setting.payment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;

public class PaymentMethodItemView$PhotoViewHolder_ViewBinding implements Unbinder {
  private PaymentMethodItemView.PhotoViewHolder target;

  @UiThread
  public PaymentMethodItemView$PhotoViewHolder_ViewBinding(PaymentMethodItemView.PhotoViewHolder target,
      View source) {
    this.target = target;

    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentMethodItemView.PhotoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
  }
}
