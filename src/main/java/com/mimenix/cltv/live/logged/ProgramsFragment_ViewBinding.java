/*
 * Wires ProgramsFragment's mRecycler to the view with id list when constructed, and clears it
 * again on unbind.
 */
package com.mimenix.cltv.live.logged;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;
import com.vn.fa.widget.RecyclerViewWrapper;

/**
 * Binds the programme list of ProgramsFragment.
 */
public class ProgramsFragment_ViewBinding implements Unbinder {
    private ProgramsFragment target;

    public ProgramsFragment_ViewBinding(ProgramsFragment target, View source) {
        this.target = target;

        // Throws if the layout has no view with id list, or if that view is not a
        // RecyclerViewWrapper.
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.list, "field 'mRecycler'", RecyclerViewWrapper.class);
    }

    @Override
    public void unbind() {
        ProgramsFragment target = this.target;
        // A second unbind throws, because the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mRecycler = null;
    }
}
