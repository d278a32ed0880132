/*
 * Binds the list wrapper, season title and center indicator of an
 * ElearningSelectorInSeasonFragment from a source view by id, failing if any id is absent. unbind
 * clears those three fields.
 */
package com.mimenix.cltv.vod.elearning.detail.series.season;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;
import com.vn.fa.widget.RecyclerViewWrapper;

public class ElearningSelectorInSeasonFragment_ViewBinding implements Unbinder {
  private ElearningSelectorInSeasonFragment target;

  public ElearningSelectorInSeasonFragment_ViewBinding(ElearningSelectorInSeasonFragment target,
      View source) {
    this.target = target;

    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.list, "field 'mRecycler'", RecyclerViewWrapper.class);
    target.txtSeason = Utils.findRequiredViewAsType(source, R.id.txt_season, "field 'txtSeason'", TextView.class);
    target.mCenterIndicator = Utils.findRequiredViewAsType(source, R.id.center_indicator, "field 'mCenterIndicator'", TextView.class);
  }

  @Override
  public void unbind() {
    ElearningSelectorInSeasonFragment target = this.target;
    // A second unbind finds the target already nulled and throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.txtSeason = null;
    target.mCenterIndicator = null;
  }
}
