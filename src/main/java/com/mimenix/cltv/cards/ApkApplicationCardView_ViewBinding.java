/*
 * Connects ApkApplicationCardView's fields to the views found by id under a source view; unbind
 * later clears them so the card no longer holds those views.
 */
package com.mimenix.cltv.cards;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;

public class ApkApplicationCardView_ViewBinding implements Unbinder {
  private ApkApplicationCardView target;

  public ApkApplicationCardView_ViewBinding(ApkApplicationCardView target) {
    // The card serves as both the object receiving the fields and the view tree searched for them.
    this(target, target);
  }

  public ApkApplicationCardView_ViewBinding(ApkApplicationCardView target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of the wrong type throws an exception that
    // names the field, e.g. "field 'thumb'".
    target.thumb = Utils.findRequiredViewAsType(source, R.id.thumb, "field 'thumb'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tittle, "field 'title'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.item = Utils.findRequiredView(source, R.id.item, "field 'item'");
  }

  @Override
  public void unbind() {
    ApkApplicationCardView target = this.target;
    // Calling unbind a second time throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.thumb = null;
    target.title = null;
    target.status = null;
    target.item = null;
  }
}
