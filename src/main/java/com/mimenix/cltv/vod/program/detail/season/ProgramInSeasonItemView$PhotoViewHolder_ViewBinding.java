/*
 * Looks up each view of one clip row inside the row's root view, checks its class, and stores it
 * on the holder's matching field; unbind sets those fields back to null. The binder reads these
 * fields directly, so this constructor must run before the row is bound. A missing id or a wrong
 * view class makes the lookup throw IllegalStateException naming the field.
 */
package com.mimenix.cltv.vod.program.detail.season;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;

public class ProgramInSeasonItemView$PhotoViewHolder_ViewBinding implements Unbinder {
  private ProgramInSeasonItemView.PhotoViewHolder target;

  public ProgramInSeasonItemView$PhotoViewHolder_ViewBinding(
      ProgramInSeasonItemView.PhotoViewHolder target, View source) {
    this.target = target;

    target.mImageView = Utils.findRequiredViewAsType(source, R.id.thumb, "field 'mImageView'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tittle, "field 'title'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.item = Utils.findRequiredView(source, R.id.item, "field 'item'");
    target.zoomItem = Utils.findRequiredView(source, R.id.zoomItem, "field 'zoomItem'");
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_continues, "field 'mProgressBar'", ProgressBar.class);
    target.boderView = Utils.findRequiredView(source, R.id.boder_id, "field 'boderView'");
  }

  @Override
  public void unbind() {
    ProgramInSeasonItemView.PhotoViewHolder target = this.target;
    // unbind may run only once: a second call finds target already null and throws instead of
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.title = null;
    target.status = null;
    target.item = null;
    target.zoomItem = null;
    target.mProgressBar = null;
    target.boderView = null;
  }
}
