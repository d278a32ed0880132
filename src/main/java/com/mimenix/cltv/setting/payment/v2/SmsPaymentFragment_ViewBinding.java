/*
 * Generated ButterKnife binding for SmsPaymentFragment. It looks up the four annotated views in
 * the source view and fails if any required id is missing. It routes confirm-button clicks through
 * a debouncing listener to onViewClicked. unbind nulls the fields and detaches the click listener,
 * and a second unbind throws.
 */
package com.mimenix.cltv.setting.payment.v2;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;

public class SmsPaymentFragment_ViewBinding implements Unbinder {
  private SmsPaymentFragment target;

  /**
   * Keeps the confirm button so unbind can remove its click listener after the fragment's fields
   * are cleared.
   */
  private View view7f0b00ff;

  public SmsPaymentFragment_ViewBinding(final SmsPaymentFragment target, View source) {
    this.target = target;

    target.txtContent = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'txtContent'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    view7f0b00ff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.vgName = Utils.findRequiredViewAsType(source, R.id.vg_name, "field 'vgName'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SmsPaymentFragment target = this.target;
    // Guards against double unbind, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtContent = null;
    target.tvTitle = null;
    target.btnConfirm = null;
    target.vgName = null;

    view7f0b00ff.setOnClickListener(null);
    view7f0b00ff = null;
  }
}
