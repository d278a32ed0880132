/*
 * Connects a related-clip row's views to its PhotoViewHolder with ButterKnife: the constructor
 * looks each id up in the row view, and unbind releases the holder, so a second call fails.
 */
package com.mimenix.cltv.viewmodel;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;

/**
 * Fills the three PhotoViewHolder fields from the row view and nulls them on unbind.
 */
public class ClipRelateItemView$PhotoViewHolder_ViewBinding implements Unbinder {
  private ClipRelateItemView.PhotoViewHolder target;

  public ClipRelateItemView$PhotoViewHolder_ViewBinding(ClipRelateItemView.PhotoViewHolder target, View source) {
    this.target = target;

    // Throws when the id is absent from the row layout or the view is not of the given type; the
    // quoted field name labels that error.
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.thumb, "field 'mImageView'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tittle, "field 'title'", TextView.class);
    target.item = Utils.findRequiredView(source, R.id.item, "field 'item'");
  }

  @Override
  public void unbind() {
    ClipRelateItemView.PhotoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.title = null;
    target.item = null;
  }
}
