/*
 * Binds the season fragment's list view by id and clears it on unbind. The lookup throws if
 * R.id.list is missing, and a second unbind throws IllegalStateException because target is already
 * null.
 */
package com.mimenix.cltv.vod.film.detail.series;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;
import com.vn.fa.widget.RecyclerViewWrapper;

public class FilmSeriesSeasonFragment_ViewBinding implements Unbinder {
  private FilmSeriesSeasonFragment target;

  public FilmSeriesSeasonFragment_ViewBinding(FilmSeriesSeasonFragment target, View source) {
    this.target = target;

    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.list, "field 'mRecycler'", RecyclerViewWrapper.class);
  }

  @Override
  public void unbind() {
    FilmSeriesSeasonFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
  }
}
