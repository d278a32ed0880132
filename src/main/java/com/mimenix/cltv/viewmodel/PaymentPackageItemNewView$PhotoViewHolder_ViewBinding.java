/*
 * Fills the five view fields of a PaymentPackageItemNewView.PhotoViewHolder by looking up their
 * ids in the row view, and sets them back to null on unbind. The target holder is kept only until
 * unbind runs, so unbind works once and a second call throws. Each lookup fails at construction if
 * the id is missing from the layout or the view has a different type.
 */
package com.mimenix.cltv.viewmodel;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;
import com.mimenix.cltv.widget.VectorSupportTextView;

public class PaymentPackageItemNewView$PhotoViewHolder_ViewBinding implements Unbinder {
  private PaymentPackageItemNewView.PhotoViewHolder target;

  public PaymentPackageItemNewView$PhotoViewHolder_ViewBinding(
      PaymentPackageItemNewView.PhotoViewHolder target, View source) {
    this.target = target;

    target.mImageView = Utils.findRequiredViewAsType(source, R.id.thumb, "field 'mImageView'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    // The textView4 id fills tvTitle as a VectorSupportTextView, which lets the item view call
    // drawableCompat on it.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.textView4, "field 'tvTitle'", VectorSupportTextView.class);
    target.ivName = Utils.findRequiredViewAsType(source, R.id.ivName, "field 'ivName'", ImageView.class);
    target.ivShadows = Utils.findRequiredViewAsType(source, R.id.ivShadows, "field 'ivShadows'", ImageView.class);
  }

  @Override
  public void unbind() {
    PaymentPackageItemNewView.PhotoViewHolder target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.tvName = null;
    target.tvTitle = null;
    target.ivName = null;
    target.ivShadows = null;
  }
}
