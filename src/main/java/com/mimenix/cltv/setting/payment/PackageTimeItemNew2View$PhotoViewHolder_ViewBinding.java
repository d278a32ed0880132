/*
 * Connects a PackageTimeItemNew2View.PhotoViewHolder to its layout. The constructor looks up five
 * views in the source view by id and writes them straight into the holder's fields. unbind later
 * clears those fields, so the fields must not be private.
 */
package com.mimenix.cltv.setting.payment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;

public class PackageTimeItemNew2View$PhotoViewHolder_ViewBinding implements Unbinder {
  private PackageTimeItemNew2View.PhotoViewHolder target;

  public PackageTimeItemNew2View$PhotoViewHolder_ViewBinding(PackageTimeItemNew2View.PhotoViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from the layout or the view found
    // there is not the requested type.
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.thumb, "field 'mImageView'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvPromotion = Utils.findRequiredViewAsType(source, R.id.tvPromotion, "field 'tvPromotion'", TextView.class);
    target.textView7 = Utils.findRequiredViewAsType(source, R.id.textView7, "field 'textView7'", TextView.class);
  }

  @Override
  public void unbind() {
    PackageTimeItemNew2View.PhotoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.tvTitle = null;
    target.tvPrice = null;
    target.tvPromotion = null;
    target.textView7 = null;
  }
}
