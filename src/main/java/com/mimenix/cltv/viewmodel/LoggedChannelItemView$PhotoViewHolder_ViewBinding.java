/*
 * Looks up a channel row holder's photo and item views by resource id when constructed and assigns
 * them to the holder's fields. unbind later clears those fields and the stored target.
 */
package com.mimenix.cltv.viewmodel;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;

public class LoggedChannelItemView$PhotoViewHolder_ViewBinding implements Unbinder {
  private LoggedChannelItemView.PhotoViewHolder target;

  public LoggedChannelItemView$PhotoViewHolder_ViewBinding(LoggedChannelItemView.PhotoViewHolder target,
      View source) {
    this.target = target;

    target.mImageView = Utils.findRequiredViewAsType(source, R.id.photo, "field 'mImageView'", ImageView.class);
    target.mItem = Utils.findRequiredView(source, R.id.item, "field 'mItem'");
  }

  @Override
  public void unbind() {
    LoggedChannelItemView.PhotoViewHolder target = this.target;
    // Nulling target before clearing the fields makes unbind one-shot: a second call finds null
    // and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.mItem = null;
  }
}
