/*
 * Connects the series menu fragment's views to its fields and sends six of them to click handlers,
 * then undoes both on unbind. The constructor looks up each view by id under the source view and
 * assigns it to the fragment's package-visible field. For a clickable view it also keeps a private
 * copy, so the listener can be detached later. Construction must come before unbind, and unbind
 * may run only once: it clears every fragment field it set, then removes the listeners through the
 * private copies.
 */
package com.mimenix.cltv.vod.film.detail.series;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;

public class FilmSeriesMenuFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled in. It is set to null by unbind, and that null is how a
   * second unbind is detected.
   */
  private FilmSeriesMenuFragment target;

  /**
   * Private copies of the six clickable views. unbind reads these to remove listeners because the
   * fragment's own fields are already nulled by then.
   */
  private View continuesView;

  private View replayView;

  private View seasonView;

  private View likeView;

  private View trailerView;

  private View rateView;

  /**
   * Each required lookup throws if its id is missing under source, and the quoted text names the
   * field and method in the message. A layout lacking any of these ids therefore fails when
   * binding, not at first use.
   */
  public FilmSeriesMenuFragment_ViewBinding(final FilmSeriesMenuFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.continues, "field 'continues' and method 'setContinues'");
    target.continues = view;
    continuesView = view;
    // Clicks pass through the debouncing listener base class before reaching setContinues. The
    // anonymous class captures target, which is why the parameter is final.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setContinues();
      }
    });
    target.imgContinues = Utils.findRequiredViewAsType(source, R.id.img_continues, "field 'imgContinues'", ImageView.class);
    target.txtContinues = Utils.findRequiredViewAsType(source, R.id.txt_continues, "field 'txtContinues'", TextView.class);
    target.progressContinues = Utils.findRequiredViewAsType(source, R.id.progress_continues, "field 'progressContinues'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.replay, "field 'replay' and method 'replay'");
    target.replay = view;
    replayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.replay();
      }
    });
    target.imgReplay = Utils.findRequiredViewAsType(source, R.id.img_replay, "field 'imgReplay'", ImageView.class);
    target.txtReplay = Utils.findRequiredViewAsType(source, R.id.txt_replay, "field 'txtReplay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.season, "field 'season' and method 'seasonClick'");
    target.season = view;
    seasonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.seasonClick();
      }
    });
    target.imgSeason = Utils.findRequiredViewAsType(source, R.id.img_season, "field 'imgSeason'", ImageView.class);
    target.txtSeason = Utils.findRequiredViewAsType(source, R.id.txt_season, "field 'txtSeason'", TextView.class);
    // soundSub and suggest are bound as plain views with no click handler, so they get no private
    // copy and nothing to detach in unbind.
    target.soundSub = Utils.findRequiredView(source, R.id.sound_sub, "field 'soundSub'");
    target.imgSoundSub = Utils.findRequiredViewAsType(source, R.id.img_sound_sub, "field 'imgSoundSub'", ImageView.class);
    // The id reads txt_sub_sound while the field is txtSoundSub; match the id when editing the
    // layout.
    target.txtSoundSub = Utils.findRequiredViewAsType(source, R.id.txt_sub_sound, "field 'txtSoundSub'", TextView.class);
    view = Utils.findRequiredView(source, R.id.like, "field 'like' and method 'addToFavourite'");
    target.like = view;
    likeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addToFavourite();
      }
    });
    target.imgLike = Utils.findRequiredViewAsType(source, R.id.img_like, "field 'imgLike'", ImageView.class);
    target.txtLike = Utils.findRequiredViewAsType(source, R.id.txt_like, "field 'txtLike'", TextView.class);
    target.suggest = Utils.findRequiredView(source, R.id.suggest, "field 'suggest'");
    target.imgSuggest = Utils.findRequiredViewAsType(source, R.id.img_suggest, "field 'imgSuggest'", ImageView.class);
    target.txtSuggest = Utils.findRequiredViewAsType(source, R.id.txt_suggest, "field 'txtSuggest'", TextView.class);
    view = Utils.findRequiredView(source, R.id.trailer, "field 'trailer' and method 'trailerClick'");
    target.trailer = view;
    trailerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.trailerClick();
      }
    });
    target.imgTrailer = Utils.findRequiredViewAsType(source, R.id.img_trailer, "field 'imgTrailer'", ImageView.class);
    target.txtTrailer = Utils.findRequiredViewAsType(source, R.id.txt_trailer, "field 'txtTrailer'", TextView.class);
    // The user_rate view is stored as 'rate', and its click goes to rateClick.
    view = Utils.findRequiredView(source, R.id.user_rate, "field 'rate' and method 'rateClick'");
    target.rate = view;
    rateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rateClick();
      }
    });
    // The image id is img_rated, not img_rate, and tvCountRate below uses camel case in its id,
    // unlike the other ids here.
    target.imgRated = Utils.findRequiredViewAsType(source, R.id.img_rated, "field 'imgRated'", ImageView.class);
    target.txtRate = Utils.findRequiredViewAsType(source, R.id.txt_user_rate, "field 'txtRate'", TextView.class);
    target.tvCountRate = Utils.findRequiredViewAsType(source, R.id.tvCountRate, "field 'tvCountRate'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copies target into a local before the field is nulled, so the lines below can still reach
    // the fragment.
    FilmSeriesMenuFragment target = this.target;
    // A second unbind throws here because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields leaves the fragment with no references to views from the layout being
    // torn down.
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

    // Listeners must be removed through the private copies, since the fragment fields above are
    // already null.
    continuesView.setOnClickListener(null);
    continuesView = null;
    replayView.setOnClickListener(null);
    replayView = null;
    seasonView.setOnClickListener(null);
    seasonView = null;
    likeView.setOnClickListener(null);
    likeView = null;
    trailerView.setOnClickListener(null);
    trailerView = null;
    rateView.setOnClickListener(null);
    rateView = null;
  }
}
