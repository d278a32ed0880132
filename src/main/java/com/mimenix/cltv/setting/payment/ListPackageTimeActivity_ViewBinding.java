/*
 * Wires ListPackageTimeActivity's five view fields to views found by id: the list, the package
 * name, the note container and the two note texts. unbind clears them again. Without an explicit
 * root view, the activity window's decor view is searched. A missing view, or one of another type,
 * makes the lookup throw.
 */
package com.mimenix.cltv.setting.payment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;

public class ListPackageTimeActivity_ViewBinding implements Unbinder {
    private ListPackageTimeActivity target;

    @UiThread
    public ListPackageTimeActivity_ViewBinding(ListPackageTimeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ListPackageTimeActivity_ViewBinding(ListPackageTimeActivity target, View source) {
        this.target = target;

        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.list, "field 'mRecycler'", RecyclerView.class);
        target.txtPackageName = Utils.findRequiredViewAsType(source, R.id.txt_package_name, "field 'txtPackageName'", TextView.class);
        target.linaer_note = Utils.findRequiredViewAsType(source, R.id.linaer_note, "field 'linaer_note'", LinearLayout.class);
        target.txtNote = Utils.findRequiredViewAsType(source, R.id.txt_note, "field 'txtNote'", TextView.class);
        target.txtPackageNote = Utils.findRequiredViewAsType(source, R.id.txt_package_note, "field 'txtPackageNote'", TextView.class);
    }

    @Override
    public void unbind() {
        ListPackageTimeActivity target = this.target;
        // Nulling target first makes unbind single-use: a repeated call finds null and throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecycler = null;
        target.txtPackageName = null;
        target.linaer_note = null;
        target.txtNote = null;
        target.txtPackageNote = null;
    }
}
