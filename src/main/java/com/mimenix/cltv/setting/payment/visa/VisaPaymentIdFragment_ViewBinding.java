/*
 * Connects the name and ID TextViews of the ID screen's layout to the fragment's two bound fields,
 * and clears them again on unbind.
 */
package com.mimenix.cltv.setting.payment.visa;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;

public class VisaPaymentIdFragment_ViewBinding implements Unbinder {
  private VisaPaymentIdFragment target;

  public VisaPaymentIdFragment_ViewBinding(VisaPaymentIdFragment target, View source) {
    this.target = target;

    // Both lookups throw if the id is missing from the layout or the view there is not a TextView.
    target.visaName = Utils.findRequiredViewAsType(source, R.id.visa_name, "field 'visaName'", TextView.class);
    target.visaId = Utils.findRequiredViewAsType(source, R.id.visa_id, "field 'visaId'", TextView.class);
  }

  @Override
  public void unbind() {
    VisaPaymentIdFragment target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.visaName = null;
    target.visaId = null;
  }
}
