/*
 * Binds ActorLandscapeView's ten annotated child views by id, and unbind clears them. With the
 * one-argument constructor the card is its own source view, so binding must run after the layout
 * is inflated into it. A missing or wrongly typed child makes the lookup throw.
 */
package com.mimenix.cltv.actor;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;

public class ActorLandscapeView_ViewBinding implements Unbinder {
  private ActorLandscapeView target;

  public ActorLandscapeView_ViewBinding(ActorLandscapeView target) {
    this(target, target);
  }

  public ActorLandscapeView_ViewBinding(ActorLandscapeView target, View source) {
    this.target = target;

    target.thumb = Utils.findRequiredViewAsType(source, R.id.thumb, "field 'thumb'", ImageView.class);
    // The field named title is bound to id tittle, and title1 to tittle1.
    target.title = Utils.findRequiredViewAsType(source, R.id.tittle, "field 'title'", TextView.class);
    target.title1 = Utils.findRequiredViewAsType(source, R.id.tittle1, "field 'title1'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_continues, "field 'mProgressBar'", ProgressBar.class);
    target.img_course_free = Utils.findRequiredViewAsType(source, R.id.img_course_free, "field 'img_course_free'", ImageView.class);
    target.img_logo_films_new = Utils.findRequiredViewAsType(source, R.id.img_logo_films_new, "field 'img_logo_films_new'", ImageView.class);
    // item and bottomProgressBar are looked up as plain View, so any widget class fits.
    target.item = Utils.findRequiredView(source, R.id.item, "field 'item'");
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.bottomProgressBar = Utils.findRequiredView(source, R.id.bottom_progress, "field 'bottomProgressBar'");
  }

  @Override
  public void unbind() {
    ActorLandscapeView target = this.target;
    // Throws on a second call, because target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the card's references to its children.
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
