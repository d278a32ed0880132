/*
 * Binds the views of ElearningMenuFragment to its fields and routes the clicks of six of them to
 * its methods. Each group is made of a clickable container, an icon and a label: continues,
 * replay, season, sound/sub, like, suggest, trailer and rate. soundSub and suggest are bound
 * without click handlers. Every click view is also kept in a field of this binding, so unbind can
 * detach the listeners after nulling the fragment's fields.
 */
package com.mimenix.cltv.vod.elearning.detail.series;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;

public class ElearningMenuFragment_ViewBinding implements Unbinder {
  private ElearningMenuFragment target;

  /**
   * Kept only so unbind can remove the listeners; the fragment's own fields are already null by
   * then.
   */
  private View continuesClickView;
  private View replayClickView;
  private View seasonClickView;
  private View likeClickView;
  private View trailerClickView;
  private View rateClickView;

  public ElearningMenuFragment_ViewBinding(final ElearningMenuFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception naming the field and method if the continues id is
    // missing from source, so every id here must exist in the layout.
    view = Utils.findRequiredView(source, R.id.continues, "field 'continues' and method 'setContinues'");
    target.continues = view;
    continuesClickView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so setContinues runs once for a burst
    // of clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setContinues();
      }
    });
    target.imgContinues = Utils.findRequiredViewAsType(source, R.id.img_continues, "field 'imgContinues'", ImageView.class);
    target.txtContinues = Utils.findRequiredViewAsType(source, R.id.txt_continues, "field 'txtContinues'", TextView.class);
    // Besides the icon and label, the continues group also has a progress bar.
    target.progressContinues = Utils.findRequiredViewAsType(source, R.id.progress_continues, "field 'progressContinues'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.replay, "field 'replay' and method 'replay'");
    target.replay = view;
    replayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.replay();
      }
    });
    target.imgReplay = Utils.findRequiredViewAsType(source, R.id.img_replay, "field 'imgReplay'", ImageView.class);
    target.txtReplay = Utils.findRequiredViewAsType(source, R.id.txt_replay, "field 'txtReplay'", TextView.class);
    // The season click calls seasonClick, whose name differs from the field.
    view = Utils.findRequiredView(source, R.id.season, "field 'season' and method 'seasonClick'");
    target.season = view;
    seasonClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.seasonClick();
      }
    });
    target.imgSeason = Utils.findRequiredViewAsType(source, R.id.img_season, "field 'imgSeason'", ImageView.class);
    target.txtSeason = Utils.findRequiredViewAsType(source, R.id.txt_season, "field 'txtSeason'", TextView.class);
    // soundSub gets no listener here, so any click handling for it must be set by the fragment
    // itself.
    target.soundSub = Utils.findRequiredView(source, R.id.sound_sub, "field 'soundSub'");
    target.imgSoundSub = Utils.findRequiredViewAsType(source, R.id.img_sound_sub, "field 'imgSoundSub'", ImageView.class);
    target.txtSoundSub = Utils.findRequiredViewAsType(source, R.id.txt_sub_sound, "field 'txtSoundSub'", TextView.class);
    // The like view calls addToFavourite on click.
    view = Utils.findRequiredView(source, R.id.like, "field 'like' and method 'addToFavourite'");
    target.like = view;
    likeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addToFavourite();
      }
    });
    target.imgLike = Utils.findRequiredViewAsType(source, R.id.img_like, "field 'imgLike'", ImageView.class);
    target.txtLike = Utils.findRequiredViewAsType(source, R.id.txt_like, "field 'txtLike'", TextView.class);
    // Like soundSub, suggest is bound with no click method.
    target.suggest = Utils.findRequiredView(source, R.id.suggest, "field 'suggest'");
    target.imgSuggest = Utils.findRequiredViewAsType(source, R.id.img_suggest, "field 'imgSuggest'", ImageView.class);
    target.txtSuggest = Utils.findRequiredViewAsType(source, R.id.txt_suggest, "field 'txtSuggest'", TextView.class);
    view = Utils.findRequiredView(source, R.id.trailer, "field 'trailer' and method 'trailerClick'");
    target.trailer = view;
    trailerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.trailerClick();
      }
    });
    target.imgTrailer = Utils.findRequiredViewAsType(source, R.id.img_trailer, "field 'imgTrailer'", ImageView.class);
    target.txtTrailer = Utils.findRequiredViewAsType(source, R.id.txt_trailer, "field 'txtTrailer'", TextView.class);
    // The view with id user_rate goes into the field rate, and its click calls rateClick. The
    // field, id and method names differ.
    view = Utils.findRequiredView(source, R.id.user_rate, "field 'rate' and method 'rateClick'");
    target.rate = view;
    rateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rateClick();
      }
    });
    target.imgRated = Utils.findRequiredViewAsType(source, R.id.img_rated, "field 'imgRated'", ImageView.class);
    target.txtRate = Utils.findRequiredViewAsType(source, R.id.txt_user_rate, "field 'txtRate'", TextView.class);
    // tvCountRate sits outside the rate group's img/txt naming and has its own id.
    target.tvCountRate = Utils.findRequiredViewAsType(source, R.id.tvCountRate, "field 'tvCountRate'", TextView.class);
  }

  @Override
  public void unbind() {
    ElearningMenuFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.continues = null;
    target.imgContinues = null;
    target.txtContinues = null;
    target.progressContinues = null;
    target.replay = null;
    target.imgReplay = null;
    target.txtReplay = null;
    target.season = null;
    target.imgSeason = null;
    target.txtSeason = null;
    target.soundSub = null;
    target.imgSoundSub = null;
    target.txtSoundSub = null;
    target.like = null;
    target.imgLike = null;
    target.txtLike = null;
    target.suggest = null;
    target.imgSuggest = null;
    target.txtSuggest = null;
    target.trailer = null;
    target.imgTrailer = null;
    target.txtTrailer = null;
    target.rate = null;
    target.imgRated = null;
    target.txtRate = null;
    target.tvCountRate = null;

    // Removing the listeners stops the six views from calling back into a fragment whose fields
    // are already null.
    continuesClickView.setOnClickListener(null);
    continuesClickView = null;
    replayClickView.setOnClickListener(null);
    replayClickView = null;
    seasonClickView.setOnClickListener(null);
    seasonClickView = null;
    likeClickView.setOnClickListener(null);
    likeClickView = null;
    trailerClickView.setOnClickListener(null);
    trailerClickView = null;
    rateClickView.setOnClickListener(null);
    rateClickView = null;
  }
}
