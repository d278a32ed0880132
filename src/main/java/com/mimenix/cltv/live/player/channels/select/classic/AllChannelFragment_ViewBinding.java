/*
 * Binds the label and list views of an AllChannelFragment from its root view and clears both
 * fields again on unbind.
 */
package com.mimenix.cltv.live.player.channels.select.classic;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;
import com.vn.fa.widget.RecyclerViewWrapper;

public class AllChannelFragment_ViewBinding implements Unbinder {
    private AllChannelFragment target;

    public AllChannelFragment_ViewBinding(AllChannelFragment target, View source) {
        this.target = target;

        target.txtLabel = Utils.findRequiredViewAsType(source, R.id.channel_label, "field 'txtLabel'", TextView.class);
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.list, "field 'mRecycler'", RecyclerViewWrapper.class);
    }

    @Override
    public void unbind() {
        AllChannelFragment target = this.target;
        // The target reference also serves as the bound flag, so a second unbind throws instead of
        // clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtLabel = null;
        target.mRecycler = null;
    }
}
