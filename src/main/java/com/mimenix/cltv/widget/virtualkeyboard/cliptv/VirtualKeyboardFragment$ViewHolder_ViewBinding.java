/*
 * Binds the three child views of a keyboard key's ViewHolder and later clears them. The
 * constructor looks up each required view in the item layout and stores it on the target; unbind
 * nulls those fields and the target, so it works only once per binding.
 */
package com.mimenix.cltv.widget.virtualkeyboard.cliptv;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;

public class VirtualKeyboardFragment$ViewHolder_ViewBinding implements Unbinder {
  private VirtualKeyboardFragment.ViewHolder target;

  public VirtualKeyboardFragment$ViewHolder_ViewBinding(VirtualKeyboardFragment.ViewHolder target,
      View source) {
    this.target = target;

    // ButterKnife's findRequired lookups throw if the id is absent from source, naming the field
    // in the message.
    target.textView = Utils.findRequiredViewAsType(source, R.id.textview, "field 'textView'", TextView.class);
    target.itemx = Utils.findRequiredView(source, R.id.item, "field 'itemx'");
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
  }

  @Override
  public void unbind() {
    VirtualKeyboardFragment.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
    target.itemx = null;
    target.img = null;
  }
}
