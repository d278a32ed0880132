/*
 * Binds UserBannedActivity's message and hotline text views and its go-home button to views found
 * under a source view, sending clicks to gohomeClick. unbind reverses this by nulling the
 * activity's fields and removing the button's listener; a second unbind throws
 * IllegalStateException because the target has already been cleared.
 */
package com.mimenix.cltv.error;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;

public class UserBannedActivity_ViewBinding implements Unbinder {
  private UserBannedActivity target;

  private View btnGoHome;

  public UserBannedActivity_ViewBinding(UserBannedActivity target) {
    // The decor view is the lookup root here, so the layout has to be set before this binding is
    // created.
    this(target, target.getWindow().getDecorView());
  }

  public UserBannedActivity_ViewBinding(final UserBannedActivity target, View source) {
    this.target = target;

    target.content = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'content'", TextView.class);
    target.hotLine = Utils.findRequiredViewAsType(source, R.id.hotline, "field 'hotLine'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_go_home, "method 'gohomeClick'");
    btnGoHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gohomeClick();
      }
    });
  }

  @Override
  public void unbind() {
    UserBannedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
    target.hotLine = null;

    // Detaching the listener drops the anonymous handler, which keeps the activity referenced.
    btnGoHome.setOnClickListener(null);
    btnGoHome = null;
  }
}
