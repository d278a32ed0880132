/*
 * Butter Knife binding for CreatePasswordFragment: the constructor looks up each annotated view in
 * the inflated layout and assigns it to the fragment's package-private fields, and unbind clears
 * them. The superclass binds the keyboard fragment's own fields first and is unbound last, after
 * this class's fields.
 */
package com.mimenix.cltv.auth.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.mimenix.cltv.R;

public class CreatePasswordFragment_ViewBinding extends BaseNumberKeyboardFragment_ViewBinding {
    /**
     * Set in the constructor and nulled on unbind; a null value marks this binding as already
     * released.
     */
    private CreatePasswordFragment target;

    public CreatePasswordFragment_ViewBinding(CreatePasswordFragment target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws if a view id is missing from the layout or has the wrong
        // type, so a layout lacking any of these ids fails at bind time.
        target.txtStatus = Utils.findRequiredViewAsType(source, R.id.status, "field 'txtStatus'", TextView.class);
        target.txtNumber1 = Utils.findRequiredViewAsType(source, R.id.number1, "field 'txtNumber1'", EditText.class);
        target.txtNumber2 = Utils.findRequiredViewAsType(source, R.id.number2, "field 'txtNumber2'", EditText.class);
        target.txtNumber3 = Utils.findRequiredViewAsType(source, R.id.number3, "field 'txtNumber3'", EditText.class);
        target.txtNumber4 = Utils.findRequiredViewAsType(source, R.id.number4, "field 'txtNumber4'", EditText.class);
        target.txtNumber5 = Utils.findRequiredViewAsType(source, R.id.number5, "field 'txtNumber5'", EditText.class);
        target.txtNumber6 = Utils.findRequiredViewAsType(source, R.id.number6, "field 'txtNumber6'", EditText.class);
        target.txtNumber7 = Utils.findRequiredViewAsType(source, R.id.number7, "field 'txtNumber7'", EditText.class);
        target.txtNumber8 = Utils.findRequiredViewAsType(source, R.id.number8, "field 'txtNumber8'", EditText.class);
        target.btnNext = Utils.findRequiredViewAsType(source, R.id.next, "field 'btnNext'", Button.class);
        target.forgotPass = Utils.findRequiredViewAsType(source, R.id.forgot_pass, "field 'forgotPass'", Button.class);
        target.txtNote = Utils.findRequiredViewAsType(source, R.id.txt_note, "field 'txtNote'", TextView.class);
    }

    @Override
    public void unbind() {
        CreatePasswordFragment target = this.target;
        // A second unbind call fails fast instead of nulling the fields twice.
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
        target.btnNext = null;
        target.forgotPass = null;
        target.txtNote = null;

        // Parent fields are released after this class's own, the reverse of the constructor order.
        super.unbind();
    }
}
