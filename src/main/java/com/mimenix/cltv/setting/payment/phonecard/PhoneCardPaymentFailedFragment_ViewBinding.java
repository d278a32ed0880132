/*
 * Binds the failure fragment's support TextView and routes clicks on R.id.btn_retry and
 * R.id.btn_cancel to retryClick and cancelClick. The button views are kept in fields so that
 * unbind can detach their listeners later.
 */
package com.mimenix.cltv.setting.payment.phonecard;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;

public class PhoneCardPaymentFailedFragment_ViewBinding implements Unbinder {
  private PhoneCardPaymentFailedFragment target;

  private View btnRetry;

  private View btnCancel;

  public PhoneCardPaymentFailedFragment_ViewBinding(final PhoneCardPaymentFailedFragment target,
      View source) {
    this.target = target;

    target.txtSupport = Utils.findRequiredViewAsType(source, R.id.txt_support, "field 'txtSupport'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_retry, "method 'retryClick'");
    btnRetry = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a fast double press calls retryClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.retryClick();
      }
    });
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
    PhoneCardPaymentFailedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtSupport = null;

    // Removing the listeners drops the views' references to the fragment before the fields are
    // nulled.
    btnRetry.setOnClickListener(null);
    btnRetry = null;
    btnCancel.setOnClickListener(null);
    btnCancel = null;
  }
}
