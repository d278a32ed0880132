/*
 * Connects a PackageTimeItemNewView.PhotoViewHolder to its layout. The constructor finds seven
 * views by id and assigns them to the holder's fields. unbind nulls them all and can succeed only
 * once.
 */
package com.mimenix.cltv.setting.payment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;

public class PackageTimeItemNewView$PhotoViewHolder_ViewBinding implements Unbinder {
  private PackageTimeItemNewView.PhotoViewHolder target;

  public PackageTimeItemNewView$PhotoViewHolder_ViewBinding(PackageTimeItemNewView.PhotoViewHolder target,
      View source) {
    this.target = target;

    target.mImageView = Utils.findRequiredViewAsType(source, R.id.thumb, "field 'mImageView'", ImageView.class);
    // ivShadow is read from the view whose id is item.
    target.ivShadow = Utils.findRequiredViewAsType(source, R.id.item, "field 'ivShadow'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tvMonth, "field 'tvMonth'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvPromotion = Utils.findRequiredViewAsType(source, R.id.tvPromotion, "field 'tvPromotion'", TextView.class);
    // circleColor must be an ImageView in the layout, or the lookup throws.
    target.circleColor = Utils.findRequiredViewAsType(source, R.id.circleColor, "field 'circleColor'", ImageView.class);
  }

  @Override
  public void unbind() {
    PackageTimeItemNewView.PhotoViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.ivShadow = null;
    target.tvTitle = null;
    target.tvMonth = null;
    target.tvPrice = null;
    target.tvPromotion = null;
    target.circleColor = null;
  }
}
