/*
 * Looks up the five child views a HomePortraitCardView uses and stores them in its fields, then
 * clears them on unbind. Each lookup is required, so a missing id or a wrong view type fails at
 * construction with the field named in the error.
 */
package com.mimenix.cltv.cards;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;

public class HomePortraitCardView_ViewBinding implements Unbinder {
  /**
   * Set once here and cleared by unbind, so a second unbind finds it null and throws.
   */
  private HomePortraitCardView target;

  public HomePortraitCardView_ViewBinding(HomePortraitCardView target) {
    this(target, target);
  }

  public HomePortraitCardView_ViewBinding(HomePortraitCardView target, View source) {
    this.target = target;

    target.thumb = Utils.findRequiredViewAsType(source, R.id.thumb, "field 'thumb'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tittle, "field 'title'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_continues, "field 'mProgressBar'", ProgressBar.class);
    target.item = Utils.findRequiredView(source, R.id.item, "field 'item'");
  }

  @Override
  public void unbind() {
    HomePortraitCardView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.thumb = null;
    target.title = null;
    target.status = null;
    target.mProgressBar = null;
    target.item = null;
  }
}
