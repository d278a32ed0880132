/*
 * Butter Knife binding for TrialSuccessFragment. It sends debounced clicks on the try button to
 * tryOneMonth and removes that listener on unbind.
 */
package com.mimenix.cltv.auth;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;

public class TrialSuccessFragment_ViewBinding implements Unbinder {
  private TrialSuccessFragment target;

  private View tryView;

  @UiThread
  public TrialSuccessFragment_ViewBinding(final TrialSuccessFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_try, "method 'tryOneMonth'");
    tryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tryOneMonth();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Throws if the bindings were already cleared. Otherwise it drops the fragment reference and
    // detaches the button's listener, so the view no longer calls the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    tryView.setOnClickListener(null);
    tryView = null;
  }
}
