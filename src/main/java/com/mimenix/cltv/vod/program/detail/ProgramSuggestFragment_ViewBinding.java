/*
 * Binds the fragment's list and its center indicator to fields and clears both on unbind. Each
 * lookup fails at once if its id is missing or holds a different view type. A second unbind throws
 * IllegalStateException because the first one already set target to null.
 */
package com.mimenix.cltv.vod.program.detail;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;
import com.vn.fa.widget.RecyclerViewWrapper;

public class ProgramSuggestFragment_ViewBinding implements Unbinder {
    private ProgramSuggestFragment target;

    public ProgramSuggestFragment_ViewBinding(ProgramSuggestFragment target, View source) {
        this.target = target;

        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.list, "field 'mRecycler'", RecyclerViewWrapper.class);
        target.mCenterIndicator = Utils.findRequiredViewAsType(source, R.id.center_indicator, "field 'mCenterIndicator'", TextView.class);
    }

    @Override
    public void unbind() {
        ProgramSuggestFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecycler = null;
        target.mCenterIndicator = null;
    }
}
