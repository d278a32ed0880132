/*
 * Binds the activity's background image field to the view with the img_bg id and clears it on
 * unbind.
 */
package com.mimenix.cltv.vod.elearning.detail.series.season;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;

public class ElearningSeasonSelectorActivity_ViewBinding implements Unbinder {
  private ElearningSeasonSelectorActivity target;

  public ElearningSeasonSelectorActivity_ViewBinding(ElearningSeasonSelectorActivity target) {
    // Without an explicit root, the activity's window decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public ElearningSeasonSelectorActivity_ViewBinding(ElearningSeasonSelectorActivity target,
      View source) {
    this.target = target;

    target.imgBg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'imgBg'", ImageView.class);
  }

  @Override
  public void unbind() {
    ElearningSeasonSelectorActivity target = this.target;
    // A second unbind throws because the first clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBg = null;
  }
}
