/*
 * Connects a landscape suggestion card's holder to its layout. The constructor looks up each
 * required child of the source view by resource id and stores it in the matching holder field, and
 * unbind sets those fields back to null. unbind works once only, because it clears its own target
 * first and throws if the target is already gone.
 */
package com.mimenix.cltv.viewmodel;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;

public class FilmSingleCompletedSuggestLanscapeItemView$PhotoViewHolder_ViewBinding implements Unbinder {
  private FilmSingleCompletedSuggestLanscapeItemView.PhotoViewHolder target;

  public FilmSingleCompletedSuggestLanscapeItemView$PhotoViewHolder_ViewBinding(FilmSingleCompletedSuggestLanscapeItemView.PhotoViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field if the id is absent from the source
    // view or, for typed lookups, the view has another class.
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.thumb, "field 'mImageView'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tittle, "field 'title'", TextView.class);
    // item is taken as a plain View, so no class check is made for it.
    target.item = Utils.findRequiredView(source, R.id.item, "field 'item'");
    target.img_course_free = Utils.findRequiredViewAsType(source, R.id.img_course_free, "field 'img_course_free'", ImageView.class);
    target.img_logo_films_new = Utils.findRequiredViewAsType(source, R.id.img_logo_films_new, "field 'img_logo_films_new'", ImageView.class);
  }

  @Override
  public void unbind() {
    FilmSingleCompletedSuggestLanscapeItemView.PhotoViewHolder target = this.target;
    // A second call finds the target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.title = null;
    target.item = null;
    target.img_course_free = null;
    target.img_logo_films_new = null;
  }
}
