/*
 * Binds DevicesUsingWaringActivity's content text and its retry and register buttons to views
 * found under a root view, and sends debounced clicks on those buttons to retryClick and
 * registerClick. unbind clears the three fields and both listeners, and it can run only once.
 */
package com.mimenix.cltv.waring;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;

public class DevicesUsingWaringActivity_ViewBinding implements Unbinder {
  private DevicesUsingWaringActivity target;

  /**
   * The retry button is stored here so that unbind can detach its listener later.
   */
  private View view2131427616;

  private View view2131427612;

  public DevicesUsingWaringActivity_ViewBinding(DevicesUsingWaringActivity target) {
    // Uses the activity window's decor view as the lookup root, so the activity's layout must be
    // set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public DevicesUsingWaringActivity_ViewBinding(final DevicesUsingWaringActivity target,
      View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception if the id is missing or has the wrong view type;
    // the quoted text names the field in that error.
    target.content = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'content'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_retry, "field 'txtRetry' and method 'retryClick'");
    target.txtRetry = Utils.castView(view, R.id.btn_retry, "field 'txtRetry'", TextView.class);
    view2131427616 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.retryClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'txtRegister' and method 'registerClick'");
    target.txtRegister = Utils.castView(view, R.id.btn_register, "field 'txtRegister'", TextView.class);
    view2131427612 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.registerClick();
      }
    });
  }

  @Override
  public void unbind() {
    DevicesUsingWaringActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws here instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
    target.txtRetry = null;
    target.txtRegister = null;

    view2131427616.setOnClickListener(null);
    view2131427616 = null;
    view2131427612.setOnClickListener(null);
    view2131427612 = null;
  }
}
