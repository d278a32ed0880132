/*
 * Fills the six view fields of a season tile holder from its item view, and nulls them all on
 * unbind. The fields include the two badge images and the focus border, boderView, which is found
 * by the id boder_id. Every lookup is required, so a layout missing any of these ids fails as soon
 * as the binding is constructed.
 */
package com.mimenix.cltv.viewmodel;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;

public class ProgramSeasonItemView$PhotoViewHolder_ViewBinding implements Unbinder {
  private ProgramSeasonItemView.PhotoViewHolder target;

  public ProgramSeasonItemView$PhotoViewHolder_ViewBinding(ProgramSeasonItemView.PhotoViewHolder target, View source) {
    this.target = target;

    target.mImageView = Utils.findRequiredViewAsType(source, R.id.thumb, "field 'mImageView'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tittle, "field 'title'", TextView.class);
    target.item = Utils.findRequiredView(source, R.id.item, "field 'item'");
    target.img_course_free = Utils.findRequiredViewAsType(source, R.id.img_course_free, "field 'img_course_free'", ImageView.class);
    target.img_logo_films_new = Utils.findRequiredViewAsType(source, R.id.img_logo_films_new, "field 'img_logo_films_new'", ImageView.class);
    target.boderView = Utils.findRequiredView(source, R.id.boder_id, "field 'boderView'");
  }

  @Override
  public void unbind() {
    ProgramSeasonItemView.PhotoViewHolder target = this.target;
    // Calling unbind a second time throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.title = null;
    target.item = null;
    target.img_course_free = null;
    target.img_logo_films_new = null;
    target.boderView = null;
  }
}
