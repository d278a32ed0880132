/*
 * Butter Knife binding for RelateVideoFragment: the constructor finds the list, center indicator
 * and season title views by id and assigns them to the fragment's fields, and unbind sets those
 * fields back to null.
 */
package com.mimenix.cltv.vod.player;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;
import com.vn.fa.widget.RecyclerViewWrapper;

public class RelateVideoFragment_ViewBinding implements Unbinder {
  private RelateVideoFragment target;

  public RelateVideoFragment_ViewBinding(RelateVideoFragment target, View source) {
    this.target = target;

    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.list, "field 'mRecycler'", RecyclerViewWrapper.class);
    target.mCenterIndicator = Utils.findRequiredViewAsType(source, R.id.center_indicator, "field 'mCenterIndicator'", TextView.class);
    target.txtSeason = Utils.findRequiredViewAsType(source, R.id.txt_season, "field 'txtSeason'", TextView.class);
  }

  @Override
  public void unbind() {
    RelateVideoFragment target = this.target;
    // A second unbind call fails here because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mCenterIndicator = null;
    target.txtSeason = null;
  }
}
