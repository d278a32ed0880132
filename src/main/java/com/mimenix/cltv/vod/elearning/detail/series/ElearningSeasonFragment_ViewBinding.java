/*
 * Connects the fragment's list field to the view with the list id in the given root, and clears
 * that field again on unbind.
 */
package com.mimenix.cltv.vod.elearning.detail.series;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;
import com.vn.fa.widget.RecyclerViewWrapper;

public class ElearningSeasonFragment_ViewBinding implements Unbinder {
  private ElearningSeasonFragment target;

  public ElearningSeasonFragment_ViewBinding(ElearningSeasonFragment target, View source) {
    this.target = target;

    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.list, "field 'mRecycler'", RecyclerViewWrapper.class);
  }

  @Override
  public void unbind() {
    ElearningSeasonFragment target = this.target;
    // A second unbind throws, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
  }
}
