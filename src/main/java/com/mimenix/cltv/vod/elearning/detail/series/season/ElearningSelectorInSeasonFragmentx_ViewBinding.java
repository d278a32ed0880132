/*
 * Binds the TvRecyclerView and season title of an ElearningSelectorInSeasonFragmentx from a source
 * view by id, and nulls both fields on unbind.
 */
package com.mimenix.cltv.vod.elearning.detail.series.season;

import android.view.View;
import android.widget.TextView;

import app.com.tvrecyclerview.TvRecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;

public class ElearningSelectorInSeasonFragmentx_ViewBinding implements Unbinder {
  private ElearningSelectorInSeasonFragmentx target;

  public ElearningSelectorInSeasonFragmentx_ViewBinding(
      ElearningSelectorInSeasonFragmentx target, View source) {
    this.target = target;

    // Typed lookup: a missing id or a view that is not a TvRecyclerView is reported as an error.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.tv_recycler_view, "field 'mRecycler'", TvRecyclerView.class);
    target.txtSeason = Utils.findRequiredViewAsType(source, R.id.txt_season, "field 'txtSeason'", TextView.class);
  }

  @Override
  public void unbind() {
    ElearningSelectorInSeasonFragmentx target = this.target;
    // The target is cleared on the first unbind, so calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.txtSeason = null;
  }
}
