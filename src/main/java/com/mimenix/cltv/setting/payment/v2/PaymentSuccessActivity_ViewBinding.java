/*
 * Connects PaymentSuccessActivity's two text views and its retry button to the layout, and sends
 * clicks on the button to backClick. unbind releases the views and detaches the listener.
 */
package com.mimenix.cltv.setting.payment.v2;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;

public class PaymentSuccessActivity_ViewBinding implements Unbinder {
    private PaymentSuccessActivity target;

    /**
     * Keeps a reference to the retry button so that unbind can remove its click listener later.
     */
    private View view2131362231;

    public PaymentSuccessActivity_ViewBinding(PaymentSuccessActivity target) {
        // When no source view is given, the window's decor view is used, so lookups cover the
        // whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public PaymentSuccessActivity_ViewBinding(final PaymentSuccessActivity target, View source) {
        this.target = target;

        View view;
        target.txtContent = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'txtContent'", TextView.class);
        target.txtSupport = Utils.findRequiredViewAsType(source, R.id.txt_support, "field 'txtSupport'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_retry, "method 'backClick'");
        view2131362231 = view;
        // ButterKnife's DebouncingOnClickListener ignores rapid repeat clicks, so a double tap
        // does not send the success event twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.backClick();
            }
        });
    }

    @Override
    public void unbind() {
        PaymentSuccessActivity target = this.target;
        // Nulling target makes a second unbind call throw instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtContent = null;
        target.txtSupport = null;

        // Detaching the listener drops the button's reference to the anonymous listener, which
        // holds the activity.
        view2131362231.setOnClickListener(null);
        view2131362231 = null;
    }
}
