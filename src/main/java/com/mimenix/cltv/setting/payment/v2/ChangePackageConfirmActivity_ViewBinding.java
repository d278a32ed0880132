/*
 * Wires the views of the ChangePackageConfirmActivity layout into the activity's fields and sends
 * clicks on the retry button to its onChangePackage method. Binding happens once, in a
 * constructor. Later, unbind clears every bound field and detaches that click listener, and a
 * second unbind call throws.
 */
package com.mimenix.cltv.setting.payment.v2;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;

public class ChangePackageConfirmActivity_ViewBinding implements Unbinder {
  private ChangePackageConfirmActivity target;

  /**
   * Kept apart from target.btnRetry so that unbind can still detach the listener after the
   * target's field has been nulled.
   */
  private View btnRetryView;

  /**
   * Binds against the decor view of the activity window, so each id below must be found somewhere
   * in the activity's whole view tree.
   */
  public ChangePackageConfirmActivity_ViewBinding(ChangePackageConfirmActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangePackageConfirmActivity_ViewBinding(final ChangePackageConfirmActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException, naming the quoted field, when the id is
    // absent or the view has another type. A layout change therefore breaks at binding time rather
    // than at first use.
    target.txtContent = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'txtContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_retry, "field 'btnRetry' and method 'onChangePackage'");
    target.btnRetry = Utils.castView(view, R.id.btn_retry, "field 'btnRetry'", Button.class);
    btnRetryView = view;
    // The debouncing listener ignores a repeat click that arrives before it re-arms, so a quick
    // double tap reaches onChangePackage once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangePackage();
      }
    });
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    target.txtSupport = Utils.findRequiredViewAsType(source, R.id.txt_support, "field 'txtSupport'", TextView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtDurationCurrentPackage = Utils.findRequiredViewAsType(source, R.id.txt_duration_current_package, "field 'txtDurationCurrentPackage'", TextView.class);
    target.txtDurationNewPackage = Utils.findRequiredViewAsType(source, R.id.txt_duration_new_package, "field 'txtDurationNewPackage'", TextView.class);
    target.txtExpiredTimeNewPackage = Utils.findRequiredViewAsType(source, R.id.txt_expired_time_new_package, "field 'txtExpiredTimeNewPackage'", TextView.class);
    target.txtNameCurrentPackage = Utils.findRequiredViewAsType(source, R.id.txt_name_current_package, "field 'txtNameCurrentPackage'", TextView.class);
    target.txtNameNewPackage = Utils.findRequiredViewAsType(source, R.id.txt_name_new_package, "field 'txtNameNewPackage'", TextView.class);
    target.txtNote = Utils.findRequiredViewAsType(source, R.id.txt_note, "field 'txtNote'", TextView.class);
  }

  @Override
  public void unbind() {
    ChangePackageConfirmActivity target = this.target;
    // Because target is set to null just below, any later unbind call fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtContent = null;
    target.btnRetry = null;
    target.btnCancel = null;
    target.txtSupport = null;
    target.txtTitle = null;
    target.txtDurationCurrentPackage = null;
    target.txtDurationNewPackage = null;
    target.txtExpiredTimeNewPackage = null;
    target.txtNameCurrentPackage = null;
    target.txtNameNewPackage = null;
    target.txtNote = null;

    btnRetryView.setOnClickListener(null);
    btnRetryView = null;
  }
}
