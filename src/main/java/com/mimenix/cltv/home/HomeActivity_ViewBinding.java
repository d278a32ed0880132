/*
 * Looks up the required topPanel view under the source view and stores it in the activity's
 * topPanel field, then clears that field in unbind. The target reference is nulled before the
 * field, so unbind works only once and a second call throws IllegalStateException.
 */
package com.mimenix.cltv.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  public HomeActivity_ViewBinding(HomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    this.target = target;

    target.topPanel = Utils.findRequiredView(source, R.id.topPanel, "field 'topPanel'");
  }

  @Override
  public void unbind() {
    HomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topPanel = null;
  }
}
