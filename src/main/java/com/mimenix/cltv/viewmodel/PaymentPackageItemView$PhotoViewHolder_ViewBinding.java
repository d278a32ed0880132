/*
 * Looks up the image and card views of a PaymentPackageItemView.PhotoViewHolder by id when the
 * holder is built, and sets them to null on unbind. Because the target is cleared on the first
 * unbind, a second unbind throws. A missing id or a wrong view type fails at construction.
 */
package com.mimenix.cltv.viewmodel;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;

public class PaymentPackageItemView$PhotoViewHolder_ViewBinding implements Unbinder {
  private PaymentPackageItemView.PhotoViewHolder target;

  public PaymentPackageItemView$PhotoViewHolder_ViewBinding(
      PaymentPackageItemView.PhotoViewHolder target, View source) {
    this.target = target;

    target.mImageView = Utils.findRequiredViewAsType(source, R.id.thumb, "field 'mImageView'", ImageView.class);
    // item is the CardView whose background colour the item view switches when focus changes.
    target.item = Utils.findRequiredViewAsType(source, R.id.item, "field 'item'", CardView.class);
  }

  @Override
  public void unbind() {
    PaymentPackageItemView.PhotoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.item = null;
  }
}
