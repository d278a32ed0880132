/*
 * Connects a SubButton's sound, mainBtn and check fields to the views with ids txtSound, main and
 * check under a source view, and clears them on unbind. A missing view, or a typed one of the
 * wrong class, makes binding throw.
 */
package com.mimenix.cltv.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;

public class SubButton_ViewBinding implements Unbinder {
  private SubButton target;

  public SubButton_ViewBinding(SubButton target) {
    this(target, target);
  }

  public SubButton_ViewBinding(SubButton target, View source) {
    this.target = target;

    target.sound = Utils.findRequiredViewAsType(source, R.id.txtSound, "field 'sound'", TextView.class);
    target.mainBtn = Utils.findRequiredViewAsType(source, R.id.main, "field 'mainBtn'", LinearLayout.class);
    target.check = Utils.findRequiredView(source, R.id.check, "field 'check'");
  }

  @Override
  public void unbind() {
    SubButton target = this.target;
    // A second unbind fails here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sound = null;
    target.mainBtn = null;
    target.check = null;
  }
}
