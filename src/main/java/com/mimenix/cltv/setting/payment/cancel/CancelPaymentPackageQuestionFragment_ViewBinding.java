/*
 * Butter Knife binding that looks up the required picker view in the given root and assigns it to
 * the fragment's field; unbind clears that field and the stored target.
 */
package com.mimenix.cltv.setting.payment.cancel;

import android.view.View;
import android.widget.NumberPicker;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;

public class CancelPaymentPackageQuestionFragment_ViewBinding implements Unbinder {
  private CancelPaymentPackageQuestionFragment target;

  public CancelPaymentPackageQuestionFragment_ViewBinding(
      CancelPaymentPackageQuestionFragment target, View source) {
    this.target = target;

    target.picker = Utils.findRequiredViewAsType(source, R.id.picker, "field 'picker'", NumberPicker.class);
  }

  @Override
  public void unbind() {
    CancelPaymentPackageQuestionFragment target = this.target;
    // A second unbind throws, because the target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.picker = null;
  }
}
