/*
 * Looks up the fragment's list and center indicator by id in the given root view and stores them
 * in its fields; unbind clears both fields and drops the target.
 */
package com.mimenix.cltv.vod.elearning.detail.series;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;
import com.vn.fa.widget.RecyclerViewWrapper;

public class ElearningSuggestFragment_ViewBinding implements Unbinder {
  private ElearningSuggestFragment target;

  public ElearningSuggestFragment_ViewBinding(ElearningSuggestFragment target, View source) {
    this.target = target;

    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.list, "field 'mRecycler'", RecyclerViewWrapper.class);
    target.mCenterIndicator = Utils.findRequiredViewAsType(source, R.id.center_indicator, "field 'mCenterIndicator'", TextView.class);
  }

  @Override
  public void unbind() {
    ElearningSuggestFragment target = this.target;
    // Calling unbind twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mCenterIndicator = null;
  }
}
