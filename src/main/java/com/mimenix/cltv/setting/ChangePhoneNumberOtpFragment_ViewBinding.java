/*
 * Connects each view field of ChangePhoneNumberOtpFragment to its view in the given layout root by
 * resource id, and clears those fields again on unbind. Each lookup uses the butterknife helper,
 * whose string argument names the field in the error reported when a view is missing or has the
 * wrong type. Click listeners are not set here; the fragment registers them itself in initView.
 */
package com.mimenix.cltv.setting;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;

public class ChangePhoneNumberOtpFragment_ViewBinding implements Unbinder {
  private ChangePhoneNumberOtpFragment target;

  /**
   * Uses the required-view helper for every lookup, so the layout must hold all eighteen ids with
   * matching view types, or binding fails on the first one that does not.
   */
  public ChangePhoneNumberOtpFragment_ViewBinding(ChangePhoneNumberOtpFragment target, View source) {
    this.target = target;

    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.tittle, "field 'txtTitle'", TextView.class);
    target.txtStatus = Utils.findRequiredViewAsType(source, R.id.status, "field 'txtStatus'", TextView.class);
    target.txtNumber1 = Utils.findRequiredViewAsType(source, R.id.number1, "field 'txtNumber1'", EditText.class);
    target.txtNumber2 = Utils.findRequiredViewAsType(source, R.id.number2, "field 'txtNumber2'", EditText.class);
    target.txtNumber3 = Utils.findRequiredViewAsType(source, R.id.number3, "field 'txtNumber3'", EditText.class);
    target.txtNumber4 = Utils.findRequiredViewAsType(source, R.id.number4, "field 'txtNumber4'", EditText.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.next, "field 'btnNext'", Button.class);
    target.btn0 = Utils.findRequiredViewAsType(source, R.id.btn_0, "field 'btn0'", Button.class);
    target.btn1 = Utils.findRequiredViewAsType(source, R.id.btn_1, "field 'btn1'", Button.class);
    target.btn2 = Utils.findRequiredViewAsType(source, R.id.btn_2, "field 'btn2'", Button.class);
    target.btn3 = Utils.findRequiredViewAsType(source, R.id.btn_3, "field 'btn3'", Button.class);
    target.btn4 = Utils.findRequiredViewAsType(source, R.id.btn_4, "field 'btn4'", Button.class);
    target.btn5 = Utils.findRequiredViewAsType(source, R.id.btn_5, "field 'btn5'", Button.class);
    target.btn6 = Utils.findRequiredViewAsType(source, R.id.btn_6, "field 'btn6'", Button.class);
    target.btn7 = Utils.findRequiredViewAsType(source, R.id.btn_7, "field 'btn7'", Button.class);
    target.btn8 = Utils.findRequiredViewAsType(source, R.id.btn_8, "field 'btn8'", Button.class);
    target.btn9 = Utils.findRequiredViewAsType(source, R.id.btn_9, "field 'btn9'", Button.class);
    target.btnDel = Utils.findRequiredViewAsType(source, R.id.btn_del, "field 'btnDel'", ImageButton.class);
  }

  /**
   * A second call throws IllegalStateException because target is already null; nulling each field
   * drops the fragment's references to views that no longer belong to a live layout.
   */
  @Override
  public void unbind() {
    ChangePhoneNumberOtpFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.txtStatus = null;
    target.txtNumber1 = null;
    target.txtNumber2 = null;
    target.txtNumber3 = null;
    target.txtNumber4 = null;
    target.btnNext = null;
    target.btn0 = null;
    target.btn1 = null;
    target.btn2 = null;
    target.btn3 = null;
    target.btn4 = null;
    target.btn5 = null;
    target.btn6 = null;
    target.btn7 = null;
    target.btn8 = null;
    target.btn9 = null;
    target.btnDel = null;
  }
}
