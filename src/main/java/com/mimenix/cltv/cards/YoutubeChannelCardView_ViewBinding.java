/*
 * Binds YoutubeChannelCardView's thumb, title, status and item fields to the views with ids thumb,
 * tittle, status and item under a source view. unbind nulls all four fields and can run only once
 * per binding.
 */
package com.mimenix.cltv.cards;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;

public class YoutubeChannelCardView_ViewBinding implements Unbinder {
  private YoutubeChannelCardView target;

  public YoutubeChannelCardView_ViewBinding(YoutubeChannelCardView target) {
    this(target, target);
  }

  public YoutubeChannelCardView_ViewBinding(YoutubeChannelCardView target, View source) {
    this.target = target;

    target.thumb = Utils.findRequiredViewAsType(source, R.id.thumb, "field 'thumb'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tittle, "field 'title'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    // item is looked up as a plain View, so no type check is made here, unlike the three typed
    // lookups above.
    target.item = Utils.findRequiredView(source, R.id.item, "field 'item'");
  }

  @Override
  public void unbind() {
    YoutubeChannelCardView target = this.target;
    // Because target is cleared first, a repeated unbind finds null and throws
    // IllegalStateException instead of touching the card again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.thumb = null;
    target.title = null;
    target.status = null;
    target.item = null;
  }
}
