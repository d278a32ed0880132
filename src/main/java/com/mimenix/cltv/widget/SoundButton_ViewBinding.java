/*
 * Connects a SoundButton's sound, mainBtn and check fields to the views with ids txtSound, main1
 * and check under a source view, and sets them back to null on unbind. A missing view, or a typed
 * one of the wrong class, makes the constructor throw.
 */
package com.mimenix.cltv.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;

public class SoundButton_ViewBinding implements Unbinder {
  private SoundButton target;

  public SoundButton_ViewBinding(SoundButton target) {
    this(target, target);
  }

  public SoundButton_ViewBinding(SoundButton target, View source) {
    this.target = target;

    target.sound = Utils.findRequiredViewAsType(source, R.id.txtSound, "field 'sound'", TextView.class);
    target.mainBtn = Utils.findRequiredViewAsType(source, R.id.main1, "field 'mainBtn'", LinearLayout.class);
    target.check = Utils.findRequiredView(source, R.id.check, "field 'check'");
  }

  @Override
  public void unbind() {
    SoundButton target = this.target;
    // Calling unbind twice throws here, because the target reference was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sound = null;
    target.mainBtn = null;
    target.check = null;
  }
}
