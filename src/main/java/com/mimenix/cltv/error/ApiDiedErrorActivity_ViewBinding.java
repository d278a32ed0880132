/*
 * Connects ApiDiedErrorActivity's two text views and its cancel handler to views found under a
 * source view, and unbind releases them again. The constructor has to run before unbind, and
 * unbind can run only once: a second call finds the target already null and throws
 * IllegalStateException.
 */
package com.mimenix.cltv.error;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;

public class ApiDiedErrorActivity_ViewBinding implements Unbinder {
  private ApiDiedErrorActivity target;

  private View btnCancel;

  public ApiDiedErrorActivity_ViewBinding(ApiDiedErrorActivity target) {
    // The window's decor view is the lookup root, so the activity's layout must already be set or
    // the required views are not found.
    this(target, target.getWindow().getDecorView());
  }

  public ApiDiedErrorActivity_ViewBinding(final ApiDiedErrorActivity target, View source) {
    this.target = target;

    target.content = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'content'", TextView.class);
    target.hotLine = Utils.findRequiredViewAsType(source, R.id.hotline, "field 'hotLine'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'cancelClick'");
    btnCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelClick();
      }
    });
  }

  @Override
  public void unbind() {
    ApiDiedErrorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
    target.hotLine = null;

    // Removing the listener drops the anonymous handler, which holds a reference to the activity.
    btnCancel.setOnClickListener(null);
    btnCancel = null;
  }
}
