/*
 * Binds a VegaIdAccessTokenExpiredActivity to its views. The constructor assigns the hotline text
 * view to txtHotline and makes the login button call logIn through a debouncing click listener.
 * unbind undoes both and rejects a second call.
 */
package com.mimenix.cltv.waring;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;

public class VegaIdAccessTokenExpiredActivity_ViewBinding implements Unbinder {
  private VegaIdAccessTokenExpiredActivity target;

  private View btnLogin;

  @UiThread
  public VegaIdAccessTokenExpiredActivity_ViewBinding(
      VegaIdAccessTokenExpiredActivity target) {
    // The decor view of the activity's window is the search root, so setContentView must have run
    // with a layout that holds hotline and btn_login.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VegaIdAccessTokenExpiredActivity_ViewBinding(
      final VegaIdAccessTokenExpiredActivity target, View source) {
    this.target = target;

    View view;
    target.txtHotline = Utils.findRequiredViewAsType(source, R.id.hotline, "field 'txtHotline'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'logIn'");
    btnLogin = view;
    // Debouncing ignores clicks that follow too quickly, which keeps logIn from starting
    // AuthActivity twice on a double press.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logIn();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VegaIdAccessTokenExpiredActivity target = this.target;
    // Setting target to null before clearing the views turns any later unbind into an
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtHotline = null;

    // Detaching the listener keeps a stray click from calling logIn on an activity that has
    // already been unbound.
    btnLogin.setOnClickListener(null);
    btnLogin = null;
  }
}
