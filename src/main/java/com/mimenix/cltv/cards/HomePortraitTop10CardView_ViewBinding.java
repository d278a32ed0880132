/*
 * Fills the three view fields of HomePortraitTop10CardView from its inflated layout and clears
 * them again on unbind.
 */
package com.mimenix.cltv.cards;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;

public class HomePortraitTop10CardView_ViewBinding implements Unbinder {
  private HomePortraitTop10CardView target;

  public HomePortraitTop10CardView_ViewBinding(HomePortraitTop10CardView target) {
    this(target, target);
  }

  /**
   * Each lookup searches source by id and fails if the view is absent or, for the typed ones, is
   * not an ImageView. item only needs to exist.
   */
  public HomePortraitTop10CardView_ViewBinding(HomePortraitTop10CardView target, View source) {
    this.target = target;

    target.thumb = Utils.findRequiredViewAsType(source, R.id.thumb, "field 'thumb'", ImageView.class);
    target.ivPosition = Utils.findRequiredViewAsType(source, R.id.ivPosition, "field 'ivPosition'", ImageView.class);
    target.item = Utils.findRequiredView(source, R.id.item, "field 'item'");
  }

  @Override
  public void unbind() {
    HomePortraitTop10CardView target = this.target;
    // A second unbind throws, because the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.thumb = null;
    target.ivPosition = null;
    target.item = null;
  }
}
