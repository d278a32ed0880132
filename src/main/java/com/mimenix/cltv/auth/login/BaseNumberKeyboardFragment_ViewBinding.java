/*
 * Connects a BaseNumberKeyboardFragment's numberKeyboard field to the view with id number_keyboard
 * inside a root view, and disconnects it on unbind; subclass bindings call this constructor first
 * and this unbind last.
 */
package com.mimenix.cltv.auth.login;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;
import com.mimenix.cltv.widget.NumberKeyboard;

public class BaseNumberKeyboardFragment_ViewBinding implements Unbinder {
  private BaseNumberKeyboardFragment target;

  public BaseNumberKeyboardFragment_ViewBinding(BaseNumberKeyboardFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is missing or has another type, so the failure
    // appears at bind time.
    target.numberKeyboard = Utils.findRequiredViewAsType(source, R.id.number_keyboard, "field 'numberKeyboard'", NumberKeyboard.class);
  }

  @Override
  public void unbind() {
    BaseNumberKeyboardFragment target = this.target;
    // target is nulled right after this check, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.numberKeyboard = null;
  }
}
