/*
 * Binds TvSettingCardView's thumb and title fields to the views with ids icon and tittle under a
 * source view, and nulls both fields again on unbind.
 */
package com.mimenix.cltv.cards;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;

public class TvSettingCardView_ViewBinding implements Unbinder {
  private TvSettingCardView target;

  /**
   * Uses the card view itself as the root for the lookups.
   */
  public TvSettingCardView_ViewBinding(TvSettingCardView target) {
    this(target, target);
  }

  public TvSettingCardView_ViewBinding(TvSettingCardView target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view has the wrong class; the string
    // names the field in that error.
    target.thumb = Utils.findRequiredViewAsType(source, R.id.icon, "field 'thumb'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tittle, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    TvSettingCardView target = this.target;
    // Nulling target makes unbind one-shot, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.thumb = null;
    target.title = null;
  }
}
