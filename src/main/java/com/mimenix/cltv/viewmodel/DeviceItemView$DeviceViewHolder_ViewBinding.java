/*
 * Connects a device row's check box and OS label to its DeviceViewHolder with ButterKnife; unbind
 * releases them and fails if called twice.
 */
package com.mimenix.cltv.viewmodel;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;

public class DeviceItemView$DeviceViewHolder_ViewBinding implements Unbinder {
  private DeviceItemView.DeviceViewHolder target;

  public DeviceItemView$DeviceViewHolder_ViewBinding(DeviceItemView.DeviceViewHolder target,
      View source) {
    this.target = target;

    // Throws when the id is absent or the view is not a CheckBox, naming the field in the message.
    target.check = Utils.findRequiredViewAsType(source, R.id.check, "field 'check'", CheckBox.class);
    target.os = Utils.findRequiredViewAsType(source, R.id.os, "field 'os'", TextView.class);
  }

  @Override
  public void unbind() {
    DeviceItemView.DeviceViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.check = null;
    target.os = null;
  }
}
