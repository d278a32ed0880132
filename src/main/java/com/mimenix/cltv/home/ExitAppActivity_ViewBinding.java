/*
 * Connects the exit screen's two buttons to the activity's onExit and onCancel handlers, and
 * undoes that on unbind. The one-argument constructor binds against the activity's decor view.
 * Both lookups are required, so a layout lacking either id throws during construction. unbind
 * nulls the target first, so it works once and a second call throws IllegalStateException.
 */
package com.mimenix.cltv.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;

public class ExitAppActivity_ViewBinding implements Unbinder {
  private ExitAppActivity target;

  private View btnExit;
  private View btnCancel;

  public ExitAppActivity_ViewBinding(ExitAppActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExitAppActivity_ViewBinding(final ExitAppActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_exit, "method 'onExit'");
    btnExit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onCancel'");
    btnCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCancel();
      }
    });
  }

  @Override
  public void unbind() {
    ExitAppActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the listeners stops the views from keeping references into the activity.
    btnExit.setOnClickListener(null);
    btnExit = null;
    btnCancel.setOnClickListener(null);
    btnCancel = null;
  }
}
