/*
 * Binds ChangePasswordFragment's status text, sixteen PIN boxes and two buttons, after the
 * superclass has bound numberKeyboard. Unbind nulls these fields and then calls super.unbind,
 * which nulls numberKeyboard.
 */
package com.mimenix.cltv.auth.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.mimenix.cltv.R;

public class ChangePasswordFragment_ViewBinding extends BaseNumberKeyboardFragment_ViewBinding {
    /**
     * Kept separately from the superclass's private target so this class can clear the subclass's
     * own fields.
     */
    private ChangePasswordFragment target;

    public ChangePasswordFragment_ViewBinding(ChangePasswordFragment target, View source) {
        // The superclass binds numberKeyboard first; any missing or wrongly typed view below
        // throws at bind time.
        super(target, source);

        this.target = target;

        target.txtStatus = Utils.findRequiredViewAsType(source, R.id.status, "field 'txtStatus'", TextView.class);
        // number1 to number8 become row 0, the old-password row, in getPinSquareRows.
        target.txtNumber1 = Utils.findRequiredViewAsType(source, R.id.number1, "field 'txtNumber1'", EditText.class);
        target.txtNumber2 = Utils.findRequiredViewAsType(source, R.id.number2, "field 'txtNumber2'", EditText.class);
        target.txtNumber3 = Utils.findRequiredViewAsType(source, R.id.number3, "field 'txtNumber3'", EditText.class);
        target.txtNumber4 = Utils.findRequiredViewAsType(source, R.id.number4, "field 'txtNumber4'", EditText.class);
        target.txtNumber5 = Utils.findRequiredViewAsType(source, R.id.number5, "field 'txtNumber5'", EditText.class);
        target.txtNumber6 = Utils.findRequiredViewAsType(source, R.id.number6, "field 'txtNumber6'", EditText.class);
        target.txtNumber7 = Utils.findRequiredViewAsType(source, R.id.number7, "field 'txtNumber7'", EditText.class);
        target.txtNumber8 = Utils.findRequiredViewAsType(source, R.id.number8, "field 'txtNumber8'", EditText.class);

        // re_number1 to re_number8 become row 1; reNumber8 is the box watched in initView.
        target.reNumber1 = Utils.findRequiredViewAsType(source, R.id.re_number1, "field 'reNumber1'", EditText.class);
        target.reNumber2 = Utils.findRequiredViewAsType(source, R.id.re_number2, "field 'reNumber2'", EditText.class);
        target.reNumber3 = Utils.findRequiredViewAsType(source, R.id.re_number3, "field 'reNumber3'", EditText.class);
        target.reNumber4 = Utils.findRequiredViewAsType(source, R.id.re_number4, "field 'reNumber4'", EditText.class);
        target.reNumber5 = Utils.findRequiredViewAsType(source, R.id.re_number5, "field 'reNumber5'", EditText.class);
        target.reNumber6 = Utils.findRequiredViewAsType(source, R.id.re_number6, "field 'reNumber6'", EditText.class);
        target.reNumber7 = Utils.findRequiredViewAsType(source, R.id.re_number7, "field 'reNumber7'", EditText.class);
        target.reNumber8 = Utils.findRequiredViewAsType(source, R.id.re_number8, "field 'reNumber8'", EditText.class);

        // Only the fields are bound here; the fragment sets their click listeners itself in
        // initView, so unbind does not remove them.
        target.btnNext = Utils.findRequiredViewAsType(source, R.id.next, "field 'btnNext'", Button.class);
        target.forgotPass = Utils.findRequiredViewAsType(source, R.id.forgot_pass, "field 'forgotPass'", Button.class);
    }

    @Override
    public void unbind() {
        ChangePasswordFragment target = this.target;
        // A second unbind throws here, before super.unbind is reached.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtStatus = null;
        target.txtNumber1 = null;
        target.txtNumber2 = null;
        target.txtNumber3 = null;
        target.txtNumber4 = null;
        target.txtNumber5 = null;
        target.txtNumber6 = null;
        target.txtNumber7 = null;
        target.txtNumber8 = null;
        target.reNumber1 = null;
        target.reNumber2 = null;
        target.reNumber3 = null;
        target.reNumber4 = null;
        target.reNumber5 = null;
        target.reNumber6 = null;
        target.reNumber7 = null;
        target.reNumber8 = null;
        target.btnNext = null;
        target.forgotPass = null;

        // Runs last and nulls numberKeyboard, with its own guard against repeated calls.
        super.unbind();
    }
}
