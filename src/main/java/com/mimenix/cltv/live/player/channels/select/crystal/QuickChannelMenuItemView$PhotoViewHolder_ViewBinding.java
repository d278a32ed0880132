/*
 * Links PhotoViewHolder's txtName and item fields to the row views with ids tittle and item; both
 * lookups are required, so a row lacking either id fails when this binding is built.
 */
package com.mimenix.cltv.live.player.channels.select.crystal;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;

public class QuickChannelMenuItemView$PhotoViewHolder_ViewBinding implements Unbinder {
    private QuickChannelMenuItemView.PhotoViewHolder target;

    public QuickChannelMenuItemView$PhotoViewHolder_ViewBinding(QuickChannelMenuItemView.PhotoViewHolder target, View source) {
        this.target = target;

        target.txtName = Utils.findRequiredViewAsType(source, R.id.tittle, "field \'txtName\'", TextView.class);
        target.item = Utils.findRequiredView(source, R.id.item, "field \'item\'");
    }

    @Override
    public void unbind() {
        QuickChannelMenuItemView.PhotoViewHolder target = this.target;
        // Because target is cleared below, a second unbind throws here instead of nulling the
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtName = null;
        target.item = null;
    }
}
