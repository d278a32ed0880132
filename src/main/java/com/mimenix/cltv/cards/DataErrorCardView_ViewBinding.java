/*
 * Binds DataErrorCardView's title and retry button by id and releases both on unbind.
 */
package com.mimenix.cltv.cards;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;

public class DataErrorCardView_ViewBinding implements Unbinder {
  private DataErrorCardView target;

  public DataErrorCardView_ViewBinding(DataErrorCardView target) {
    this(target, target);
  }

  /**
   * Both views are required; a missing id or wrong view type throws at bind time with the field
   * name in the message.
   */
  public DataErrorCardView_ViewBinding(DataErrorCardView target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.tittle, "field 'title'", TextView.class);
    target.btnRetry = Utils.findRequiredViewAsType(source, R.id.btn_try, "field 'btnRetry'", Button.class);
  }

  @Override
  public void unbind() {
    DataErrorCardView target = this.target;
    // A repeated unbind throws, because target was already set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.btnRetry = null;
  }
}
