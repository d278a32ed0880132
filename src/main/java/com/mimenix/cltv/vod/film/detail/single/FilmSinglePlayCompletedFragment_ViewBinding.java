/*
 * Looks up the play-completed fragment's single RecyclerViewWrapper under R.id.list, throwing
 * IllegalStateException if it is absent or of another class. `unbind` clears it and refuses a
 * second call.
 */
package com.mimenix.cltv.vod.film.detail.single;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;
import com.vn.fa.widget.RecyclerViewWrapper;

public class FilmSinglePlayCompletedFragment_ViewBinding implements Unbinder {
  private FilmSinglePlayCompletedFragment target;

  public FilmSinglePlayCompletedFragment_ViewBinding(FilmSinglePlayCompletedFragment target,
      View source) {
    this.target = target;

    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.list, "field 'mRecycler'", RecyclerViewWrapper.class);
  }

  @Override
  public void unbind() {
    FilmSinglePlayCompletedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
  }
}
