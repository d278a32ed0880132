/*
 * Looks up the fragment's three required views by id and assigns them to its fields, failing with
 * the named field if a view is missing or has the wrong type; unbind sets them back to null.
 */
package com.mimenix.cltv.vod.program.detail.season;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;
import com.vn.fa.widget.RecyclerViewWrapper;

public class ProgramSelectorProgramInSeasonFragment_ViewBinding implements Unbinder {
  private ProgramSelectorProgramInSeasonFragment target;

  public ProgramSelectorProgramInSeasonFragment_ViewBinding(
      ProgramSelectorProgramInSeasonFragment target, View source) {
    this.target = target;

    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.list, "field 'mRecycler'", RecyclerViewWrapper.class);
    target.txtSeason = Utils.findRequiredViewAsType(source, R.id.txt_season, "field 'txtSeason'", TextView.class);
    target.mCenterIndicator = Utils.findRequiredViewAsType(source, R.id.center_indicator, "field 'mCenterIndicator'", TextView.class);
  }

  @Override
  public void unbind() {
    ProgramSelectorProgramInSeasonFragment target = this.target;
    // Clearing target makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.txtSeason = null;
    target.mCenterIndicator = null;
  }
}
