/*
 * Fills the thumbnail, title, item and focus-border fields of a suggestion tile holder from its
 * item view, and nulls all four on unbind. The required lookups fail when the binding is
 * constructed if the layout lacks thumb, tittle, item or boder_id.
 */
package com.mimenix.cltv.viewmodel;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;

public class ProgramSuggestItemView$PhotoViewHolder_ViewBinding implements Unbinder {
  private ProgramSuggestItemView.PhotoViewHolder target;

  public ProgramSuggestItemView$PhotoViewHolder_ViewBinding(ProgramSuggestItemView.PhotoViewHolder target, View source) {
    this.target = target;

    target.mImageView = Utils.findRequiredViewAsType(source, R.id.thumb, "field 'mImageView'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tittle, "field 'title'", TextView.class);
    target.item = Utils.findRequiredView(source, R.id.item, "field 'item'");
    target.boderView = Utils.findRequiredView(source, R.id.boder_id, "field 'boderView'");
  }

  @Override
  public void unbind() {
    ProgramSuggestItemView.PhotoViewHolder target = this.target;
    // A repeated unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.title = null;
    target.item = null;
    target.boderView = null;
  }
}
