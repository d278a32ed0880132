/*
 * Binds the five view fields of BankPaymentFragment to the views with matching ids inside the
 * supplied root view, and unbind nulls those fields exactly once. No click listeners are attached
 * here; the fragment configures its own WebView client in initView.
 */
package com.mimenix.cltv.setting.payment.v2;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;

public class BankPaymentFragment_ViewBinding implements Unbinder {
    private BankPaymentFragment target;

    public BankPaymentFragment_ViewBinding(BankPaymentFragment target, View source) {
        this.target = target;

        // Each lookup throws, naming the quoted field, if the id is absent or the view is not of
        // the requested class.
        target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
        target.llQRcode = Utils.findRequiredViewAsType(source, R.id.llQRcode, "field 'llQRcode'", LinearLayout.class);
        target.ivQRCode = Utils.findRequiredViewAsType(source, R.id.ivQRCode, "field 'ivQRCode'", ImageView.class);
        target.tvQRinfo = Utils.findRequiredViewAsType(source, R.id.tvQRinfo, "field 'tvQRinfo'", TextView.class);
        target.tvQRTime = Utils.findRequiredViewAsType(source, R.id.tvQRTime, "field 'tvQRTime'", TextView.class);
    }

    @Override
    public void unbind() {
        BankPaymentFragment target = this.target;
        // The first call nulls target, so a second unbind throws instead of clearing the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webview = null;
        target.llQRcode = null;
        target.ivQRCode = null;
        target.tvQRinfo = null;
        target.tvQRTime = null;
    }
}
