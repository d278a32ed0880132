/*
 * Attaches the RecyclerViewWrapper with id list to mRecycler of ElearningPlayCompletedFragment and
 * clears it on unbind.
 */
package com.mimenix.cltv.vod.elearning.detail.series;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;
import com.vn.fa.widget.RecyclerViewWrapper;

public class ElearningPlayCompletedFragment_ViewBinding implements Unbinder {
  private ElearningPlayCompletedFragment target;

  public ElearningPlayCompletedFragment_ViewBinding(ElearningPlayCompletedFragment target, View source) {
    this.target = target;

    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.list, "field 'mRecycler'", RecyclerViewWrapper.class);
  }

  @Override
  public void unbind() {
    ElearningPlayCompletedFragment target = this.target;
    // Calling unbind twice throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
  }
}
