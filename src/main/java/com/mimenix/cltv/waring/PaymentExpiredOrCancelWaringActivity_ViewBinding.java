/*
 * Connects PaymentExpiredOrCancelWaringActivity's view fields and click handlers to the views in
 * its layout. The constructor looks up each id in the source view, which defaults to the window's
 * decor view. It casts each view to its field's type and wraps the recharge, go-home and cancel
 * clicks in debouncing listeners that call the activity's methods. unbind reverses this: it clears
 * the fields and detaches the listeners, and it may only run once.
 */
package com.mimenix.cltv.waring;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;

public class PaymentExpiredOrCancelWaringActivity_ViewBinding implements Unbinder {
  private PaymentExpiredOrCancelWaringActivity target;

  private View rechargeClickView;

  private View goHomeClickView;

  private View cancelClickView;

  public PaymentExpiredOrCancelWaringActivity_ViewBinding(
      PaymentExpiredOrCancelWaringActivity target) {
    // Binds against the whole window, so the layout must already be set or the required lookups
    // fail.
    this(target, target.getWindow().getDecorView());
  }

  public PaymentExpiredOrCancelWaringActivity_ViewBinding(
      final PaymentExpiredOrCancelWaringActivity target, View source) {
    this.target = target;

    View view;
    target.content = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'content'", TextView.class);
    // The recharge view both fills a field and is kept in rechargeClickView so unbind can detach
    // its listener.
    view = Utils.findRequiredView(source, R.id.btn_recharge, "field 'txtRegister' and method 'rechargeClick'");
    target.txtRegister = Utils.castView(view, R.id.btn_recharge, "field 'txtRegister'", TextView.class);
    rechargeClickView = view;
    // DebouncingOnClickListener filters rapid repeated clicks, so a quick double tap does not
    // start the next screen twice.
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
  }

  @Override
  public void unbind() {
    PaymentExpiredOrCancelWaringActivity target = this.target;
    // Nulling target first makes a second unbind throw instead of acting on views that were
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
    target.txtRegister = null;
    target.hotLine = null;
    target.btnGoHome = null;
    target.viewOtt = null;
    target.viewTelco = null;
    target.btnCancel = null;

    // Removing the listeners stops the views from holding on to the activity after unbind.
    rechargeClickView.setOnClickListener(null);
    rechargeClickView = null;
    goHomeClickView.setOnClickListener(null);
    goHomeClickView = null;
    cancelClickView.setOnClickListener(null);
    cancelClickView = null;
  }
}
