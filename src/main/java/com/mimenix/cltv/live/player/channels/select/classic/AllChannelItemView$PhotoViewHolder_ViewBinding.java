/*
 * Looks up the six views of an AllChannelItemView row holder by id and assigns them to its fields.
 * A lookup fails if an id is missing from the layout. unbind nulls the same six fields and can run
 * only once.
 */
package com.mimenix.cltv.live.player.channels.select.classic;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;

public class AllChannelItemView$PhotoViewHolder_ViewBinding implements Unbinder {
    private AllChannelItemView.PhotoViewHolder target;

    public AllChannelItemView$PhotoViewHolder_ViewBinding(AllChannelItemView.PhotoViewHolder target, View source) {
        this.target = target;

        target.txtNumber = Utils.findRequiredViewAsType(source, R.id.number, "field 'txtNumber'", TextView.class);
        target.txtName = Utils.findRequiredViewAsType(source, R.id.name, "field 'txtName'", TextView.class);
        // These four are bound as plain View, with no type check, unlike the two TextViews above.
        target.item = Utils.findRequiredView(source, R.id.item, "field 'item'");
        target.time_shift = Utils.findRequiredView(source, R.id.time_shift, "field 'time_shift'");
        target.love = Utils.findRequiredView(source, R.id.love, "field 'love'");
        target.lock = Utils.findRequiredView(source, R.id.lock, "field 'lock'");
    }

    @Override
    public void unbind() {
        AllChannelItemView.PhotoViewHolder target = this.target;
        // The first unbind drops the target reference, so calling it again throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtNumber = null;
        target.txtName = null;
        target.item = null;
        target.time_shift = null;
        target.love = null;
        target.lock = null;
    }
}
