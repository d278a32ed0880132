/*
 * Connects a PackageTimeItemView.PhotoViewHolder to its layout. The constructor finds four views
 * by id and assigns them to the holder. unbind sets them back to null and throws if it has already
 * run.
 */
package com.mimenix.cltv.setting.payment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;

public class PackageTimeItemView$PhotoViewHolder_ViewBinding implements Unbinder {
  private PackageTimeItemView.PhotoViewHolder target;

  public PackageTimeItemView$PhotoViewHolder_ViewBinding(PackageTimeItemView.PhotoViewHolder target,
      View source) {
    this.target = target;

    target.mImageView = Utils.findRequiredViewAsType(source, R.id.thumb, "field 'mImageView'", ImageView.class);
    // item is looked up as a plain View without a type check, while the other three fields must
    // match their declared types.
    target.item = Utils.findRequiredView(source, R.id.item, "field 'item'");
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'txtPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    PackageTimeItemView.PhotoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.item = null;
    target.txtTitle = null;
    target.txtPrice = null;
  }
}
