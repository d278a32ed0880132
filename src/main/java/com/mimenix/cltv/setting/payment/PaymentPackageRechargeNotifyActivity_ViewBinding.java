/*
 * Attaches the recharge notice's three buttons to the activity's click methods. The one-argument
 * constructor searches from the window's decor view, so it must run after the content view is set.
 * Each button is found by id and given a debouncing listener that forwards to the matching method.
 * The view is kept in a field so unbind can detach its listener later.
 */
package com.mimenix.cltv.setting.payment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;

public class PaymentPackageRechargeNotifyActivity_ViewBinding implements Unbinder {
  private PaymentPackageRechargeNotifyActivity target;

  private View rechargeView;

  private View rechargeChangeView;

  private View laterView;

  @UiThread
  public PaymentPackageRechargeNotifyActivity_ViewBinding(
      PaymentPackageRechargeNotifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentPackageRechargeNotifyActivity_ViewBinding(final PaymentPackageRechargeNotifyActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.recharge, "method 'rechargeClick'");
    rechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rechargeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.recharge_change, "method 'changeClick'");
    rechargeChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.later, "method 'laterClick'");
    laterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.laterClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The activity has no bound fields, so unbind only drops the target and detaches the three
    // listeners. A second call throws because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    rechargeView.setOnClickListener(null);
    rechargeView = null;
    rechargeChangeView.setOnClickListener(null);
    rechargeChangeView = null;
    laterView.setOnClickListener(null);
    laterView = null;
  }
}
