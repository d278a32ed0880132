/*
 * Generated ButterKnife binding that assigns the month and year labels and pickers from the source
 * view, failing on a missing id. unbind nulls them and throws if called twice.
 */
package com.mimenix.cltv.setting.payment.visa;

import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;

public class VisaDatetimeSelectorFragment_ViewBinding implements Unbinder {
  private VisaDatetimeSelectorFragment target;

  public VisaDatetimeSelectorFragment_ViewBinding(VisaDatetimeSelectorFragment target,
      View source) {
    this.target = target;

    target.txtMonth = Utils.findRequiredViewAsType(source, R.id.txt_month, "field 'txtMonth'", TextView.class);
    target.pickerMonth = Utils.findRequiredViewAsType(source, R.id.picker_month, "field 'pickerMonth'", NumberPicker.class);
    target.txtYear = Utils.findRequiredViewAsType(source, R.id.txt_year, "field 'txtYear'", TextView.class);
    target.pickerYear = Utils.findRequiredViewAsType(source, R.id.picker_year, "field 'pickerYear'", NumberPicker.class);
  }

  @Override
  public void unbind() {
    VisaDatetimeSelectorFragment target = this.target;
    // Guards against a second unbind, since target is nulled on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtMonth = null;
    target.pickerMonth = null;
    target.txtYear = null;
    target.pickerYear = null;
  }
}
