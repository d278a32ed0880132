/*
 * Looks up HomeTvEventCardView's five views in its layout when created and clears them on unbind.
 */
package com.mimenix.cltv.cards;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;

public class HomeTvEventCardView_ViewBinding implements Unbinder {
  private HomeTvEventCardView target;

  public HomeTvEventCardView_ViewBinding(HomeTvEventCardView target) {
    this(target, target);
  }

  /**
   * Each required lookup fails if the id is missing from source or, for typed fields, if the view
   * has the wrong class. item accepts any View.
   */
  public HomeTvEventCardView_ViewBinding(HomeTvEventCardView target, View source) {
    this.target = target;

    target.thumb = Utils.findRequiredViewAsType(source, R.id.thumb, "field 'thumb'", ImageView.class);
    // The title field is bound from the id spelled tittle, which matches the @BindView annotation
    // on the card.
    target.title = Utils.findRequiredViewAsType(source, R.id.tittle, "field 'title'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.live = Utils.findRequiredViewAsType(source, R.id.live, "field 'live'", TextView.class);
    target.item = Utils.findRequiredView(source, R.id.item, "field 'item'");
  }

  @Override
  public void unbind() {
    HomeTvEventCardView target = this.target;
    // Calling unbind a second time throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.thumb = null;
    target.title = null;
    target.status = null;
    target.live = null;
    target.item = null;
  }
}
