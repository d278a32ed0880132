/*
 * Connects a TrialExpiredNotifyActivity to its layout views. The constructor looks up the content
 * text view and the close and register buttons. It stores the text view in the activity and routes
 * each button's clicks to the activity's onClose or onRegister. unbind reverses all of this and
 * can succeed only once per binding.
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

public class TrialExpiredNotifyActivity_ViewBinding implements Unbinder {
  private TrialExpiredNotifyActivity target;

  private View btnClose;

  private View btnRegister;

  @UiThread
  public TrialExpiredNotifyActivity_ViewBinding(TrialExpiredNotifyActivity target) {
    // Searches from the window's decor view, so the activity's content view must already hold
    // these ids, or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrialExpiredNotifyActivity_ViewBinding(final TrialExpiredNotifyActivity target,
      View source) {
    this.target = target;

    View view;
    target.txtContent = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'txtContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onClose'");
    btnClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register, "method 'onRegister'");
    btnRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegister();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TrialExpiredNotifyActivity target = this.target;
    // Nulling target first makes a second unbind throw here, before it reaches the button fields
    // that the first call already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtContent = null;

    // Removing the listeners stops later clicks from calling back into an activity whose fields
    // are cleared.
    btnClose.setOnClickListener(null);
    btnClose = null;
    btnRegister.setOnClickListener(null);
    btnRegister = null;
  }
}
