/*
 * Fills the title and item fields of a text-only season tab holder from its item view and nulls
 * them on unbind. Both lookups are required, so a layout missing tittle or item fails as soon as
 * the binding is made. Calling unbind a second time throws.
 */
package com.mimenix.cltv.viewmodel;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;

public class ProgramSeasonTextItemView$PhotoViewHolder_ViewBinding implements Unbinder {
  private ProgramSeasonTextItemView.PhotoViewHolder target;

  public ProgramSeasonTextItemView$PhotoViewHolder_ViewBinding(ProgramSeasonTextItemView.PhotoViewHolder target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.tittle, "field 'title'", TextView.class);
    target.item = Utils.findRequiredView(source, R.id.item, "field 'item'");
  }

  @Override
  public void unbind() {
    ProgramSeasonTextItemView.PhotoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.item = null;
  }
}
