/*
 * The constructor finds the program row's three text views (time, name, description) and five
 * plain views (row container, live marker, left and right lines, first-item border) by id in the
 * given view and stores them in the holder; unbind nulls all eight and the target.
 */
package com.mimenix.cltv.viewmodel;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;

public class TvProgramItemView$TextViewHolder_ViewBinding implements Unbinder {
  private TvProgramItemView.TextViewHolder target;

  public TvProgramItemView$TextViewHolder_ViewBinding(TvProgramItemView.TextViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails immediately when its id is absent from the inflated layout, naming the
    // field in the error.
    target.txt = Utils.findRequiredViewAsType(source, R.id.time, "field 'txt'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.des, "field 'description'", TextView.class);
    target.item = Utils.findRequiredView(source, R.id.item, "field 'item'");
    target.live = Utils.findRequiredView(source, R.id.live, "field 'live'");
    target.lineLeft = Utils.findRequiredView(source, R.id.line_left, "field 'lineLeft'");
    target.lineRight = Utils.findRequiredView(source, R.id.line_right, "field 'lineRight'");
    target.firstItemBorder = Utils.findRequiredView(source, R.id.first_item_border, "field 'firstItemBorder'");
  }

  @Override
  public void unbind() {
    TvProgramItemView.TextViewHolder target = this.target;
    // A second unbind call fails here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt = null;
    target.name = null;
    target.description = null;
    target.item = null;
    target.live = null;
    target.lineLeft = null;
    target.lineRight = null;
    target.firstItemBorder = null;
  }
}
