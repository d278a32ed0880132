/*
 * Looks up the suggest fragment's RecyclerViewWrapper under R.id.list and its centre indicator
 * TextView, throwing IllegalStateException if either is missing or of the wrong class. `unbind`
 * clears both fields once, and a second call throws.
 */
package com.mimenix.cltv.vod.film.detail.single;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;
import com.vn.fa.widget.RecyclerViewWrapper;

public class FilmSingleSuggestFragment_ViewBinding implements Unbinder {
  private FilmSingleSuggestFragment target;

  public FilmSingleSuggestFragment_ViewBinding(FilmSingleSuggestFragment target, View source) {
    this.target = target;

    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.list, "field 'mRecycler'", RecyclerViewWrapper.class);
    target.mCenterIndicator = Utils.findRequiredViewAsType(source, R.id.center_indicator, "field 'mCenterIndicator'", TextView.class);
  }

  @Override
  public void unbind() {
    FilmSingleSuggestFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The indicator field becomes null here, which the fragment's layout listener checks before
    // using it.
    target.mRecycler = null;
    target.mCenterIndicator = null;
  }
}
