/*
 * Binds the six views of ListPaymentPackageNewActivity by id to its fields and clears them again
 * on unbind. The only state is the target reference, which unbind sets to null.
 */
package com.mimenix.cltv.setting.payment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;

public class ListPaymentPackageNewActivity_ViewBinding implements Unbinder {
  private ListPaymentPackageNewActivity target;

  /**
   * Looks views up from the window's decor view, which holds the whole activity layout.
   */
  public ListPaymentPackageNewActivity_ViewBinding(ListPaymentPackageNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredViewAsType throws when an id is missing from source or has the wrong view type,
   * naming the field in its message.
   */
  public ListPaymentPackageNewActivity_ViewBinding(ListPaymentPackageNewActivity target,
      View source) {
    this.target = target;

    target.rvPaymentPackage = Utils.findRequiredViewAsType(source, R.id.rvPaymentPackage, "field 'rvPaymentPackage'", RecyclerView.class);
    target.tvDescriptionShort = Utils.findRequiredViewAsType(source, R.id.tvDescriptionShort, "field 'tvDescriptionShort'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
    target.ivThumb = Utils.findRequiredViewAsType(source, R.id.ivThumb, "field 'ivThumb'", ImageView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.img_bg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'img_bg'", ImageView.class);
  }

  @Override
  public void unbind() {
    ListPaymentPackageNewActivity target = this.target;
    // The target is cleared before the fields, so a second unbind call throws instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPaymentPackage = null;
    target.tvDescriptionShort = null;
    target.tvDescription = null;
    target.ivThumb = null;
    target.tvPrice = null;
    target.img_bg = null;
  }
}
