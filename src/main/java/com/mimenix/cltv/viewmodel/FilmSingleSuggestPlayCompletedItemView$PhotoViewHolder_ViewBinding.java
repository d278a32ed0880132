/*
 * Assigns the child views of a FilmSingleSuggestPlayCompletedItemView holder by resource id in the
 * constructor and sets them to null in unbind. unbind may be called only once, because it clears
 * its target and throws if it finds the target already cleared.
 */
package com.mimenix.cltv.viewmodel;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;

public class FilmSingleSuggestPlayCompletedItemView$PhotoViewHolder_ViewBinding implements Unbinder {
  private FilmSingleSuggestPlayCompletedItemView.PhotoViewHolder target;

  public FilmSingleSuggestPlayCompletedItemView$PhotoViewHolder_ViewBinding(FilmSingleSuggestPlayCompletedItemView.PhotoViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field if the id is missing from the source
    // view or, for typed lookups, the view has another class.
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.thumb, "field 'mImageView'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tittle, "field 'title'", TextView.class);
    // item is taken as a plain View, with no class check.
    target.item = Utils.findRequiredView(source, R.id.item, "field 'item'");
    target.img_course_free = Utils.findRequiredViewAsType(source, R.id.img_course_free, "field 'img_course_free'", ImageView.class);
    target.img_logo_films_new = Utils.findRequiredViewAsType(source, R.id.img_logo_films_new, "field 'img_logo_films_new'", ImageView.class);
  }

  @Override
  public void unbind() {
    FilmSingleSuggestPlayCompletedItemView.PhotoViewHolder target = this.target;
    // A repeated unbind throws here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.title = null;
    target.item = null;
    target.img_course_free = null;
    target.img_logo_films_new = null;
  }
}
