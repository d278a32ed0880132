/*
 * ButterKnife binding for TvChannelCardView. It fills thumb and logged as ImageViews and item as a
 * plain View, and unbind sets all three back to null.
 */
package com.mimenix.cltv.cards;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;

public class TvChannelCardView_ViewBinding implements Unbinder {
  private TvChannelCardView target;

  /**
   * The one-argument form uses the card as its own source view.
   */
  public TvChannelCardView_ViewBinding(TvChannelCardView target) {
    this(target, target);
  }

  public TvChannelCardView_ViewBinding(TvChannelCardView target, View source) {
    this.target = target;

    target.thumb = Utils.findRequiredViewAsType(source, R.id.thumb, "field 'thumb'", ImageView.class);
    target.logged = Utils.findRequiredViewAsType(source, R.id.logged, "field 'logged'", ImageView.class);
    target.item = Utils.findRequiredView(source, R.id.item, "field 'item'");
  }

  @Override
  public void unbind() {
    TvChannelCardView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first makes any second unbind call throw.
    this.target = null;

    target.thumb = null;
    target.logged = null;
    target.item = null;
  }
}
