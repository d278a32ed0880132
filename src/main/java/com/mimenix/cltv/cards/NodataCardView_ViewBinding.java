/*
 * ButterKnife binding for NodataCardView. The constructor fills the title field from the source
 * view by the tittle id, and unbind sets it to null. A second unbind call throws, because the
 * target is dropped on the first call.
 */
package com.mimenix.cltv.cards;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;

public class NodataCardView_ViewBinding implements Unbinder {
  private NodataCardView target;

  public NodataCardView_ViewBinding(NodataCardView target) {
    this(target, target);
  }

  public NodataCardView_ViewBinding(NodataCardView target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.tittle, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    NodataCardView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
  }
}
