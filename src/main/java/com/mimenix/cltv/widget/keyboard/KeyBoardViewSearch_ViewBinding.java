/*
 * Binds and unbinds the 43 key views of KeyBoardViewSearch in the form ButterKnife generates. The
 * constructor looks up each btn_N id in a source view, checks that it is a KeyBoardItemViewSearch,
 * and writes it straight into the matching package-private field of the target. The instance
 * remembers the target so that unbind() can later clear every field, and it refuses a second
 * unbind. ButterKnife.bind(this, this) in KeyBoardViewSearch reaches the two-argument constructor
 * with the keyboard as both target and source.
 */
package com.mimenix.cltv.widget.keyboard;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;

/**
 * Implements Unbinder so the object returned from binding can release the views later.
 */
public class KeyBoardViewSearch_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind(); null afterwards marks the bindings as already
     * cleared.
     */
    private KeyBoardViewSearch target;

    /**
     * Convenience form that searches the target's own view tree, which fits a view that binds its
     * own children.
     */
    public KeyBoardViewSearch_ViewBinding(KeyBoardViewSearch target) {
        this(target, target);
    }

    /**
     * Source is the view whose descendants are searched, and target receives the results; the
     * target is stored first so unbind() can reach it.
     */
    public KeyBoardViewSearch_ViewBinding(KeyBoardViewSearch target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException naming the quoted field if the id is absent or
        // its view is not a KeyBoardItemViewSearch, so a layout missing any key fails here instead
        // of leaving a null field. Lookups run in id order, so an earlier failure leaves the later
        // fields unassigned.
        target.btn0 = Utils.findRequiredViewAsType(source, R.id.btn_0, "field 'btn0'", KeyBoardItemViewSearch.class);
        target.btn1 = Utils.findRequiredViewAsType(source, R.id.btn_1, "field 'btn1'", KeyBoardItemViewSearch.class);
        target.btn2 = Utils.findRequiredViewAsType(source, R.id.btn_2, "field 'btn2'", KeyBoardItemViewSearch.class);
        target.btn3 = Utils.findRequiredViewAsType(source, R.id.btn_3, "field 'btn3'", KeyBoardItemViewSearch.class);
        target.btn4 = Utils.findRequiredViewAsType(source, R.id.btn_4, "field 'btn4'", KeyBoardItemViewSearch.class);
        target.btn5 = Utils.findRequiredViewAsType(source, R.id.btn_5, "field 'btn5'", KeyBoardItemViewSearch.class);
        target.btn6 = Utils.findRequiredViewAsType(source, R.id.btn_6, "field 'btn6'", KeyBoardItemViewSearch.class);
        target.btn7 = Utils.findRequiredViewAsType(source, R.id.btn_7, "field 'btn7'", KeyBoardItemViewSearch.class);
        target.btn8 = Utils.findRequiredViewAsType(source, R.id.btn_8, "field 'btn8'", KeyBoardItemViewSearch.class);
        target.btn9 = Utils.findRequiredViewAsType(source, R.id.btn_9, "field 'btn9'", KeyBoardItemViewSearch.class);
        target.btn10 = Utils.findRequiredViewAsType(source, R.id.btn_10, "field 'btn10'", KeyBoardItemViewSearch.class);
        target.btn11 = Utils.findRequiredViewAsType(source, R.id.btn_11, "field 'btn11'", KeyBoardItemViewSearch.class);
        target.btn12 = Utils.findRequiredViewAsType(source, R.id.btn_12, "field 'btn12'", KeyBoardItemViewSearch.class);
        target.btn13 = Utils.findRequiredViewAsType(source, R.id.btn_13, "field 'btn13'", KeyBoardItemViewSearch.class);
        target.btn14 = Utils.findRequiredViewAsType(source, R.id.btn_14, "field 'btn14'", KeyBoardItemViewSearch.class);
        target.btn15 = Utils.findRequiredViewAsType(source, R.id.btn_15, "field 'btn15'", KeyBoardItemViewSearch.class);
        target.btn16 = Utils.findRequiredViewAsType(source, R.id.btn_16, "field 'btn16'", KeyBoardItemViewSearch.class);
        target.btn17 = Utils.findRequiredViewAsType(source, R.id.btn_17, "field 'btn17'", KeyBoardItemViewSearch.class);
        target.btn18 = Utils.findRequiredViewAsType(source, R.id.btn_18, "field 'btn18'", KeyBoardItemViewSearch.class);
        target.btn19 = Utils.findRequiredViewAsType(source, R.id.btn_19, "field 'btn19'", KeyBoardItemViewSearch.class);
        target.btn20 = Utils.findRequiredViewAsType(source, R.id.btn_20, "field 'btn20'", KeyBoardItemViewSearch.class);
        target.btn21 = Utils.findRequiredViewAsType(source, R.id.btn_21, "field 'btn21'", KeyBoardItemViewSearch.class);
        target.btn22 = Utils.findRequiredViewAsType(source, R.id.btn_22, "field 'btn22'", KeyBoardItemViewSearch.class);
        target.btn23 = Utils.findRequiredViewAsType(source, R.id.btn_23, "field 'btn23'", KeyBoardItemViewSearch.class);
        target.btn24 = Utils.findRequiredViewAsType(source, R.id.btn_24, "field 'btn24'", KeyBoardItemViewSearch.class);
        target.btn25 = Utils.findRequiredViewAsType(source, R.id.btn_25, "field 'btn25'", KeyBoardItemViewSearch.class);
        target.btn26 = Utils.findRequiredViewAsType(source, R.id.btn_26, "field 'btn26'", KeyBoardItemViewSearch.class);
        target.btn27 = Utils.findRequiredViewAsType(source, R.id.btn_27, "field 'btn27'", KeyBoardItemViewSearch.class);
        target.btn28 = Utils.findRequiredViewAsType(source, R.id.btn_28, "field 'btn28'", KeyBoardItemViewSearch.class);
        target.btn29 = Utils.findRequiredViewAsType(source, R.id.btn_29, "field 'btn29'", KeyBoardItemViewSearch.class);
        target.btn30 = Utils.findRequiredViewAsType(source, R.id.btn_30, "field 'btn30'", KeyBoardItemViewSearch.class);
        target.btn31 = Utils.findRequiredViewAsType(source, R.id.btn_31, "field 'btn31'", KeyBoardItemViewSearch.class);
        target.btn32 = Utils.findRequiredViewAsType(source, R.id.btn_32, "field 'btn32'", KeyBoardItemViewSearch.class);
        target.btn33 = Utils.findRequiredViewAsType(source, R.id.btn_33, "field 'btn33'", KeyBoardItemViewSearch.class);
        target.btn34 = Utils.findRequiredViewAsType(source, R.id.btn_34, "field 'btn34'", KeyBoardItemViewSearch.class);
        target.btn35 = Utils.findRequiredViewAsType(source, R.id.btn_35, "field 'btn35'", KeyBoardItemViewSearch.class);
        target.btn36 = Utils.findRequiredViewAsType(source, R.id.btn_36, "field 'btn36'", KeyBoardItemViewSearch.class);
        target.btn37 = Utils.findRequiredViewAsType(source, R.id.btn_37, "field 'btn37'", KeyBoardItemViewSearch.class);
        target.btn38 = Utils.findRequiredViewAsType(source, R.id.btn_38, "field 'btn38'", KeyBoardItemViewSearch.class);
        target.btn39 = Utils.findRequiredViewAsType(source, R.id.btn_39, "field 'btn39'", KeyBoardItemViewSearch.class);
        target.btn40 = Utils.findRequiredViewAsType(source, R.id.btn_40, "field 'btn40'", KeyBoardItemViewSearch.class);
        target.btn41 = Utils.findRequiredViewAsType(source, R.id.btn_41, "field 'btn41'", KeyBoardItemViewSearch.class);
        // Last of the 43 assignments; after it every field from btn0 to btn42 holds its view.
        target.btn42 = Utils.findRequiredViewAsType(source, R.id.btn_42, "field 'btn42'", KeyBoardItemViewSearch.class);
    }

    @Override
    public void unbind() {
        // Copied to a local because the field is cleared before the views are nulled.
        KeyBoardViewSearch target = this.target;
        // A second call finds target null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Marks this binding as spent before any field is touched.
        this.target = null;

        // Only the fields are nulled; the key views, their listeners and the mediator set in
        // initView are left as they are, and any later read of these fields on the keyboard sees
        // null.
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
        target.btn10 = null;
        target.btn11 = null;
        target.btn12 = null;
        target.btn13 = null;
        target.btn14 = null;
        target.btn15 = null;
        target.btn16 = null;
        target.btn17 = null;
        target.btn18 = null;
        target.btn19 = null;
        target.btn20 = null;
        target.btn21 = null;
        target.btn22 = null;
        target.btn23 = null;
        target.btn24 = null;
        target.btn25 = null;
        target.btn26 = null;
        target.btn27 = null;
        target.btn28 = null;
        target.btn29 = null;
        target.btn30 = null;
        target.btn31 = null;
        target.btn32 = null;
        target.btn33 = null;
        target.btn34 = null;
        target.btn35 = null;
        target.btn36 = null;
        target.btn37 = null;
        target.btn38 = null;
        target.btn39 = null;
        target.btn40 = null;
        target.btn41 = null;
        // Last field cleared; the binding now refers to nothing.
        target.btn42 = null;
    }
}
