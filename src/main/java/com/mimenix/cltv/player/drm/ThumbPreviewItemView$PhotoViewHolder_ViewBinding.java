/*
 * Finds the row's image, item view and time text in the inflated row layout and assigns them to
 * the view holder's fields. Unbind sets those fields back to null, and a second unbind throws.
 */
package com.mimenix.cltv.player.drm;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;

public class ThumbPreviewItemView$PhotoViewHolder_ViewBinding implements Unbinder {
  private ThumbPreviewItemView.PhotoViewHolder target;

  public ThumbPreviewItemView$PhotoViewHolder_ViewBinding(ThumbPreviewItemView.PhotoViewHolder target,
      View source) {
    this.target = target;

    target.mImageView = Utils.findRequiredViewAsType(source, R.id.photo, "field 'mImageView'", ImageView.class);
    // The item is looked up as a plain View with no type check, since the holder only needs its
    // focus and click handling.
    target.mItem = Utils.findRequiredView(source, R.id.item, "field 'mItem'");
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
  }

  @Override
  public void unbind() {
    ThumbPreviewItemView.PhotoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.mItem = null;
    target.txtTime = null;
  }
}
