/*
 * Connects the list, season title and center indicator fields of
 * FilmSeriesSelectorFilmInSeasonFragment to their views under the given root, throwing if any is
 * missing or of another class, and unbind clears them again, throwing if called a second time.
 */
package com.mimenix.cltv.vod.film.detail.series.season;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;
import com.vn.fa.widget.RecyclerViewWrapper;

public class FilmSeriesSelectorFilmInSeasonFragment_ViewBinding implements Unbinder {
  private FilmSeriesSelectorFilmInSeasonFragment target;

  public FilmSeriesSelectorFilmInSeasonFragment_ViewBinding(FilmSeriesSelectorFilmInSeasonFragment target,
      View source) {
    this.target = target;

    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.list, "field 'mRecycler'", RecyclerViewWrapper.class);
    target.txtSeason = Utils.findRequiredViewAsType(source, R.id.txt_season, "field 'txtSeason'", TextView.class);
    target.mCenterIndicator = Utils.findRequiredViewAsType(source, R.id.center_indicator, "field 'mCenterIndicator'", TextView.class);
  }

  @Override
  public void unbind() {
    FilmSeriesSelectorFilmInSeasonFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are nulled.
    this.target = null;

    target.mRecycler = null;
    target.txtSeason = null;
    target.mCenterIndicator = null;
  }
}
