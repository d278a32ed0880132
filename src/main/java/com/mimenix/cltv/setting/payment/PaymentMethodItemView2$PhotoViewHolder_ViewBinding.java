/*
 * Wires the four views of a PaymentMethodItemView2 row into its holder: title, description, logo
 * and background thumbnail. Each lookup throws if its id is absent or the view has a different
 * type, so the row layout must contain all four. unbind nulls every field and the target, and a
 * second call throws because the target is already null.
 */
package com.mimenix.cltv.setting.payment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;

public class PaymentMethodItemView2$PhotoViewHolder_ViewBinding implements Unbinder {
  private PaymentMethodItemView2.PhotoViewHolder target;

  @UiThread
  public PaymentMethodItemView2$PhotoViewHolder_ViewBinding(PaymentMethodItemView2.PhotoViewHolder target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.ivLogo, "field 'ivLogo'", ImageView.class);
    target.thumb = Utils.findRequiredViewAsType(source, R.id.thumb, "field 'thumb'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentMethodItemView2.PhotoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvDescription = null;
    target.ivLogo = null;
    target.thumb = null;
  }
}
