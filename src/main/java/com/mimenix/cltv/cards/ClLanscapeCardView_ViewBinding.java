/*
 * Binds ClLanscapeCardView's five view fields by id under a source view and clears them on unbind.
 * After unbind, updateUi and setSelected would dereference null fields.
 */
package com.mimenix.cltv.cards;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;

public class ClLanscapeCardView_ViewBinding implements Unbinder {
  private ClLanscapeCardView target;

  public ClLanscapeCardView_ViewBinding(ClLanscapeCardView target) {
    // The card is searched for its own child views.
    this(target, target);
  }

  public ClLanscapeCardView_ViewBinding(ClLanscapeCardView target, View source) {
    this.target = target;

    target.thumb = Utils.findRequiredViewAsType(source, R.id.thumb, "field 'thumb'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tittle, "field 'title'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.item = Utils.findRequiredView(source, R.id.item, "field 'item'");
    // time is a required view too, so the inflated layout must contain R.id.time or binding
    // throws.
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
  }

  @Override
  public void unbind() {
    ClLanscapeCardView target = this.target;
    // Unbinding twice throws, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.thumb = null;
    target.title = null;
    target.status = null;
    target.item = null;
    target.time = null;
  }
}
