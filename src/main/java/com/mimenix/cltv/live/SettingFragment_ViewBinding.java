/*
 * Binds the channel and publisher buttons of SettingFragment to views found by id in the given
 * source view, and clears them again on unbind.
 */
package com.mimenix.cltv.live;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;

public class SettingFragment_ViewBinding implements Unbinder {
  private SettingFragment target;

  public SettingFragment_ViewBinding(SettingFragment target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the view is missing or is not a Button.
    target.channel = Utils.findRequiredViewAsType(source, R.id.channel, "field 'channel'", Button.class);
    target.publisher = Utils.findRequiredViewAsType(source, R.id.publisher, "field 'publisher'", Button.class);
  }

  @Override
  public void unbind() {
    SettingFragment target = this.target;
    // A second unbind throws, because the first call drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.channel = null;
    target.publisher = null;
  }
}
