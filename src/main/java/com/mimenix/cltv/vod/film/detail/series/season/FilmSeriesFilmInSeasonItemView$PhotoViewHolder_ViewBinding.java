/*
 * Looks up each child view of a PhotoViewHolder card by resource id and stores it in the matching
 * holder field, and unbind later clears those fields. The constructor fills every field at once,
 * so the card layout must contain all nine ids.
 */
package com.mimenix.cltv.vod.film.detail.series.season;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;

public class FilmSeriesFilmInSeasonItemView$PhotoViewHolder_ViewBinding implements Unbinder {
  private FilmSeriesFilmInSeasonItemView.PhotoViewHolder target;

  public FilmSeriesFilmInSeasonItemView$PhotoViewHolder_ViewBinding(
      FilmSeriesFilmInSeasonItemView.PhotoViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if source has no view with that id or the view has another type; the
    // quoted field name only appears in that error message.
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.thumb, "field 'mImageView'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tittle, "field 'title'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.item = Utils.findRequiredView(source, R.id.item, "field 'item'");
    target.zoomItem = Utils.findRequiredView(source, R.id.zoomItem, "field 'zoomItem'");
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_continues, "field 'mProgressBar'", ProgressBar.class);
    target.boderView = Utils.findRequiredView(source, R.id.boder_id, "field 'boderView'");
    target.img_course_free = Utils.findRequiredViewAsType(source, R.id.img_course_free, "field 'img_course_free'", ImageView.class);
    target.img_logo_films_new = Utils.findRequiredViewAsType(source, R.id.img_logo_films_new, "field 'img_logo_films_new'", ImageView.class);
  }

  @Override
  public void unbind() {
    FilmSeriesFilmInSeasonItemView.PhotoViewHolder target = this.target;
    // The first unbind nulls target, so any later call throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.title = null;
    target.status = null;
    target.item = null;
    target.zoomItem = null;
    target.mProgressBar = null;
    target.boderView = null;
    target.img_course_free = null;
    target.img_logo_films_new = null;
  }
}
