/*
 * Binds the live player fragment's views from a caller-supplied root view onto the fragment's
 * fields, and nulls them again on unbind. Only the two-argument constructor exists, so the caller
 * passes the fragment's inflated root. No click listeners are attached, so unbind only clears
 * fields. Every lookup is required, so a layout lacking any of these ids fails at bind time rather
 * than later with a null field.
 */
package com.mimenix.cltv.live.player.drm;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branovex.android.player.PlayerView;
import com.mimenix.cltv.R;
import com.mimenix.cltv.widget.BottomQuickInfoLiveView;
import com.mimenix.cltv.widget.RightQuickInfoLiveView;

import eu.davidea.flipview.FlipView;

public class LiveTvPlayerFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; unbind uses this to detect a repeated call.
   */
  private LiveTvPlayerFragment target;

  public LiveTvPlayerFragment_ViewBinding(LiveTvPlayerFragment target, View source) {
    this.target = target;

    // findRequiredView returns a plain View, so these fields are View-typed and no class is
    // checked; only the findRequiredViewAsType calls check a concrete class.
    target.subChosser = Utils.findRequiredView(source, R.id.subs, "field 'subChosser'");
    target.qualityChosser = Utils.findRequiredView(source, R.id.qualities, "field 'qualityChosser'");
    target.llLogTV = Utils.findRequiredView(source, R.id.llLogTV, "field 'llLogTV'");
    target.allChannel = Utils.findRequiredView(source, R.id.all_channel, "field 'allChannel'");
    target.bottomMask = Utils.findRequiredView(source, R.id.bottom_mask, "field 'bottomMask'");
    // Throws if player_view is not a branovex PlayerView.
    target.playerView = Utils.findRequiredViewAsType(source, R.id.player_view, "field 'playerView'", PlayerView.class);
    target.commandTxt = Utils.findRequiredViewAsType(source, R.id.command, "field 'commandTxt'", TextView.class);
    target.noSignal = Utils.findRequiredView(source, R.id.img_no_signal, "field 'noSignal'");
    target.btnRetry = Utils.findRequiredViewAsType(source, R.id.btn_try, "field 'btnRetry'", Button.class);
    target.programScheduleListView = Utils.findRequiredView(source, R.id.program_schedule, "field 'programScheduleListView'");
    target.errListView = Utils.findRequiredView(source, R.id.err_list, "field 'errListView'");
    target.txtName = Utils.findRequiredViewAsType(source, R.id.name, "field 'txtName'", TextView.class);
    target.topMaskView = Utils.findRequiredView(source, R.id.top_mask, "field 'topMaskView'");
    target.viewEmptyFlip = Utils.findRequiredView(source, R.id.empty_flip, "field 'viewEmptyFlip'");
    // The layout view must be a FlipView or binding throws, as with the other typed lookups.
    target.bottomFlipLayout = Utils.findRequiredViewAsType(source, R.id.bottom_flip_layout, "field 'bottomFlipLayout'", FlipView.class);
    target.bottomQuickInfoLive = Utils.findRequiredViewAsType(source, R.id.bootom_quick_live_info, "field 'bottomQuickInfoLive'", BottomQuickInfoLiveView.class);
    target.rightQuickInfoLive = Utils.findRequiredViewAsType(source, R.id.roght_quick_live_info, "field 'rightQuickInfoLive'", RightQuickInfoLiveView.class);
    target.txtPhone = Utils.findRequiredViewAsType(source, R.id.txt_phone, "field 'txtPhone'", TextView.class);
    target.tvDebug = Utils.findRequiredViewAsType(source, R.id.tvDebug, "field 'tvDebug'", TextView.class);
    target.liveInfoView = Utils.findRequiredView(source, R.id.live_info, "field 'liveInfoView'");
    // A field added to this constructor also needs a matching null in unbind, or the fragment
    // keeps a reference into the old view hierarchy.
    target.tvSkipAds = Utils.findRequiredViewAsType(source, R.id.tv_skip_ads, "field 'tvSkipAds'", TextView.class);
  }

  @Override
  public void unbind() {
    LiveTvPlayerFragment target = this.target;
    // A second unbind throws IllegalStateException because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field leaves the fragment holding no views from the hierarchy it was bound
    // to.
    target.subChosser = null;
    target.qualityChosser = null;
    target.llLogTV = null;
    target.allChannel = null;
    target.bottomMask = null;
    target.playerView = null;
    target.commandTxt = null;
    target.noSignal = null;
    target.btnRetry = null;
    target.programScheduleListView = null;
    target.errListView = null;
    target.txtName = null;
    target.topMaskView = null;
    target.viewEmptyFlip = null;
    target.bottomFlipLayout = null;
    target.bottomQuickInfoLive = null;
    target.rightQuickInfoLive = null;
    target.txtPhone = null;
    target.tvDebug = null;
    target.liveInfoView = null;
    target.tvSkipAds = null;
  }
}
