/*
 * Finds the fragment's list and two text views in the inflated layout and assigns them to its
 * fields; unbind sets those fields back to null. Each lookup fails with an error naming the field
 * if the view is missing or of the wrong type.
 */
package com.mimenix.cltv.player.drm;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;
import com.vn.fa.widget.RecyclerViewWrapper;

public class ReportErrorFragment_ViewBinding implements Unbinder {
  private ReportErrorFragment target;

  public ReportErrorFragment_ViewBinding(ReportErrorFragment target, View source) {
    this.target = target;

    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.list, "field 'mRecycler'", RecyclerViewWrapper.class);
    target.mCenterIndicator = Utils.findRequiredViewAsType(source, R.id.center_indicator, "field 'mCenterIndicator'", TextView.class);
    target.txtSeason = Utils.findRequiredViewAsType(source, R.id.txt_season, "field 'txtSeason'", TextView.class);
  }

  @Override
  public void unbind() {
    ReportErrorFragment target = this.target;
    // A second unbind throws, because the first one clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mCenterIndicator = null;
    target.txtSeason = null;
  }
}
