/*
 * Binds the fragment's TvRecyclerView field to the tv_recycler_view view at construction and sets
 * it back to null on unbind.
 */
package com.mimenix.cltv.live.player.channels.select.crystal;

import android.view.View;

import app.com.tvrecyclerview.TvRecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;

public class ChannelListFragmentx_ViewBinding implements Unbinder {
  private ChannelListFragmentx target;

  public ChannelListFragmentx_ViewBinding(ChannelListFragmentx target, View source) {
    this.target = target;

    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.tv_recycler_view, "field 'mRecycler'", TvRecyclerView.class);
  }

  @Override
  public void unbind() {
    ChannelListFragmentx target = this.target;
    // A second unbind call throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
  }
}
