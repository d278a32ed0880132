/*
 * Looks up the fragment's list and center indicator in the inflated view and stores them in its
 * fields, failing if either view is missing. unbind clears both fields and drops the fragment
 * reference.
 */
package com.mimenix.cltv.player.drm;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;
import com.vn.fa.widget.RecyclerViewWrapper;

public class ThumbPreviewListFragment_ViewBinding implements Unbinder {
  private ThumbPreviewListFragment target;

  public ThumbPreviewListFragment_ViewBinding(ThumbPreviewListFragment target, View source) {
    this.target = target;

    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.list, "field 'mRecycler'", RecyclerViewWrapper.class);
    target.mCenterIndicator = Utils.findRequiredViewAsType(source, R.id.center_indicator, "field 'mCenterIndicator'", TextView.class);
  }

  @Override
  public void unbind() {
    ThumbPreviewListFragment target = this.target;
    // A second unbind call throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mCenterIndicator = null;
  }
}
