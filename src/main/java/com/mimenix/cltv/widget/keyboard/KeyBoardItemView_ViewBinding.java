/*
 * Binds the icon, label and item container of a KeyBoardItemView from its own view tree and clears
 * them on unbind. Every lookup is required, so a missing or mistyped id throws while the binding
 * is being built.
 */
package com.mimenix.cltv.widget.keyboard;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;

public class KeyBoardItemView_ViewBinding implements Unbinder {
  private KeyBoardItemView target;

  public KeyBoardItemView_ViewBinding(KeyBoardItemView target) {
    this(target, target);
  }

  public KeyBoardItemView_ViewBinding(KeyBoardItemView target, View source) {
    this.target = target;

    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'imgIcon'", ImageView.class);
    target.txtLabel = Utils.findRequiredViewAsType(source, R.id.txt_label, "field 'txtLabel'", TextView.class);
    target.item = Utils.findRequiredViewAsType(source, R.id.item, "field 'item'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    KeyBoardItemView target = this.target;
    // Nulling the target before the fields means unbind works once and any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgIcon = null;
    target.txtLabel = null;
    target.item = null;
  }
}
