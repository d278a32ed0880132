/*
 * Connects PhoneCardPaymentSuccessFragment to its layout. The constructor looks up the two text
 * views and the two buttons in the given root view, stores the text views in the fragment's fields
 * and wires the button clicks to goHome and addMore. unbind reverses this exactly once, clearing
 * the fragment's fields and the click listeners.
 */
package com.mimenix.cltv.setting.payment.phonecard;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;

public class PhoneCardPaymentSuccessFragment_ViewBinding implements Unbinder {
    private PhoneCardPaymentSuccessFragment target;

    private View view2131427592;
    private View view2131427575;

    public PhoneCardPaymentSuccessFragment_ViewBinding(final PhoneCardPaymentSuccessFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws with the quoted field name if the id is absent or the view
        // has another type, so a layout mismatch shows up when binding.
        target.txtDate = Utils.findRequiredViewAsType(source, R.id.date, "field 'txtDate'", TextView.class);
        target.txtInfo = Utils.findRequiredViewAsType(source, R.id.info, "field 'txtInfo'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_go_home, "method 'goHome'");
        view2131427592 = view;
        // DebouncingOnClickListener drops a click that follows another debounced click before the
        // main thread's next frame, so a quick double tap runs goHome once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goHome();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_add_more, "method 'addMore'");
        view2131427575 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addMore();
            }
        });
    }

    @Override
    public void unbind() {
        PhoneCardPaymentSuccessFragment target = this.target;
        // target is nulled by the first call, so a second unbind throws instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtDate = null;
        target.txtInfo = null;

        // Clearing the listeners removes the buttons' references to the fragment held by the
        // anonymous listeners.
        view2131427592.setOnClickListener(null);
        view2131427592 = null;
        view2131427575.setOnClickListener(null);
        view2131427575 = null;
    }
}
