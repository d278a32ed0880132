/*
 * Binds the player fragment's views to its fields and later clears them. The constructor looks up
 * each required view by id under the given root view and assigns it to the matching field on the
 * fragment, cast to a widget type where one is given. `unbind` nulls every field the constructor
 * set, and it works only once on an instance.
 */
package com.mimenix.cltv.vod.player.drm;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branovex.android.player.PlayerView;
import com.mimenix.cltv.R;

public class VideoPlayerFragment_ViewBinding implements Unbinder {
  private VideoPlayerFragment target;

  /**
   * Butter Knife's `findRequiredView` throws `IllegalStateException` when an id is absent from
   * `source`, and the message names the field. A layout missing any of these ids therefore fails
   * while binding, not later when the field is used.
   */
  public VideoPlayerFragment_ViewBinding(VideoPlayerFragment target, View source) {
    this.target = target;

    target.qualityChosser = Utils.findRequiredView(source, R.id.qualities, "field 'qualityChosser'");
    target.subChosser = Utils.findRequiredView(source, R.id.subs, "field 'subChosser'");
    // The main player and the ad player are two separate `PlayerView` instances with their own
    // ids, so each keeps its own reference.
    target.playerView = Utils.findRequiredViewAsType(source, R.id.player_view, "field 'playerView'", PlayerView.class);
    target.playerViewAd = Utils.findRequiredViewAsType(source, R.id.player_viewAD, "field 'playerViewAd'", PlayerView.class);
    target.frameAds = Utils.findRequiredViewAsType(source, R.id.frameAds, "field 'frameAds'", FrameLayout.class);
    target.noSignal = Utils.findRequiredView(source, R.id.img_no_signal, "field 'noSignal'");
    target.btnRetry = Utils.findRequiredViewAsType(source, R.id.btn_try, "field 'btnRetry'", Button.class);
    target.relateView = Utils.findRequiredView(source, R.id.video_relate, "field 'relateView'");
    target.errListView = Utils.findRequiredView(source, R.id.err_list, "field 'errListView'");
    target.linear_logo = Utils.findRequiredView(source, R.id.linear_logo, "field 'linear_logo'");
    target.tvSkipAds = Utils.findRequiredViewAsType(source, R.id.tv_skip_ads, "field 'tvSkipAds'", TextView.class);
    target.txtWarning = Utils.findRequiredViewAsType(source, R.id.txt_warning, "field 'txtWarning'", TextView.class);
    target.txtAdult = Utils.findRequiredViewAsType(source, R.id.icon_warning, "field 'txtAdult'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field nulled before any clearing. Because of this, a
    // second `unbind` call meets a null field and throws instead of silently doing nothing.
    VideoPlayerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.qualityChosser = null;
    target.subChosser = null;
    target.playerView = null;
    target.playerViewAd = null;
    target.frameAds = null;
    target.noSignal = null;
    target.btnRetry = null;
    target.relateView = null;
    target.errListView = null;
    target.linear_logo = null;
    target.tvSkipAds = null;
    target.txtWarning = null;
    target.txtAdult = null;
  }
}
