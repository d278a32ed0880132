/*
 * Binds ClipTvCodePaymentSuccessFragment's three text views and routes btn_go_home and
 * btn_add_more clicks to goHome and addMore. The two button views are kept in fields so that
 * unbind can detach their listeners.
 */
package com.mimenix.cltv.setting.payment.cliptvcode;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;

public class ClipTvCodePaymentSuccessFragment_ViewBinding implements Unbinder {
  private ClipTvCodePaymentSuccessFragment target;

  private View viewGoHome;

  private View viewAddMore;

  public ClipTvCodePaymentSuccessFragment_ViewBinding(final ClipTvCodePaymentSuccessFragment target,
      View source) {
    this.target = target;

    View view;
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.date, "field 'txtDate'", TextView.class);
    target.txtInfo = Utils.findRequiredViewAsType(source, R.id.info, "field 'txtInfo'", TextView.class);
    target.txtStatusSuccess = Utils.findRequiredViewAsType(source, R.id.status_success, "field 'txtStatusSuccess'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_go_home, "method 'goHome'");
    viewGoHome = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been processed,
    // so a double tap does not run goHome or addMore twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.goHome();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_more, "method 'addMore'");
    viewAddMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.addMore();
      }
    });
  }

  /**
   * Runs once only, like the other binding: a second call throws. Listeners are removed before the
   * references are dropped, so the buttons stop calling into the fragment.
   */
  @Override
  public void unbind() {
    ClipTvCodePaymentSuccessFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtDate = null;
    target.txtInfo = null;
    target.txtStatusSuccess = null;

    viewGoHome.setOnClickListener(null);
    viewGoHome = null;
    viewAddMore.setOnClickListener(null);
    viewAddMore = null;
  }
}
