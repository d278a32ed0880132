/*
 * Assigns the twelve child views of a channel row layout to the matching PhotoViewHolder fields,
 * and unbind nulls them all again.
 */
package com.mimenix.cltv.live.player.channels.select.crystal;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;

public class ChannelItemView$PhotoViewHolder_ViewBinding implements Unbinder {
  private ChannelItemView.PhotoViewHolder target;

  public ChannelItemView$PhotoViewHolder_ViewBinding(ChannelItemView.PhotoViewHolder target, View source) {
    this.target = target;

    // Each findRequired lookup throws if the id is missing from the row layout. The typed variants
    // also throw when the found view is not the stated class.
    target.txtNumber = Utils.findRequiredViewAsType(source, R.id.number, "field 'txtNumber'", TextView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.name, "field 'txtName'", TextView.class);
    target.txtDes = Utils.findRequiredViewAsType(source, R.id.txt_des, "field 'txtDes'", TextView.class);
    // item, love, lock and bottomView are kept as plain Views. Only the text, image and progress
    // views are cast.
    target.item = Utils.findRequiredView(source, R.id.item, "field 'item'");
    target.time_shift = Utils.findRequiredViewAsType(source, R.id.time_shift, "field 'time_shift'", ImageView.class);
    target.love = Utils.findRequiredView(source, R.id.love, "field 'love'");
    target.lock = Utils.findRequiredView(source, R.id.lock, "field 'lock'");
    target.bottomView = Utils.findRequiredView(source, R.id.bottom_view, "field 'bottomView'");
    target.thumb = Utils.findRequiredViewAsType(source, R.id.thumb, "field 'thumb'", ImageView.class);
    target.programName = Utils.findRequiredViewAsType(source, R.id.program_name, "field 'programName'", TextView.class);
    target.txtEndTime = Utils.findRequiredViewAsType(source, R.id.end_time, "field 'txtEndTime'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_continues, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    ChannelItemView.PhotoViewHolder target = this.target;
    // Clearing target first makes a repeated unbind throw instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtNumber = null;
    target.txtName = null;
    target.txtDes = null;
    target.item = null;
    target.time_shift = null;
    target.love = null;
    target.lock = null;
    target.bottomView = null;
    target.thumb = null;
    target.programName = null;
    target.txtEndTime = null;
    target.progressBar = null;
  }
}
