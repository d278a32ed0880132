/*
 * Fills a program row holder's time, name and description text views and its item view by resource
 * id, each lookup failing if the view is missing or has the wrong type. unbind drops the target
 * and nulls all four fields, and a repeated unbind throws IllegalStateException.
 */
package com.mimenix.cltv.viewmodel;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;

public class LoggedProgramItemView$TextViewHolder_ViewBinding implements Unbinder {
  private LoggedProgramItemView.TextViewHolder target;

  public LoggedProgramItemView$TextViewHolder_ViewBinding(LoggedProgramItemView.TextViewHolder target,
      View source) {
    this.target = target;

    // R.id.time maps to the field txt and R.id.des maps to description, so renaming either side
    // must keep these pairs in step.
    target.txt = Utils.findRequiredViewAsType(source, R.id.time, "field 'txt'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.des, "field 'description'", TextView.class);
    target.item = Utils.findRequiredView(source, R.id.item, "field 'item'");
  }

  @Override
  public void unbind() {
    LoggedProgramItemView.TextViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt = null;
    target.name = null;
    target.description = null;
    target.item = null;
  }
}
