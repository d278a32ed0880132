/*
 * Attaches the twelve views of a KolVideoViewMaybeEnjoyHolder card holder and detaches them again.
 * The constructor finds each view by id in the inflated card layout and stores it in the matching
 * holder field. Typed lookups also check the view's type, while item and bottomProgressBar are
 * kept as plain views. Once unbind runs, every field is set back to null and the binding cannot be
 * used again.
 */
package com.mimenix.cltv.vod.kol.detail.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fa.loader.widget.FAImageView;
import com.mimenix.cltv.R;

public class KolVideoViewMaybeEnjoyHolder$itemViewHolder_ViewBinding implements Unbinder {
  private KolVideoViewMaybeEnjoyHolder.itemViewHolder target;

  public KolVideoViewMaybeEnjoyHolder$itemViewHolder_ViewBinding(
      KolVideoViewMaybeEnjoyHolder.itemViewHolder target, View source) {
    this.target = target;

    // Each lookup fails as soon as the card is created if its id is missing from the layout, so a
    // layout edit that drops one of these views shows up at once.
    target.thumb = Utils.findRequiredViewAsType(source, R.id.thumb, "field 'thumb'", FAImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tittle, "field 'title'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_continues, "field 'mProgressBar'", ProgressBar.class);
    target.img_course_free = Utils.findRequiredViewAsType(source, R.id.img_course_free, "field 'img_course_free'", ImageView.class);
    target.img_logo_films_new = Utils.findRequiredViewAsType(source, R.id.img_logo_films_new, "field 'img_logo_films_new'", ImageView.class);
    target.ivAutoNext = Utils.findRequiredViewAsType(source, R.id.ivAutoNext, "field 'ivAutoNext'", ImageView.class);
    target.item = Utils.findRequiredView(source, R.id.item, "field 'item'");
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.tvSubscribe = Utils.findRequiredViewAsType(source, R.id.tvSubscribe, "field 'tvSubscribe'", TextView.class);
    target.tvQuality = Utils.findRequiredViewAsType(source, R.id.tvQuality, "field 'tvQuality'", TextView.class);
    target.bottomProgressBar = Utils.findRequiredView(source, R.id.bottom_progress, "field 'bottomProgressBar'");
  }

  @Override
  public void unbind() {
    KolVideoViewMaybeEnjoyHolder.itemViewHolder target = this.target;
    // Guards against a second unbind, since the first call clears the target reference just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.thumb = null;
    target.title = null;
    target.status = null;
    target.mProgressBar = null;
    target.img_course_free = null;
    target.img_logo_films_new = null;
    target.ivAutoNext = null;
    target.item = null;
    target.time = null;
    target.tvSubscribe = null;
    target.tvQuality = null;
    target.bottomProgressBar = null;
  }
}
