/*
 * Connects ClipTvCodePaymentFragment's view fields to the views of an inflated layout and releases
 * them again. The constructor fills each field by id and unbind nulls the same fields, so the two
 * must list the same views. No click listeners are set here; the fragment adds its own in
 * initView.
 */
package com.mimenix.cltv.setting.payment.cliptvcode;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;

public class ClipTvCodePaymentFragment_ViewBinding implements Unbinder {
  private ClipTvCodePaymentFragment target;

  /**
   * Each lookup requires the view to exist with the stated type; a missing id or wrong class
   * throws with the field name in the message, such as "field 'txtNumber'".
   */
  public ClipTvCodePaymentFragment_ViewBinding(ClipTvCodePaymentFragment target, View source) {
    this.target = target;

    target.txtStatus = Utils.findRequiredViewAsType(source, R.id.status, "field 'txtStatus'", TextView.class);
    target.txtNumber = Utils.findRequiredViewAsType(source, R.id.number, "field 'txtNumber'", EditText.class);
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
    target.llTimDiemBan = Utils.findRequiredViewAsType(source, R.id.llTimDiemBan, "field 'llTimDiemBan'", LinearLayout.class);
    target.txtGuide = Utils.findRequiredViewAsType(source, R.id.txt_guide, "field 'txtGuide'", TextView.class);
    target.btnDelAll = Utils.findRequiredViewAsType(source, R.id.btn_del_all, "field 'btnDelAll'", LinearLayout.class);
  }

  /**
   * Runs once only, because target is cleared first and a second call throws
   * IllegalStateException. Nulling the fields stops the fragment from holding views of a layout
   * that is being torn down.
   */
  @Override
  public void unbind() {
    ClipTvCodePaymentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtStatus = null;
    target.txtNumber = null;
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
    target.llTimDiemBan = null;
    target.txtGuide = null;
    target.btnDelAll = null;
  }
}
