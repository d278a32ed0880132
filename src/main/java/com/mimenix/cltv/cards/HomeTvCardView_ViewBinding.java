/*
 * Binds HomeTvCardView's thumbnail and marker ImageViews from its layout and releases them on
 * unbind.
 */
package com.mimenix.cltv.cards;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;

public class HomeTvCardView_ViewBinding implements Unbinder {
  private HomeTvCardView target;

  public HomeTvCardView_ViewBinding(HomeTvCardView target) {
    this(target, target);
  }

  /**
   * Both ids must resolve to ImageViews inside source; otherwise the lookup fails at bind time.
   */
  public HomeTvCardView_ViewBinding(HomeTvCardView target, View source) {
    this.target = target;

    target.thumb = Utils.findRequiredViewAsType(source, R.id.thumb, "field 'thumb'", ImageView.class);
    target.logged = Utils.findRequiredViewAsType(source, R.id.logged, "field 'logged'", ImageView.class);
  }

  @Override
  public void unbind() {
    HomeTvCardView target = this.target;
    // Unbinding twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.thumb = null;
    target.logged = null;
  }
}
