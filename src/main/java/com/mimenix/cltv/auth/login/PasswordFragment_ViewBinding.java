/*
 * Butter Knife binding for PasswordFragment: the constructor assigns each annotated view field
 * from the inflated layout and attaches a click listener to forgot_pass that calls forgotClick,
 * and unbind reverses this. Field lookups follow the generator's order, not the box order. The
 * superclass binding runs first on bind and last on unbind.
 */
package com.mimenix.cltv.auth.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;

public class PasswordFragment_ViewBinding extends BaseNumberKeyboardFragment_ViewBinding {
    private PasswordFragment target;

    /**
     * Kept so unbind can remove the click listener it installed.
     */
    private View forgotPassClickView;

    public PasswordFragment_ViewBinding(final PasswordFragment target, View source) {
        super(target, source);

        this.target = target;

        target.txtNumber1 = Utils.findRequiredViewAsType(source, R.id.number1, "field 'txtNumber1'", EditText.class);
        target.txtNumber2 = Utils.findRequiredViewAsType(source, R.id.number2, "field 'txtNumber2'", EditText.class);
        target.txtNumber3 = Utils.findRequiredViewAsType(source, R.id.number3, "field 'txtNumber3'", EditText.class);
        target.txtNumber4 = Utils.findRequiredViewAsType(source, R.id.number4, "field 'txtNumber4'", EditText.class);
        target.btnNext = Utils.findRequiredViewAsType(source, R.id.next, "field 'btnNext'", Button.class);
        target.txtDes = Utils.findRequiredViewAsType(source, R.id.txt_des, "field 'txtDes'", TextView.class);
        target.txtNumber5 = Utils.findRequiredViewAsType(source, R.id.number5, "field 'txtNumber5'", EditText.class);
        target.txtNumber6 = Utils.findRequiredViewAsType(source, R.id.number6, "field 'txtNumber6'", EditText.class);
        target.txtNumber7 = Utils.findRequiredViewAsType(source, R.id.number7, "field 'txtNumber7'", EditText.class);
        target.txtNumber8 = Utils.findRequiredViewAsType(source, R.id.number8, "field 'txtNumber8'", EditText.class);
        // forgot_pass is looked up once and used both as the forgotPass field and as the click
        // source; castView throws if it is not a Button.
        View view = Utils.findRequiredView(source, R.id.forgot_pass, "field 'forgotPass' and method 'forgotClick'");
        target.forgotPass = Utils.castView(view, R.id.forgot_pass, "field 'forgotPass'", Button.class);
        forgotPassClickView = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double
        // press triggers forgotClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.forgotClick();
            }
        });
        target.txtNote = Utils.findRequiredViewAsType(source, R.id.txt_note, "field 'txtNote'", TextView.class);
    }

    @Override
    public void unbind() {
        PasswordFragment target = this.target;
        // Calling unbind twice throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtNumber1 = null;
        target.txtNumber2 = null;
        target.txtNumber3 = null;
        target.txtNumber4 = null;
        target.btnNext = null;
        target.txtDes = null;
        target.txtNumber5 = null;
        target.txtNumber6 = null;
        target.txtNumber7 = null;
        target.txtNumber8 = null;
        target.forgotPass = null;
        target.txtNote = null;

        // Clearing the listener stops later clicks from reaching forgotClick on a fragment whose
        // fields have been nulled.
        forgotPassClickView.setOnClickListener(null);
        forgotPassClickView = null;

        super.unbind();
    }
}
