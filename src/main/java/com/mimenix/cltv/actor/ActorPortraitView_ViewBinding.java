/*
 * Butter Knife binding for ActorPortraitView. The constructor looks up each annotated child by id
 * under the source view and stores it in the card's fields, and unbind sets those fields to null
 * again.
 */
package com.mimenix.cltv.actor;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;

public class ActorPortraitView_ViewBinding implements Unbinder {
  private ActorPortraitView target;

  @UiThread
  public ActorPortraitView_ViewBinding(ActorPortraitView target) {
    // The card is its own view root, so it serves both as the target and as the view that is
    // searched.
    this(target, target);
  }

  @UiThread
  public ActorPortraitView_ViewBinding(ActorPortraitView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // field name only appears in that error message.
    target.thumb = Utils.findRequiredViewAsType(source, R.id.thumb, "field 'thumb'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tittle, "field 'title'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_continues, "field 'mProgressBar'", ProgressBar.class);
    target.img_course_free = Utils.findRequiredViewAsType(source, R.id.img_course_free, "field 'img_course_free'", ImageView.class);
    target.img_logo_films_new = Utils.findRequiredViewAsType(source, R.id.img_logo_films_new, "field 'img_logo_films_new'", ImageView.class);
    target.item = Utils.findRequiredView(source, R.id.item, "field 'item'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ActorPortraitView target = this.target;
    // A second unbind is refused with IllegalStateException. target is cleared before the fields,
    // so the binder keeps no reference to the card.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.thumb = null;
    target.title = null;
    target.status = null;
    target.mProgressBar = null;
    target.img_course_free = null;
    target.img_logo_films_new = null;
    target.item = null;
  }
}
