/*
 * Finds HomeLandscapeSearchView's thumbnail, title, status, live badge and container inside the
 * card and assigns them to its fields. Each lookup throws when the id is missing or the view has
 * the wrong type. unbind clears those fields once and throws if called again.
 */
package com.mimenix.cltv.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;

public class HomeLandscapeSearchView_ViewBinding implements Unbinder {
  private HomeLandscapeSearchView target;

  public HomeLandscapeSearchView_ViewBinding(HomeLandscapeSearchView target) {
    // The card is both the binding target and the view tree that is searched.
    this(target, target);
  }

  public HomeLandscapeSearchView_ViewBinding(HomeLandscapeSearchView target, View source) {
    this.target = target;

    target.thumb = Utils.findRequiredViewAsType(source, R.id.thumb, "field 'thumb'", ImageView.class);
    // The title field is filled from the view with id tittle.
    target.title = Utils.findRequiredViewAsType(source, R.id.tittle, "field 'title'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.live = Utils.findRequiredViewAsType(source, R.id.live, "field 'live'", TextView.class);
    target.item = Utils.findRequiredView(source, R.id.item, "field 'item'");
  }

  @Override
  public void unbind() {
    HomeLandscapeSearchView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.thumb = null;
    target.title = null;
    target.status = null;
    target.live = null;
    target.item = null;
  }
}
