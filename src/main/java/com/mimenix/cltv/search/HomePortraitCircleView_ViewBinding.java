/*
 * Finds HomePortraitCircleView's circular thumbnail, title, status label, progress bar and
 * container inside the card and stores them in its fields. A missing id or a wrong view type makes
 * the lookup throw. unbind nulls the fields once and throws on a repeated call.
 */
package com.mimenix.cltv.search;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class HomePortraitCircleView_ViewBinding implements Unbinder {
  private HomePortraitCircleView target;

  public HomePortraitCircleView_ViewBinding(HomePortraitCircleView target) {
    // The card itself is the view tree that is searched.
    this(target, target);
  }

  public HomePortraitCircleView_ViewBinding(HomePortraitCircleView target, View source) {
    this.target = target;

    target.thumb = Utils.findRequiredViewAsType(source, R.id.thumb, "field 'thumb'", CircleImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tittle, "field 'title'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    // The progress bar field comes from the view with id progress_continues and must be a
    // ProgressBar.
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_continues, "field 'mProgressBar'", ProgressBar.class);
    target.item = Utils.findRequiredView(source, R.id.item, "field 'item'");
  }

  @Override
  public void unbind() {
    HomePortraitCircleView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.thumb = null;
    target.title = null;
    target.status = null;
    target.mProgressBar = null;
    target.item = null;
  }
}
