/*
 * Connects the fragment's recycler and season title fields to views in the inflated layout, and
 * nulls them again on unbind.
 */
package com.mimenix.cltv.vod.film.detail.series.season;

import android.view.View;
import android.widget.TextView;

import app.com.tvrecyclerview.TvRecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;

public class FilmSeriesSelectorFilmInSeasonFragmentx_ViewBinding implements Unbinder {
  private FilmSeriesSelectorFilmInSeasonFragmentx target;

  public FilmSeriesSelectorFilmInSeasonFragmentx_ViewBinding(
      FilmSeriesSelectorFilmInSeasonFragmentx target, View source) {
    this.target = target;

    // Throws, naming the field, if the layout lacks this id or the view has another type.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.tv_recycler_view, "field 'mRecycler'", TvRecyclerView.class);
    target.txtSeason = Utils.findRequiredViewAsType(source, R.id.txt_season, "field 'txtSeason'", TextView.class);
  }

  @Override
  public void unbind() {
    FilmSeriesSelectorFilmInSeasonFragmentx target = this.target;
    // A second unbind throws instead of doing nothing. Nulling target releases this binding's
    // reference to the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.txtSeason = null;
  }
}
