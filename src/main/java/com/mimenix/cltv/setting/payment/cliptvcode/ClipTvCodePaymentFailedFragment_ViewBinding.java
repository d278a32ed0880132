/*
 * Butter Knife binding for the failure fragment. It assigns the two required TextViews and wires
 * the retry and cancel buttons to retryClick and cancelClick through debouncing click listeners.
 * unbind clears the fields, detaches both listeners and drops the stored views, and it throws if
 * called a second time.
 */
package com.mimenix.cltv.setting.payment.cliptvcode;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;

public class ClipTvCodePaymentFailedFragment_ViewBinding implements Unbinder {
  private ClipTvCodePaymentFailedFragment target;

  /**
   * Button views are kept so unbind can remove their listeners later.
   */
  private View retryView;

  private View cancelView;

  public ClipTvCodePaymentFailedFragment_ViewBinding(
      final ClipTvCodePaymentFailedFragment target, View source) {
    this.target = target;

    target.txtSupport = Utils.findRequiredViewAsType(source, R.id.txt_support, "field 'txtSupport'", TextView.class);
    target.txtContent = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'txtContent'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_retry, "method 'retryClick'");
    retryView = view;
    // DebouncingOnClickListener calls doClick, which forwards to the fragment's method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.retryClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'cancelClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelClick();
      }
    });
  }

  @Override
  public void unbind() {
    ClipTvCodePaymentFailedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtSupport = null;
    target.txtContent = null;

    // Listeners are removed before the views are dropped, so the buttons stop calling into the
    // fragment.
    retryView.setOnClickListener(null);
    retryView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
