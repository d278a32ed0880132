/*
 * Looks up the six views of one schedule row by ID inside the row's view, stores them in
 * TextViewHolder's fields, and nulls them on unbind. item is fetched untyped as a View. The other
 * five must be TextView or the lookup throws, and the string names the field in that error.
 */
package com.mimenix.cltv.live.player.channels.schedule.v1;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;

public class TvProgramScheduleItemView$TextViewHolder_ViewBinding implements Unbinder {
  private TvProgramScheduleItemView.TextViewHolder target;

  public TvProgramScheduleItemView$TextViewHolder_ViewBinding(TvProgramScheduleItemView.TextViewHolder target,
      View source) {
    this.target = target;

    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.hour = Utils.findRequiredViewAsType(source, R.id.hour, "field 'hour'", TextView.class);
    target.live = Utils.findRequiredViewAsType(source, R.id.live, "field 'live'", TextView.class);
    target.item = Utils.findRequiredView(source, R.id.item, "field 'item'");
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.txtDes = Utils.findRequiredViewAsType(source, R.id.txt_des, "field 'txtDes'", TextView.class);
  }

  @Override
  public void unbind() {
    TvProgramScheduleItemView.TextViewHolder target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.date = null;
    target.hour = null;
    target.live = null;
    target.item = null;
    target.title = null;
    target.txtDes = null;
  }
}
