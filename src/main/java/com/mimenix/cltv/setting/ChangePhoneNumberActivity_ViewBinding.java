/*
 * Binds the activity's title view and releases it. The constructors find the view by id under a
 * root view and store it on the activity, and unbind clears it again.
 */
package com.mimenix.cltv.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;

public class ChangePhoneNumberActivity_ViewBinding implements Unbinder {
  private ChangePhoneNumberActivity target;

  public ChangePhoneNumberActivity_ViewBinding(ChangePhoneNumberActivity target) {
    // With no root given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public ChangePhoneNumberActivity_ViewBinding(ChangePhoneNumberActivity target, View source) {
    this.target = target;

    target.mainTitle = Utils.findRequiredViewAsType(source, R.id.main_title, "field 'mainTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    ChangePhoneNumberActivity target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainTitle = null;
  }
}
