/*
 * Binds the suggest fragment's list and its centre-indicator TextView by id and clears both on
 * unbind. Either lookup throws if its id is missing, and a second unbind throws
 * IllegalStateException because the first one nulls target.
 */
package com.mimenix.cltv.vod.film.detail.series;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;
import com.vn.fa.widget.RecyclerViewWrapper;

public class FilmSeriesSuggestFragment_ViewBinding implements Unbinder {
  private FilmSeriesSuggestFragment target;

  public FilmSeriesSuggestFragment_ViewBinding(FilmSeriesSuggestFragment target, View source) {
    this.target = target;

    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.list, "field 'mRecycler'", RecyclerViewWrapper.class);
    target.mCenterIndicator = Utils.findRequiredViewAsType(source, R.id.center_indicator, "field 'mCenterIndicator'", TextView.class);
  }

  @Override
  public void unbind() {
    FilmSeriesSuggestFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mCenterIndicator = null;
  }
}
