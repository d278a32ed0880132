/*
 * Binds OtpFragment's four digit boxes, two buttons and three text views by id from the inflated
 * view, after the base keyboard bindings are set. unbind nulls them again.
 */
package com.mimenix.cltv.auth.login.otp;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.mimenix.cltv.R;
import com.mimenix.cltv.auth.login.BaseNumberKeyboardFragment_ViewBinding;

public class OtpFragment_ViewBinding extends BaseNumberKeyboardFragment_ViewBinding {
  private OtpFragment target;

  public OtpFragment_ViewBinding(OtpFragment target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, naming the quoted field in the message.
    target.txtNumber1 = Utils.findRequiredViewAsType(source, R.id.number1, "field 'txtNumber1'", EditText.class);
    target.txtNumber2 = Utils.findRequiredViewAsType(source, R.id.number2, "field 'txtNumber2'", EditText.class);
    target.txtNumber3 = Utils.findRequiredViewAsType(source, R.id.number3, "field 'txtNumber3'", EditText.class);
    target.txtNumber4 = Utils.findRequiredViewAsType(source, R.id.number4, "field 'txtNumber4'", EditText.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.next, "field 'btnNext'", Button.class);
    target.btnResend = Utils.findRequiredViewAsType(source, R.id.resend_code, "field 'btnResend'", Button.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtStatus = Utils.findRequiredViewAsType(source, R.id.txt_des, "field 'txtStatus'", TextView.class);
    target.txtNote = Utils.findRequiredViewAsType(source, R.id.txt_note, "field 'txtNote'", TextView.class);
  }

  @Override
  public void unbind() {
    OtpFragment target = this.target;
    // unbind may run only once: target is cleared first, so a second call throws instead of
    // nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtNumber1 = null;
    target.txtNumber2 = null;
    target.txtNumber3 = null;
    target.txtNumber4 = null;
    target.btnNext = null;
    target.btnResend = null;
    target.txtTitle = null;
    target.txtStatus = null;
    target.txtNote = null;

    // Base bindings are released after this class's own fields, the reverse of the constructor's
    // order.
    super.unbind();
  }
}
