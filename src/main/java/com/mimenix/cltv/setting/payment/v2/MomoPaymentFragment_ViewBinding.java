/*
 * Connects the fragment's WebView and countdown TextView to views in the inflated layout, and
 * throws if either id is missing or has the wrong type. unbind sets both fields back to null.
 */
package com.mimenix.cltv.setting.payment.v2;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;

public class MomoPaymentFragment_ViewBinding implements Unbinder {
    private MomoPaymentFragment target;

    public MomoPaymentFragment_ViewBinding(MomoPaymentFragment target, View source) {
        this.target = target;

        target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
        target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
    }

    @Override
    public void unbind() {
        MomoPaymentFragment target = this.target;
        // Nulling target makes a second unbind call throw instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webview = null;
        target.txtTime = null;
    }
}
