/*
 * Binds the package screen's title and current-package texts by id, either from the window's decor
 * view or from a given root view. Unbinding clears both fields and drops the target, so a second
 * unbind throws.
 */
package com.mimenix.cltv.setting.payment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;

public class ListPaymentPackageActivity_ViewBinding implements Unbinder {
  private ListPaymentPackageActivity target;

  @UiThread
  public ListPaymentPackageActivity_ViewBinding(ListPaymentPackageActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ListPaymentPackageActivity_ViewBinding(ListPaymentPackageActivity target, View source) {
    this.target = target;

    target.mainTitle = Utils.findRequiredViewAsType(source, R.id.main_title, "field 'mainTitle'", TextView.class);
    target.txtCurrent = Utils.findRequiredViewAsType(source, R.id.txt_current, "field 'txtCurrent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListPaymentPackageActivity target = this.target;
    // Guards against a second unbind, because target is nulled straight after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainTitle = null;
    target.txtCurrent = null;
  }
}
