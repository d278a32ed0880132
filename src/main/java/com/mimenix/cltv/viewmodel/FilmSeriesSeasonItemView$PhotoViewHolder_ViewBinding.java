/*
 * Connects a FilmSeriesSeasonItemView.PhotoViewHolder to the views of one inflated row. The
 * constructor looks up six views by id and stores them in the holder's fields, and unbind sets
 * those fields back to null. The two calls must come in that order, and unbind can succeed only
 * once per binding object.
 */
package com.mimenix.cltv.viewmodel;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;

public class FilmSeriesSeasonItemView$PhotoViewHolder_ViewBinding implements Unbinder {
  private FilmSeriesSeasonItemView.PhotoViewHolder target;

  public FilmSeriesSeasonItemView$PhotoViewHolder_ViewBinding(
      FilmSeriesSeasonItemView.PhotoViewHolder target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing from source. The typed calls also fail if the
    // view has another class. The quoted field name is used in that error message.
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.thumb, "field 'mImageView'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tittle, "field 'title'", TextView.class);
    target.item = Utils.findRequiredView(source, R.id.item, "field 'item'");
    target.boderView = Utils.findRequiredView(source, R.id.boder_id, "field 'boderView'");
    target.img_course_free = Utils.findRequiredViewAsType(source, R.id.img_course_free, "field 'img_course_free'", ImageView.class);
    target.img_logo_films_new = Utils.findRequiredViewAsType(source, R.id.img_logo_films_new, "field 'img_logo_films_new'", ImageView.class);
  }

  @Override
  public void unbind() {
    FilmSeriesSeasonItemView.PhotoViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of returning quietly.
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
