/*
 * Finds img_bg in the activity's view tree, stores it in imgBg, and clears it again on unbind.
 */
package com.mimenix.cltv.vod.film.detail.series.season;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;

public class FilmSeriesSeasonSelectorActivity_ViewBinding implements Unbinder {
  private FilmSeriesSeasonSelectorActivity target;

  public FilmSeriesSeasonSelectorActivity_ViewBinding(FilmSeriesSeasonSelectorActivity target) {
    // The single-argument form searches the activity window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  public FilmSeriesSeasonSelectorActivity_ViewBinding(FilmSeriesSeasonSelectorActivity target,
      View source) {
    this.target = target;

    target.imgBg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'imgBg'", ImageView.class);
  }

  @Override
  public void unbind() {
    FilmSeriesSeasonSelectorActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBg = null;
  }
}
