/*
 * Assigns the kick screen's message view and its two buttons, each button serving as both a
 * TextView field and the click target for retryClick or registerClick. unbind sets the fields to
 * null, detaches the listeners and clears target, so a second call throws.
 */
package com.mimenix.cltv.waring;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;

public class DevicesKickActivity_ViewBinding implements Unbinder {
  private DevicesKickActivity target;

  private View btnRetryView;

  private View btnRegisterView;

  /**
   * Uses the window's decor view as the root, so the ids are searched for across the whole
   * activity layout.
   */
  public DevicesKickActivity_ViewBinding(DevicesKickActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DevicesKickActivity_ViewBinding(final DevicesKickActivity target, View source) {
    this.target = target;

    View view;
    target.content = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'content'", TextView.class);
    // One lookup serves both the field and the listener; castView then checks that the view is a
    // TextView, failing with the field name otherwise.
    view = Utils.findRequiredView(source, R.id.btn_retry, "field 'txtRetry' and method 'retryClick'");
    target.txtRetry = Utils.castView(view, R.id.btn_retry, "field 'txtRetry'", TextView.class);
    btnRetryView = view;
    // Debounced so that a rapid double press calls retryClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.retryClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'txtRegister' and method 'registerClick'");
    target.txtRegister = Utils.castView(view, R.id.btn_register, "field 'txtRegister'", TextView.class);
    btnRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.registerClick();
      }
    });
  }

  @Override
  public void unbind() {
    DevicesKickActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
    target.txtRetry = null;
    target.txtRegister = null;

    // Removing the listeners means the buttons no longer hold a reference back to the activity.
    btnRetryView.setOnClickListener(null);
    btnRetryView = null;
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;
  }
}
