/*
 * Binds ConfirmZaloDebitActivity's description view and its accept and cancel buttons, looked up
 * under the decor view or a given root. Accept calls onAccept and cancel calls onCancel through
 * debouncing listeners, so a fast repeat tap is ignored. unbind nulls the description field and
 * removes both listeners, and it throws if the bindings were already cleared.
 */
package com.mimenix.cltv.setting.payment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;
import com.mimenix.cltv.widget.VectorSupportTextView;

public class ConfirmZaloDebitActivity_ViewBinding implements Unbinder {
    private ConfirmZaloDebitActivity target;

    private View view7f0a0064;
    private View view7f0a00a7;

    public ConfirmZaloDebitActivity_ViewBinding(ConfirmZaloDebitActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ConfirmZaloDebitActivity_ViewBinding(final ConfirmZaloDebitActivity target, View source) {
        this.target = target;

        View view;
        // The tvDescription view must be a VectorSupportTextView, not a plain TextView, or this
        // typed lookup throws.
        target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", VectorSupportTextView.class);
        view = Utils.findRequiredView(source, R.id.btnAccept, "method 'onAccept'");
        // Stored so unbind can detach the listener from the same button instance that received it.
        view7f0a0064 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAccept();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onCancel'");
        view7f0a00a7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCancel();
            }
        });
    }

    @Override
    public void unbind() {
        ConfirmZaloDebitActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDescription = null;

        view7f0a0064.setOnClickListener(null);
        view7f0a0064 = null;
        view7f0a00a7.setOnClickListener(null);
        view7f0a00a7 = null;
    }
}
