/*
 * Connects PaymentNeedUpgradeActivity's view fields and click handlers to the views in its layout.
 * The constructor looks up each id in the source view, which defaults to the decor view, and casts
 * it to the field's type. It wires recharge, go-home, cancel and change clicks through debouncing
 * listeners to the activity's methods. unbind clears the fields, detaches all four listeners, and
 * throws if called a second time.
 */
package com.mimenix.cltv.waring;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;

public class PaymentNeedUpgradeActivity_ViewBinding implements Unbinder {
  private PaymentNeedUpgradeActivity target;

  private View rechargeClickView;

  private View goHomeClickView;

  private View cancelClickView;

  private View changeClickView;

  public PaymentNeedUpgradeActivity_ViewBinding(PaymentNeedUpgradeActivity target) {
    // Uses the window's decor view, so the layout must be set before binding or the required
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public PaymentNeedUpgradeActivity_ViewBinding(final PaymentNeedUpgradeActivity target,
      View source) {
    this.target = target;

    View view;
    target.content = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'content'", TextView.class);
    // The recharge view fills a field and is kept so its listener can be removed in unbind.
    view = Utils.findRequiredView(source, R.id.btn_recharge, "field 'txtRegister' and method 'rechargeClick'");
    target.txtRegister = Utils.castView(view, R.id.btn_recharge, "field 'txtRegister'", TextView.class);
    rechargeClickView = view;
    // Debouncing filters quick repeated taps, so a double tap does not open the next screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rechargeClick();
      }
    });
    target.hotLine = Utils.findRequiredViewAsType(source, R.id.hotline, "field 'hotLine'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_go_home, "field 'btnGoHome' and method 'gohomeClick'");
    target.btnGoHome = Utils.castView(view, R.id.btn_go_home, "field 'btnGoHome'", Button.class);
    goHomeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gohomeClick();
      }
    });
    target.viewOtt = Utils.findRequiredView(source, R.id.ott_container, "field 'viewOtt'");
    target.viewTelco = Utils.findRequiredView(source, R.id.telco_container, "field 'viewTelco'");
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'cancelClick'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    cancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelClick();
      }
    });
    // The change button has no field, only a handler; its view is kept solely so unbind can detach
    // the listener.
    view = Utils.findRequiredView(source, R.id.btn_change, "method 'changeClick'");
    changeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeClick();
      }
    });
  }

  @Override
  public void unbind() {
    PaymentNeedUpgradeActivity target = this.target;
    // Clearing target before the fields makes a repeated unbind fail immediately.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
    target.txtRegister = null;
    target.hotLine = null;
    target.btnGoHome = null;
    target.viewOtt = null;
    target.viewTelco = null;
    target.btnCancel = null;

    rechargeClickView.setOnClickListener(null);
    rechargeClickView = null;
    goHomeClickView.setOnClickListener(null);
    goHomeClickView = null;
    cancelClickView.setOnClickListener(null);
    cancelClickView = null;
    // All four listeners are removed so no view keeps a reference to the activity.
    changeClickView.setOnClickListener(null);
    changeClickView = null;
  }
}
