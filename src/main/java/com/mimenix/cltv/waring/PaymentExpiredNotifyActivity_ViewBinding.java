/*
 * Binds PaymentExpiredNotifyActivity's nine view fields under a root view. Its four buttons get
 * debounced listeners that call cancelClick, rechargeClick, changeClick and gohomeClick. Each
 * listener calls its handler without passing the clicked view. unbind nulls all nine fields,
 * detaches the four listeners, and throws if it runs twice.
 */
package com.mimenix.cltv.waring;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;

public class PaymentExpiredNotifyActivity_ViewBinding implements Unbinder {
  private PaymentExpiredNotifyActivity target;

  private View view2131427577;

  private View view2131427610;

  private View view2131427578;

  private View view2131427592;

  public PaymentExpiredNotifyActivity_ViewBinding(PaymentExpiredNotifyActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public PaymentExpiredNotifyActivity_ViewBinding(final PaymentExpiredNotifyActivity target,
      View source) {
    this.target = target;

    View view;
    target.content = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'content'", TextView.class);
    target.suggest = Utils.findRequiredViewAsType(source, R.id.txt_suggest, "field 'suggest'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'mCancel' and method 'cancelClick'");
    // mCancel and mRecharge are declared as plain View, so they are assigned uncast. mChange and
    // btnGoHome are cast to Button, and that cast fails if the layout uses another view type.
    target.mCancel = view;
    view2131427577 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_recharge, "field 'mRecharge' and method 'rechargeClick'");
    target.mRecharge = view;
    view2131427610 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rechargeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_change, "field 'mChange' and method 'changeClick'");
    target.mChange = Utils.castView(view, R.id.btn_change, "field 'mChange'", Button.class);
    view2131427578 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeClick();
      }
    });
    target.hotLine = Utils.findRequiredViewAsType(source, R.id.hotline, "field 'hotLine'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_go_home, "field 'btnGoHome' and method 'gohomeClick'");
    target.btnGoHome = Utils.castView(view, R.id.btn_go_home, "field 'btnGoHome'", Button.class);
    view2131427592 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gohomeClick();
      }
    });
    // Both containers are untyped lookups, so any View is accepted; initView only toggles their
    // visibility.
    target.viewOtt = Utils.findRequiredView(source, R.id.ott_container, "field 'viewOtt'");
    target.viewTelco = Utils.findRequiredView(source, R.id.telco_container, "field 'viewTelco'");
  }

  @Override
  public void unbind() {
    PaymentExpiredNotifyActivity target = this.target;
    // The first unbind sets target to null, so a later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
    target.suggest = null;
    target.mCancel = null;
    target.mRecharge = null;
    target.mChange = null;
    target.hotLine = null;
    target.btnGoHome = null;
    target.viewOtt = null;
    target.viewTelco = null;

    // Detaches each stored listener; each one captured the activity as target.
    view2131427577.setOnClickListener(null);
    view2131427577 = null;
    view2131427610.setOnClickListener(null);
    view2131427610 = null;
    view2131427578.setOnClickListener(null);
    view2131427578 = null;
    view2131427592.setOnClickListener(null);
    view2131427592 = null;
  }
}
