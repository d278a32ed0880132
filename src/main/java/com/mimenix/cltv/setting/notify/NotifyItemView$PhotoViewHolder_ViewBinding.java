/*
 * Looks up the four views of one notification row from the row's view and stores them on the
 * holder: the clickable item, the unread dot and the two text views. unbind nulls them and throws
 * IllegalStateException if called twice. No listeners are set here; bindViewHolder attaches the
 * row's click and focus handling.
 */
package com.mimenix.cltv.setting.notify;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;

public class NotifyItemView$PhotoViewHolder_ViewBinding implements Unbinder {
  private NotifyItemView.PhotoViewHolder target;

  public NotifyItemView$PhotoViewHolder_ViewBinding(NotifyItemView.PhotoViewHolder target,
      View source) {
    this.target = target;

    target.item = Utils.findRequiredView(source, R.id.item, "field 'item'");
    target.viewDot = Utils.findRequiredView(source, R.id.view_dot, "field 'viewDot'");
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'txtTime'", TextView.class);
    target.txtCode = Utils.findRequiredViewAsType(source, R.id.pay_code, "field 'txtCode'", TextView.class);
  }

  @Override
  public void unbind() {
    NotifyItemView.PhotoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item = null;
    target.viewDot = null;
    target.txtTime = null;
    target.txtCode = null;
  }
}
