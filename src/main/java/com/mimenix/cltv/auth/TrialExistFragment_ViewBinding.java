/*
 * Butter Knife binding for TrialExistFragment. It finds the yes and no buttons in the fragment's
 * view, routes their debounced clicks to yesClick and cancelClick, and keeps both views so unbind
 * can remove the listeners.
 */
package com.mimenix.cltv.auth;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;

public class TrialExistFragment_ViewBinding implements Unbinder {
  private TrialExistFragment target;

  private View yesView;

  private View noView;

  @UiThread
  public TrialExistFragment_ViewBinding(final TrialExistFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_yes, "method 'yesClick'");
    yesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.yesClick();
      }
    });
    // The same local view variable is reused, so each button is copied to its own field before the
    // next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.btn_no, "method 'cancelClick'");
    noView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target first makes any second call throw. The listeners are then removed from both
    // buttons.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    yesView.setOnClickListener(null);
    yesView = null;
    noView.setOnClickListener(null);
    noView = null;
  }
}
