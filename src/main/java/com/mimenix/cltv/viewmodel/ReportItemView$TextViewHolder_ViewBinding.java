/*
 * The constructor looks up the row's text view and its focusable container by id in the given view
 * and stores both in the holder; unbind clears them and the target.
 */
package com.mimenix.cltv.viewmodel;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;

public class ReportItemView$TextViewHolder_ViewBinding implements Unbinder {
  private ReportItemView.TextViewHolder target;

  public ReportItemView$TextViewHolder_ViewBinding(ReportItemView.TextViewHolder target,
      View source) {
    this.target = target;

    target.txt = Utils.findRequiredViewAsType(source, R.id.time, "field 'txt'", TextView.class);
    target.item = Utils.findRequiredView(source, R.id.item, "field 'item'");
  }

  @Override
  public void unbind() {
    ReportItemView.TextViewHolder target = this.target;
    // Calling unbind twice fails here, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt = null;
    target.item = null;
  }
}
