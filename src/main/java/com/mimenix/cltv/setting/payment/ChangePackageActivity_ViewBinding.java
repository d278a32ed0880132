/*
 * Connects ChangePackageActivity's annotated fields and click handlers to views in its layout. The
 * one-argument constructor searches the activity window's decor view, and the two-argument one
 * searches a given root. Each field is looked up by id and type. The two buttons get debouncing
 * listeners that call changePackage and cancel. unbind undoes this: it nulls the fields and
 * detaches both listeners, and it can run only once.
 */
package com.mimenix.cltv.setting.payment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;

public class ChangePackageActivity_ViewBinding implements Unbinder {
    private ChangePackageActivity target;

    private View view7f0a00de;
    private View view7f0a00a7;

    public ChangePackageActivity_ViewBinding(ChangePackageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ChangePackageActivity_ViewBinding(final ChangePackageActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if an id is missing or is not of the given class. A layout
        // change that drops or retypes any of these views therefore fails here when the screen
        // binds.
        target.currentPackage = Utils.findRequiredViewAsType(source, R.id.curent_package, "field 'currentPackage'", TextView.class);
        target.currentPackageTime = Utils.findRequiredViewAsType(source, R.id.package_time, "field 'currentPackageTime'", TextView.class);
        target.imgCurrent = Utils.findRequiredViewAsType(source, R.id.img_curent, "field 'imgCurrent'", ImageView.class);
        target.newPackage = Utils.findRequiredViewAsType(source, R.id.new_package, "field 'newPackage'", TextView.class);
        target.newPackageTime = Utils.findRequiredViewAsType(source, R.id.new_package_time, "field 'newPackageTime'", TextView.class);
        target.imgNew = Utils.findRequiredViewAsType(source, R.id.img_new, "field 'imgNew'", ImageView.class);
        target.mNote = Utils.findRequiredViewAsType(source, R.id.txt_change_package_note, "field 'mNote'", TextView.class);
        target.mConfirm = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'mConfirm'", TextView.class);
        target.mainTitle = Utils.findRequiredViewAsType(source, R.id.main_title, "field 'mainTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_ok, "method 'changePackage'");
        // The button is kept in a field so unbind can remove its listener later.
        view7f0a00de = view;
        // A DebouncingOnClickListener ignores a click that comes right after another one, so a
        // quick double tap starts registration only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.changePackage();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'cancel'");
        view7f0a00a7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cancel();
            }
        });
    }

    @Override
    public void unbind() {
        ChangePackageActivity target = this.target;
        // A second unbind finds target already null and throws, so callers must unbind exactly
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.currentPackage = null;
        target.currentPackageTime = null;
        target.imgCurrent = null;
        target.newPackage = null;
        target.newPackageTime = null;
        target.imgNew = null;
        target.mNote = null;
        target.mConfirm = null;
        target.mainTitle = null;

        // Clearing the listeners stops the buttons from holding the anonymous listeners, which
        // reference the activity.
        view7f0a00de.setOnClickListener(null);
        view7f0a00de = null;
        view7f0a00a7.setOnClickListener(null);
        view7f0a00a7 = null;
    }
}
