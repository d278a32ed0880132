/*
 * Binds the go-home button of the cancellation finish layout to the fragment's goHome method, and
 * removes that click listener on unbind.
 */
package com.mimenix.cltv.setting.payment.cancel;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;

public class CancelPaymentPackageFinishFragment_ViewBinding implements Unbinder {
  private CancelPaymentPackageFinishFragment target;

  private View goHomeView;

  public CancelPaymentPackageFinishFragment_ViewBinding(
      final CancelPaymentPackageFinishFragment target, View source) {
    this.target = target;

    View view;
    // The lookup throws if the layout lacks the button, and the error names the method the button
    // was meant for.
    view = Utils.findRequiredView(source, R.id.btn_go_home, "method 'goHome'");
    goHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goHome();
      }
    });
  }

  @Override
  public void unbind() {
    // Throws if called twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    goHomeView.setOnClickListener(null);
    goHomeView = null;
  }
}
