/*
 * Connects a SizeSubButton's sound, mainBtn and check fields to the views with ids txtSound, main
 * and check under a source view, and sets them back to null on unbind. Each lookup throws if the
 * view is missing or, for the two typed lookups, is of the wrong class.
 */
package com.mimenix.cltv.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;

public class SizeSubButton_ViewBinding implements Unbinder {
  private SizeSubButton target;

  public SizeSubButton_ViewBinding(SizeSubButton target) {
    this(target, target);
  }

  public SizeSubButton_ViewBinding(SizeSubButton target, View source) {
    this.target = target;

    target.sound = Utils.findRequiredViewAsType(source, R.id.txtSound, "field 'sound'", TextView.class);
    target.mainBtn = Utils.findRequiredViewAsType(source, R.id.main, "field 'mainBtn'", LinearLayout.class);
    target.check = Utils.findRequiredView(source, R.id.check, "field 'check'");
  }

  @Override
  public void unbind() {
    SizeSubButton target = this.target;
    // A second unbind fails here, because the target reference was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sound = null;
    target.mainBtn = null;
    target.check = null;
  }
}
