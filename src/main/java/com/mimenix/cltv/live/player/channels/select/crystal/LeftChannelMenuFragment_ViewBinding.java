/*
 * Binds the fragment's RecyclerViewWrapper to the list view and its TextView to center_indicator
 * at construction. unbind sets both fields back to null.
 */
package com.mimenix.cltv.live.player.channels.select.crystal;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;
import com.vn.fa.widget.RecyclerViewWrapper;

public class LeftChannelMenuFragment_ViewBinding implements Unbinder {
  private LeftChannelMenuFragment target;

  public LeftChannelMenuFragment_ViewBinding(LeftChannelMenuFragment target, View source) {
    this.target = target;

    // Both lookups are required bindings, so the layout must contain each id with a matching view
    // type.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.list, "field 'mRecycler'", RecyclerViewWrapper.class);
    target.mCenterIndicator = Utils.findRequiredViewAsType(source, R.id.center_indicator, "field 'mCenterIndicator'", TextView.class);
  }

  @Override
  public void unbind() {
    LeftChannelMenuFragment target = this.target;
    // A second unbind call throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mCenterIndicator = null;
  }
}
