/*
 * ButterKnife binding for ProgramLanscapeCardView. It fills the thumb, title and status fields,
 * checking each against its view type, and takes item as a plain View. unbind nulls all four
 * fields.
 */
package com.mimenix.cltv.cards;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;

public class ProgramLanscapeCardView_ViewBinding implements Unbinder {
  private ProgramLanscapeCardView target;

  /**
   * The one-argument form uses the card itself as the view to search.
   */
  public ProgramLanscapeCardView_ViewBinding(ProgramLanscapeCardView target) {
    this(target, target);
  }

  public ProgramLanscapeCardView_ViewBinding(ProgramLanscapeCardView target, View source) {
    this.target = target;

    target.thumb = Utils.findRequiredViewAsType(source, R.id.thumb, "field 'thumb'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tittle, "field 'title'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    // findRequiredView throws if the layout has no view with this id.
    target.item = Utils.findRequiredView(source, R.id.item, "field 'item'");
  }

  @Override
  public void unbind() {
    ProgramLanscapeCardView target = this.target;
    // The target is cleared before the fields, so a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.thumb = null;
    target.title = null;
    target.status = null;
    target.item = null;
  }
}
