/*
 * Binds the activity's backdrop image: the one-argument constructor searches the window's decor
 * view, and the two-argument one looks up R.id.img_bg in the given view, failing if it is missing
 * or not an ImageView.
 */
package com.mimenix.cltv.vod.film.detail;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;

public class FilmDetailActivity_ViewBinding implements Unbinder {
  private FilmDetailActivity target;

  public FilmDetailActivity_ViewBinding(FilmDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FilmDetailActivity_ViewBinding(FilmDetailActivity target, View source) {
    this.target = target;

    target.imgBg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'imgBg'", ImageView.class);
  }

  @Override
  public void unbind() {
    FilmDetailActivity target = this.target;
    // A second unbind throws, since target is nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBg = null;
  }
}
