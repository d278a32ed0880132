/*
 * Connects the views of PhoneNumberFragment to its fields after the parent class has bound its own
 * views, and clears them again on unbind. Each lookup goes by resource id, and for the typed ones
 * the view's class is checked as well.
 */
package com.mimenix.cltv.auth.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.mimenix.cltv.R;

public class PhoneNumberFragment_ViewBinding extends BaseNumberKeyboardFragment_ViewBinding {
  private PhoneNumberFragment target;

  public PhoneNumberFragment_ViewBinding(PhoneNumberFragment target, View source) {
    super(target, source);

    this.target = target;

    // The required lookups throw if the id is absent or the view has a different type, so a layout
    // change shows up at bind time.
    target.txtStatus = Utils.findRequiredViewAsType(source, R.id.status, "field 'txtStatus'", TextView.class);
    target.txtNumber = Utils.findRequiredViewAsType(source, R.id.number, "field 'txtNumber'", EditText.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.next, "field 'btnNext'", Button.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtNote = Utils.findRequiredViewAsType(source, R.id.txt_note, "field 'txtNote'", TextView.class);
    target.radioButton = Utils.findRequiredViewAsType(source, R.id.radioButton, "field 'radioButton'", CheckBox.class);
    target.dksd = Utils.findRequiredViewAsType(source, R.id.dksd, "field 'dksd'", TextView.class);
    target.csbm = Utils.findRequiredViewAsType(source, R.id.csbm, "field 'csbm'", TextView.class);
    target.csbm_qr = Utils.findRequiredViewAsType(source, R.id.csbm_qr, "field 'csbm_qr'", ImageView.class);
    target.dksd_qr = Utils.findRequiredViewAsType(source, R.id.dksd_qr, "field 'dksd_qr'", ImageView.class);
    // viewFocus is looked up as a plain View, with no type check.
    target.viewFocus = Utils.findRequiredView(source, R.id.viewFocus, "field 'viewFocus'");
  }

  @Override
  public void unbind() {
    PhoneNumberFragment target = this.target;
    // A second unbind throws, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtStatus = null;
    target.txtNumber = null;
    target.btnNext = null;
    target.txtTitle = null;
    target.txtNote = null;
    target.radioButton = null;
    target.dksd = null;
    target.csbm = null;
    target.csbm_qr = null;
    target.dksd_qr = null;
    target.viewFocus = null;

    // The parent's fields are released after this class's fields.
    super.unbind();
  }
}
