/*
 * Resolves the ten child views a HomeLandscapeCardView uses into its package-visible fields by
 * resource id, and sets each back to null on unbind. Every lookup is required, so a layout that
 * lacks an id or holds the wrong view type fails here with an error naming the field. The
 * one-argument constructor searches the card itself.
 */
package com.mimenix.cltv.cards;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;

public class HomeLandscapeCardView_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind reads it and sets it to null before clearing the fields, so a
   * second unbind throws.
   */
  private HomeLandscapeCardView target;

  public HomeLandscapeCardView_ViewBinding(HomeLandscapeCardView target) {
    this(target, target);
  }

  public HomeLandscapeCardView_ViewBinding(HomeLandscapeCardView target, View source) {
    this.target = target;

    target.thumb = Utils.findRequiredViewAsType(source, R.id.thumb, "field 'thumb'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tittle, "field 'title'", TextView.class);
    target.title1 = Utils.findRequiredViewAsType(source, R.id.tittle1, "field 'title1'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_continues, "field 'mProgressBar'", ProgressBar.class);
    target.img_course_free = Utils.findRequiredViewAsType(source, R.id.img_course_free, "field 'img_course_free'", ImageView.class);
    target.img_logo_films_new = Utils.findRequiredViewAsType(source, R.id.img_logo_films_new, "field 'img_logo_films_new'", ImageView.class);
    target.item = Utils.findRequiredView(source, R.id.item, "field 'item'");
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    // item and bottomProgressBar are bound as plain View with no type check, unlike the other
    // fields.
    target.bottomProgressBar = Utils.findRequiredView(source, R.id.bottom_progress, "field 'bottomProgressBar'");
  }

  @Override
  public void unbind() {
    HomeLandscapeCardView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.thumb = null;
    target.title = null;
    target.title1 = null;
    target.status = null;
    target.mProgressBar = null;
    target.img_course_free = null;
    target.img_logo_films_new = null;
    target.item = null;
    target.time = null;
    target.bottomProgressBar = null;
  }
}
