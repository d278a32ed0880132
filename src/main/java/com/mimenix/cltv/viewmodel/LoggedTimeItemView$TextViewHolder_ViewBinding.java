/*
 * Assigns a time row holder's time text view and item view by resource id, throwing when either is
 * absent. unbind clears the stored target first and then both fields, so calling it twice raises
 * IllegalStateException.
 */
package com.mimenix.cltv.viewmodel;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;

public class LoggedTimeItemView$TextViewHolder_ViewBinding implements Unbinder {
  private LoggedTimeItemView.TextViewHolder target;

  public LoggedTimeItemView$TextViewHolder_ViewBinding(LoggedTimeItemView.TextViewHolder target,
      View source) {
    this.target = target;

    // R.id.time is stored in the field named txt.
    target.txt = Utils.findRequiredViewAsType(source, R.id.time, "field 'txt'", TextView.class);
    target.item = Utils.findRequiredView(source, R.id.item, "field 'item'");
  }

  @Override
  public void unbind() {
    LoggedTimeItemView.TextViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt = null;
    target.item = null;
  }
}
