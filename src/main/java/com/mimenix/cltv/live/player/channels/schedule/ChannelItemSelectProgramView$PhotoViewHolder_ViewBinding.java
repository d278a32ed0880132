/*
 * Binds the six view fields of ChannelItemSelectProgramView.PhotoViewHolder to the children of a
 * row view by resource id, and unbind clears them again so the holder no longer references those
 * views. The constructor must run before the holder's fields are read, and unbind may only run
 * once.
 */
package com.mimenix.cltv.live.player.channels.schedule;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;

public class ChannelItemSelectProgramView$PhotoViewHolder_ViewBinding implements Unbinder {
  private ChannelItemSelectProgramView.PhotoViewHolder target;

  public ChannelItemSelectProgramView$PhotoViewHolder_ViewBinding(
      ChannelItemSelectProgramView.PhotoViewHolder target, View source) {
    this.target = target;

    // Each lookup requires the view, so a layout lacking the id, or holding a view of another type
    // under it, fails here rather than leaving a null field.
    target.txtNumber = Utils.findRequiredViewAsType(source, R.id.number, "field 'txtNumber'", TextView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.name, "field 'txtName'", TextView.class);
    target.item = Utils.findRequiredView(source, R.id.item, "field 'item'");
    target.time_shift = Utils.findRequiredViewAsType(source, R.id.time_shift, "field 'time_shift'", ImageView.class);
    target.love = Utils.findRequiredView(source, R.id.love, "field 'love'");
    target.thumb = Utils.findRequiredViewAsType(source, R.id.thumb, "field 'thumb'", ImageView.class);
  }

  @Override
  public void unbind() {
    ChannelItemSelectProgramView.PhotoViewHolder target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtNumber = null;
    target.txtName = null;
    target.item = null;
    target.time_shift = null;
    target.love = null;
    target.thumb = null;
  }
}
