/*
 * Connects a FilmSingleSuggestItemView holder to its layout. The constructor finds each required
 * child by id and assigns it to the holder, and unbind clears those fields once, throwing if it is
 * called again.
 */
package com.mimenix.cltv.viewmodel;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;

public class FilmSingleSuggestItemView$PhotoViewHolder_ViewBinding implements Unbinder {
  private FilmSingleSuggestItemView.PhotoViewHolder target;

  public FilmSingleSuggestItemView$PhotoViewHolder_ViewBinding(FilmSingleSuggestItemView.PhotoViewHolder target,
      View source) {
    this.target = target;

    target.mImageView = Utils.findRequiredViewAsType(source, R.id.thumb, "field 'mImageView'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tittle, "field 'title'", TextView.class);
    // item is looked up as a CardView because the focus listener changes its card elevation.
    target.item = Utils.findRequiredViewAsType(source, R.id.item, "field 'item'", CardView.class);
    // boderView stays an untyped View, since only its visibility is changed.
    target.boderView = Utils.findRequiredView(source, R.id.boder_id, "field 'boderView'");
  }

  @Override
  public void unbind() {
    FilmSingleSuggestItemView.PhotoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.title = null;
    target.item = null;
    target.boderView = null;
  }
}
