/*
 * Wires FilmPlayCompletedActivity's annotated fields to views found by id under a root view, and
 * attaches click listeners that call replay, returnFilm and replay1. The three clickable views are
 * kept in fields so unbind can detach their listeners; unbind also clears every bound field and
 * may run only once.
 */
package com.mimenix.cltv.vod.film;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;

public class FilmPlayCompletedActivity_ViewBinding implements Unbinder {
  private FilmPlayCompletedActivity target;

  private View view2131428447;

  private View view2131428451;

  private View view2131428005;

  /**
   * Binds against the activity's decor view, so the ids are searched across the whole window.
   */
  public FilmPlayCompletedActivity_ViewBinding(FilmPlayCompletedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FilmPlayCompletedActivity_ViewBinding(final FilmPlayCompletedActivity target,
      View source) {
    this.target = target;

    // Each required lookup throws, naming the field, if the id is missing, and the typed lookups
    // also throw if the view has the wrong class.
    View view;
    target.titleEn = Utils.findRequiredViewAsType(source, R.id.name_eng, "field 'titleEn'", TextView.class);
    target.titleVi = Utils.findRequiredViewAsType(source, R.id.title_vie, "field 'titleVi'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
    target.userRate = Utils.findRequiredView(source, R.id.user_rate, "field 'userRate'");
    target.txtReturn = Utils.findRequiredViewAsType(source, R.id.txtReturn, "field 'txtReturn'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'txtTime'", TextView.class);
    target.autoPlay = Utils.findRequiredView(source, R.id.autoplay, "field 'autoPlay'");
    target.suggest = Utils.findRequiredView(source, R.id.suggest, "field 'suggest'");
    target.txtReplay = Utils.findRequiredViewAsType(source, R.id.txt_replay, "field 'txtReplay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.replay, "field 'mReplay' and method 'replay'");
    target.mReplay = view;
    view2131428447 = view;
    // The debouncing listener drops rapid repeat clicks and forwards the rest to the activity's
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.replay();
      }
    });
    view = Utils.findRequiredView(source, R.id.returnFilm, "field 'mReturn' and method 'returnFilm'");
    target.mReturn = view;
    view2131428451 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.returnFilm();
      }
    });
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'imgLogo'", ImageView.class);
    // img_logo is both the channelLogo field and a click target, so it is looked up once and then
    // cast to ImageView separately.
    view = Utils.findRequiredView(source, R.id.img_logo, "field 'channelLogo' and method 'replay1'");
    target.channelLogo = Utils.castView(view, R.id.img_logo, "field 'channelLogo'", ImageView.class);
    view2131428005 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.replay1();
      }
    });
    target.coverImageView = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'coverImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    FilmPlayCompletedActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleEn = null;
    target.titleVi = null;
    target.ratingBar = null;
    target.userRate = null;
    target.txtReturn = null;
    target.txtTime = null;
    target.autoPlay = null;
    target.suggest = null;
    target.txtReplay = null;
    target.mReplay = null;
    target.mReturn = null;
    target.imgLogo = null;
    target.channelLogo = null;
    target.coverImageView = null;

    // Removing the listeners drops the views' references back to the activity, which each
    // anonymous listener holds through target.
    view2131428447.setOnClickListener(null);
    view2131428447 = null;
    view2131428451.setOnClickListener(null);
    view2131428451 = null;
    view2131428005.setOnClickListener(null);
    view2131428005 = null;
  }
}
