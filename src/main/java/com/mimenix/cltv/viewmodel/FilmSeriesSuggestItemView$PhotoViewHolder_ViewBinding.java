/*
 * Connects a FilmSeriesSuggestItemView.PhotoViewHolder to the six views of its row. The
 * constructor fills the holder's fields by id, and unbind clears them, which it can do only once.
 */
package com.mimenix.cltv.viewmodel;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;

public class FilmSeriesSuggestItemView$PhotoViewHolder_ViewBinding implements Unbinder {
  private FilmSeriesSuggestItemView.PhotoViewHolder target;

  public FilmSeriesSuggestItemView$PhotoViewHolder_ViewBinding(
      FilmSeriesSuggestItemView.PhotoViewHolder target, View source) {
    this.target = target;

    target.mImageView = Utils.findRequiredViewAsType(source, R.id.thumb, "field 'mImageView'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tittle, "field 'title'", TextView.class);
    // item is checked as a CardView here, so the layout's R.id.item must be a CardView or
    // construction throws.
    target.item = Utils.findRequiredViewAsType(source, R.id.item, "field 'item'", CardView.class);
    target.boderView = Utils.findRequiredView(source, R.id.boder_id, "field 'boderView'");
    target.img_course_free = Utils.findRequiredViewAsType(source, R.id.img_course_free, "field 'img_course_free'", ImageView.class);
    target.img_logo_films_new = Utils.findRequiredViewAsType(source, R.id.img_logo_films_new, "field 'img_logo_films_new'", ImageView.class);
  }

  @Override
  public void unbind() {
    FilmSeriesSuggestItemView.PhotoViewHolder target = this.target;
    // A repeated unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.title = null;
    target.item = null;
    target.boderView = null;
    target.img_course_free = null;
    target.img_logo_films_new = null;
  }
}
