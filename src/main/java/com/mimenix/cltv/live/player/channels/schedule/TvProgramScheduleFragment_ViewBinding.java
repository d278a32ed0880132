/*
 * Looks up three views of TvProgramScheduleFragment by ID under the given root view and stores
 * them in its fields, then sets them back to null on unbind. unbind may run only once: a second
 * call finds target already null and throws IllegalStateException. horizontalList and
 * centerIndicator are fetched as plain View, so their type is never checked.
 */
package com.mimenix.cltv.live.player.channels.schedule;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;

public class TvProgramScheduleFragment_ViewBinding implements Unbinder {
  private TvProgramScheduleFragment target;

  public TvProgramScheduleFragment_ViewBinding(TvProgramScheduleFragment target, View source) {
    this.target = target;

    target.txtDateTime = Utils.findRequiredViewAsType(source, R.id.current_time, "field 'txtDateTime'", TextView.class);
    target.horizontalList = Utils.findRequiredView(source, R.id.menu, "field 'horizontalList'");
    target.centerIndicator = Utils.findRequiredView(source, R.id.center_indicator, "field 'centerIndicator'");
  }

  @Override
  public void unbind() {
    TvProgramScheduleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtDateTime = null;
    target.horizontalList = null;
    target.centerIndicator = null;
  }
}
