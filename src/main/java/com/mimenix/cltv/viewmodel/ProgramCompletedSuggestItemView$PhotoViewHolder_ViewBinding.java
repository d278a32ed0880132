/*
 * Fills the four view fields of a completed-suggestion tile holder from its item view and nulls
 * them again on unbind. The lookups all happen in the constructor, so a layout that lacks any of
 * the ids thumb, tittle, item or time fails when the binding is made rather than at first use.
 */
package com.mimenix.cltv.viewmodel;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;

public class ProgramCompletedSuggestItemView$PhotoViewHolder_ViewBinding implements Unbinder {
  private ProgramCompletedSuggestItemView.PhotoViewHolder target;

  public ProgramCompletedSuggestItemView$PhotoViewHolder_ViewBinding(ProgramCompletedSuggestItemView.PhotoViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or the view has the wrong type, and the
    // error message names the field.
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.thumb, "field 'mImageView'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tittle, "field 'title'", TextView.class);
    target.item = Utils.findRequiredView(source, R.id.item, "field 'item'");
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
  }

  @Override
  public void unbind() {
    ProgramCompletedSuggestItemView.PhotoViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.title = null;
    target.item = null;
    target.time = null;
  }
}
