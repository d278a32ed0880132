/*
 * Connects a FilmSeriesSeasonTextItemView.PhotoViewHolder to its row: the constructor looks up the
 * title text view and the item view by id, and unbind sets both fields to null.
 */
package com.mimenix.cltv.viewmodel;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;

public class FilmSeriesSeasonTextItemView$PhotoViewHolder_ViewBinding implements Unbinder {
  private FilmSeriesSeasonTextItemView.PhotoViewHolder target;

  public FilmSeriesSeasonTextItemView$PhotoViewHolder_ViewBinding(
      FilmSeriesSeasonTextItemView.PhotoViewHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.tittle, "field 'title'", TextView.class);
    target.item = Utils.findRequiredView(source, R.id.item, "field 'item'");
  }

  @Override
  public void unbind() {
    FilmSeriesSeasonTextItemView.PhotoViewHolder target = this.target;
    // unbind can succeed only once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.item = null;
  }
}
