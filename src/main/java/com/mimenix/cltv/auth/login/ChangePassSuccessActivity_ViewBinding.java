/*
 * Connects ChangePassSuccessActivity's views: it binds txtDes and routes clicks on the back and
 * next buttons to onViewClicked. The button references are kept so that unbind can remove the
 * listeners and null the field.
 */
package com.mimenix.cltv.auth.login;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;

public class ChangePassSuccessActivity_ViewBinding implements Unbinder {
  private ChangePassSuccessActivity target;

  /**
   * Kept only so that unbind can detach this button's listener.
   */
  private View viewBtnBack;

  private View viewBtnNext;

  public ChangePassSuccessActivity_ViewBinding(ChangePassSuccessActivity target) {
    // Uses the window's decor view as root, so the activity's content must already be set when
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  public ChangePassSuccessActivity_ViewBinding(final ChangePassSuccessActivity target, View source) {
    this.target = target;

    View view;
    target.txtDes = Utils.findRequiredViewAsType(source, R.id.txt_des, "field 'txtDes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    viewBtnBack = view;
    // The debouncing listener suppresses rapid repeat clicks, so a double press does not call
    // onViewClicked twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onViewClicked'");
    viewBtnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ChangePassSuccessActivity target = this.target;
    // target is nulled right after this check, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtDes = null;

    // Listeners are removed so the buttons no longer hold a reference back to the activity.
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
  }
}
