/*
 * Binds and releases HomeCircleView's view fields by resource id, in the ButterKnife generated
 * style.
 */
package com.mimenix.cltv.cards.presenters;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class HomeCircleView_ViewBinding implements Unbinder {
  private HomeCircleView target;

  public HomeCircleView_ViewBinding(HomeCircleView target) {
    // With one argument the view is its own lookup root, which fits HomeCircleView inflating its
    // layout into itself.
    this(target, target);
  }

  public HomeCircleView_ViewBinding(HomeCircleView target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so the layout must
    // hold all six ids.
    target.thumb = Utils.findRequiredViewAsType(source, R.id.thumb, "field 'thumb'", CircleImageView.class);
    target.ivBorder = Utils.findRequiredViewAsType(source, R.id.ivBorder, "field 'ivBorder'", CircleImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tittle, "field 'title'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_continues, "field 'mProgressBar'", ProgressBar.class);
    target.item = Utils.findRequiredView(source, R.id.item, "field 'item'");
  }

  @Override
  public void unbind() {
    HomeCircleView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of nulling the fields twice.
    this.target = null;

    target.thumb = null;
    target.ivBorder = null;
    target.title = null;
    target.status = null;
    target.mProgressBar = null;
    target.item = null;
  }
}
