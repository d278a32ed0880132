/*
 * Butter Knife binding for NoSignalFragment. It wires the two buttons' clicks to loginAuto and
 * login, and keeps the button views so unbind can detach their listeners.
 */
package com.mimenix.cltv.auth;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;

public class NoSignalFragment_ViewBinding implements Unbinder {
  private NoSignalFragment target;

  private View tryView;

  private View tryLoginView;

  @UiThread
  public NoSignalFragment_ViewBinding(final NoSignalFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_try, "method 'loginAuto'");
    tryView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // so a fast double press runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginAuto();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_try_login, "method 'login'");
    tryLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Unbinding twice throws. The listeners are set to null so the buttons no longer call into the
    // released fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    tryView.setOnClickListener(null);
    tryView = null;
    tryLoginView.setOnClickListener(null);
    tryLoginView = null;
  }
}
