/*
 * Populates the eleven view fields of KolLandscapeCardView from its inflated layout and nulls them
 * all on unbind.
 */
package com.mimenix.cltv.cards;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;

public class KolLandscapeCardView_ViewBinding implements Unbinder {
  private KolLandscapeCardView target;

  /**
   * With no separate source, the card itself is searched for every id.
   */
  public KolLandscapeCardView_ViewBinding(KolLandscapeCardView target) {
    this(target, target);
  }

  /**
   * Each lookup fails if the id is not under source or, for typed fields, if the view is not of
   * the stated class.
   */
  public KolLandscapeCardView_ViewBinding(KolLandscapeCardView target, View source) {
    this.target = target;

    target.thumb = Utils.findRequiredViewAsType(source, R.id.thumb, "field 'thumb'", ImageView.class);
    // The title field comes from the id spelled tittle, as in the card's @BindView.
    target.title = Utils.findRequiredViewAsType(source, R.id.tittle, "field 'title'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_continues, "field 'mProgressBar'", ProgressBar.class);
    target.img_course_free = Utils.findRequiredViewAsType(source, R.id.img_course_free, "field 'img_course_free'", ImageView.class);
    target.img_logo_films_new = Utils.findRequiredViewAsType(source, R.id.img_logo_films_new, "field 'img_logo_films_new'", ImageView.class);
    // item and bottomProgressBar are bound as plain Views, so any view class under those ids is
    // accepted.
    target.item = Utils.findRequiredView(source, R.id.item, "field 'item'");
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.tvSubscribe = Utils.findRequiredViewAsType(source, R.id.tvSubscribe, "field 'tvSubscribe'", TextView.class);
    target.tvQuality = Utils.findRequiredViewAsType(source, R.id.tvQuality, "field 'tvQuality'", TextView.class);
    target.bottomProgressBar = Utils.findRequiredView(source, R.id.bottom_progress, "field 'bottomProgressBar'");
  }

  @Override
  public void unbind() {
    KolLandscapeCardView target = this.target;
    // target is read into a local and then nulled, so a second unbind hits the null check and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.thumb = null;
    target.title = null;
    target.status = null;
    target.mProgressBar = null;
    target.img_course_free = null;
    target.img_logo_films_new = null;
    target.item = null;
    target.time = null;
    target.tvSubscribe = null;
    target.tvQuality = null;
    target.bottomProgressBar = null;
  }
}
