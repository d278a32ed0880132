/*
 * Binds the play-completed fragment's list view by id and clears it on unbind. The lookup throws
 * if R.id.list is missing, and a second unbind throws IllegalStateException because the first one
 * nulls target.
 */
package com.mimenix.cltv.vod.film.detail.series;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;
import com.vn.fa.widget.RecyclerViewWrapper;

public class FilmSeriesPlayCompletedFragment_ViewBinding implements Unbinder {
  private FilmSeriesPlayCompletedFragment target;

  public FilmSeriesPlayCompletedFragment_ViewBinding(FilmSeriesPlayCompletedFragment target,
      View source) {
    this.target = target;

    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.list, "field 'mRecycler'", RecyclerViewWrapper.class);
  }

  @Override
  public void unbind() {
    FilmSeriesPlayCompletedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
  }
}
