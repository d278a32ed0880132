/*
 * Looks up the child views of a HomeClipCardView by resource id and stores them in its
 * package-visible fields, then clears those fields again on unbind. The two-argument constructor
 * does the work, and the one-argument form searches the card itself. Each lookup is required, so a
 * layout without one of these ids fails at construction instead of leaving a null field.
 */
package com.mimenix.cltv.cards;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;

public class HomeClipCardView_ViewBinding implements Unbinder {
  /**
   * Set here and cleared by unbind, so it is non-null only while bound.
   */
  private HomeClipCardView target;

  public HomeClipCardView_ViewBinding(HomeClipCardView target) {
    this(target, target);
  }

  public HomeClipCardView_ViewBinding(HomeClipCardView target, View source) {
    this.target = target;

    // The description string names the field in the error raised when the id is missing or the
    // view has the wrong type.
    target.thumb = Utils.findRequiredViewAsType(source, R.id.thumb, "field 'thumb'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tittle, "field 'title'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.item = Utils.findRequiredView(source, R.id.item, "field 'item'");
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.title1 = Utils.findRequiredViewAsType(source, R.id.tittle1, "field 'title1'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_continues, "field 'mProgressBar'", ProgressBar.class);
    target.bottomProgressBar = Utils.findRequiredView(source, R.id.bottom_progress, "field 'bottomProgressBar'");
  }

  @Override
  public void unbind() {
    HomeClipCardView target = this.target;
    // A second unbind throws instead of passing silently, so each binding is cleared exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.thumb = null;
    target.title = null;
    target.status = null;
    target.item = null;
    target.time = null;
    target.title1 = null;
    target.mProgressBar = null;
    target.bottomProgressBar = null;
  }
}
