/*
 * ButterKnife binding for SearchCardView. It fills thumb, title, status and live, checking each
 * against its view type, and takes item as a plain View. unbind sets all five fields to null.
 */
package com.mimenix.cltv.cards;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;

public class SearchCardView_ViewBinding implements Unbinder {
  private SearchCardView target;

  /**
   * The one-argument form searches the card's own view tree.
   */
  public SearchCardView_ViewBinding(SearchCardView target) {
    this(target, target);
  }

  public SearchCardView_ViewBinding(SearchCardView target, View source) {
    this.target = target;

    target.thumb = Utils.findRequiredViewAsType(source, R.id.thumb, "field 'thumb'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tittle, "field 'title'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.live = Utils.findRequiredViewAsType(source, R.id.live, "field 'live'", TextView.class);
    // Each lookup throws if the layout lacks the id, so the constructor succeeds only when all
    // five views exist.
    target.item = Utils.findRequiredView(source, R.id.item, "field 'item'");
  }

  @Override
  public void unbind() {
    SearchCardView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a repeated unbind throws instead of nulling the fields
    // again.
    this.target = null;

    target.thumb = null;
    target.title = null;
    target.status = null;
    target.live = null;
    target.item = null;
  }
}
