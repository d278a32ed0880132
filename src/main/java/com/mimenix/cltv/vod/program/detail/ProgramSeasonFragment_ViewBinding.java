/*
 * Binds the fragment's list view and clears it on unbind. The constructor fails if R.id.list is
 * missing or is not a RecyclerViewWrapper, and a second unbind throws because the first one
 * already set target to null.
 */
package com.mimenix.cltv.vod.program.detail;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;
import com.vn.fa.widget.RecyclerViewWrapper;

public class ProgramSeasonFragment_ViewBinding implements Unbinder {
    private ProgramSeasonFragment target;

    public ProgramSeasonFragment_ViewBinding(ProgramSeasonFragment target, View source) {
        this.target = target;

        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.list, "field 'mRecycler'", RecyclerViewWrapper.class);
    }

    @Override
    public void unbind() {
        ProgramSeasonFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecycler = null;
    }
}
