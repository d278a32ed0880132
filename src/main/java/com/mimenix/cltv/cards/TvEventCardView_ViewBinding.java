/*
 * ButterKnife binding for TvEventCardView. It fills thumb, title, status and live, checking each
 * against its view type, and takes item as a plain View. unbind sets all five fields to null.
 */
package com.mimenix.cltv.cards;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;

public class TvEventCardView_ViewBinding implements Unbinder {
  private TvEventCardView target;

  /**
   * The one-argument form searches the card's own view tree.
   */
  public TvEventCardView_ViewBinding(TvEventCardView target) {
    this(target, target);
  }

  public TvEventCardView_ViewBinding(TvEventCardView target, View source) {
    this.target = target;

    target.thumb = Utils.findRequiredViewAsType(source, R.id.thumb, "field 'thumb'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tittle, "field 'title'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.live = Utils.findRequiredViewAsType(source, R.id.live, "field 'live'", TextView.class);
    // A missing id makes this constructor throw, so the layout must contain all five views.
    target.item = Utils.findRequiredView(source, R.id.item, "field 'item'");
  }

  @Override
  public void unbind() {
    TvEventCardView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so unbind can run only once.
    this.target = null;

    target.thumb = null;
    target.title = null;
    target.status = null;
    target.live = null;
    target.item = null;
  }
}
