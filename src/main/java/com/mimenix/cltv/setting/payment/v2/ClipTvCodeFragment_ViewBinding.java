/*
 * Fills the view fields of ClipTvCodeFragment from an inflated layout root and nulls them again on
 * unbind. Only lookups happen here and no click listeners are attached, so the fragment registers
 * its own handlers, as its initView does. All 23 bindings are required, and unbind may run only
 * once.
 */
package com.mimenix.cltv.setting.payment.v2;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;

/**
 * View binding cho ClipTvCodeFragment
 */
public class ClipTvCodeFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; a null value marks the bindings as already
     * released.
     */
    private ClipTvCodeFragment target;

    /**
     * source must be the root the fragment's layout was inflated into. Each id below has to exist
     * there with the cast type; otherwise findRequiredViewAsType throws IllegalStateException
     * naming the quoted field.
     */
    public ClipTvCodeFragment_ViewBinding(ClipTvCodeFragment target, View source) {
        this.target = target;

        target.txtStatus = Utils.findRequiredViewAsType(source, R.id.status, "field 'txtStatus'", TextView.class);
        target.tvKPlus = Utils.findRequiredViewAsType(source, R.id.tvKPlus, "field 'tvKPlus'", TextView.class);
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
        target.btnC = Utils.findRequiredViewAsType(source, R.id.btn_C, "field 'btnC'", Button.class);
        target.btnG = Utils.findRequiredViewAsType(source, R.id.btn_G, "field 'btnG'", Button.class);
        target.btnH = Utils.findRequiredViewAsType(source, R.id.btn_H, "field 'btnH'", Button.class);
        target.btnK = Utils.findRequiredViewAsType(source, R.id.btn_K, "field 'btnK'", Button.class);
        target.btnT = Utils.findRequiredViewAsType(source, R.id.btn_T, "field 'btnT'", Button.class);
        // btn_del is cast to ImageButton while the other keys are Buttons, so the layout must give
        // that view a matching type or binding fails.
        target.btnDel = Utils.findRequiredViewAsType(source, R.id.btn_del, "field 'btnDel'", ImageButton.class);
        target.txtGuide = Utils.findRequiredViewAsType(source, R.id.txt_guide, "field 'txtGuide'", TextView.class);
        // The clear-all control is a LinearLayout, not a Button. Clicks still reach the fragment
        // through the listener that initView sets on this view.
        target.btnDelAll = Utils.findRequiredViewAsType(source, R.id.btn_del_all, "field 'btnDelAll'", LinearLayout.class);
        target.llTimDiemBan = Utils.findRequiredViewAsType(source, R.id.llTimDiemBan, "field 'llTimDiemBan'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ClipTvCodeFragment target = this.target;
        // target is swapped to null before the fields are cleared, so a second unbind call throws
        // here instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these lines, fragment code that runs later sees null views. The fragment's
        // status-clearing runnable checks txtStatus for null, and its request callbacks check
        // btnNext for null before using them.
        target.txtStatus = null;
        target.tvKPlus = null;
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
        target.btnC = null;
        target.btnG = null;
        target.btnH = null;
        target.btnK = null;
        target.btnT = null;
        target.btnDel = null;
        target.txtGuide = null;
        target.btnDelAll = null;
        target.llTimDiemBan = null;
    }
}
