/*
 * Looks up UnDefineErrorActivity's text views and cancel button under a source view and routes
 * cancel clicks to cancelClick. unbind nulls the activity's fields and removes the listener, and
 * it throws IllegalStateException if the bindings were already cleared, so each instance can
 * unbind only once.
 */
package com.mimenix.cltv.error;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;

public class UnDefineErrorActivity_ViewBinding implements Unbinder {
  private UnDefineErrorActivity target;

  private View btnCancel;

  public UnDefineErrorActivity_ViewBinding(UnDefineErrorActivity target) {
    // The decor view serves as the source, so the activity's content must already be set, because
    // each required lookup fails on a missing view.
    this(target, target.getWindow().getDecorView());
  }

  public UnDefineErrorActivity_ViewBinding(final UnDefineErrorActivity target, View source) {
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
    UnDefineErrorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
    target.hotLine = null;

    // Clearing the listener releases the handler's captured reference to the activity.
    btnCancel.setOnClickListener(null);
    btnCancel = null;
  }
}
