/*
 * Binds ChangePackageFinishActivity's two text views and its go-home button to views found under
 * the activity's decor view or a given root. The button gets a debouncing listener that calls
 * goHome, so a fast repeat tap is ignored. unbind clears both fields and detaches the listener,
 * and it throws if run a second time.
 */
package com.mimenix.cltv.setting.payment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;

public class ChangePackageFinishActivity_ViewBinding implements Unbinder {
    private ChangePackageFinishActivity target;

    private View view7f0a0087;

    public ChangePackageFinishActivity_ViewBinding(ChangePackageFinishActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ChangePackageFinishActivity_ViewBinding(final ChangePackageFinishActivity target, View source) {
        this.target = target;

        View view;
        // Both ids must exist in the layout as TextViews, or binding throws here.
        target.message = Utils.findRequiredViewAsType(source, R.id.main_title, "field 'message'", TextView.class);
        target.messageTime = Utils.findRequiredViewAsType(source, R.id.main_title_time, "field 'messageTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_go_home, "method 'goHome'");
        // Kept so unbind can detach the listener from this same button instance.
        view7f0a0087 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goHome();
            }
        });
    }

    @Override
    public void unbind() {
        ChangePackageFinishActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.message = null;
        target.messageTime = null;

        view7f0a0087.setOnClickListener(null);
        view7f0a0087 = null;
    }
}
