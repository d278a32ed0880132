/*
 * Looks up four child views of a KeyBoardItemViewSearch by id, stores them in its package-visible
 * fields, and nulls them again on unbind. Each lookup uses ButterKnife's required-view helper,
 * which throws if the id is absent or the view has another type.
 */
package com.mimenix.cltv.widget.keyboard;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;

public class KeyBoardItemViewSearch_ViewBinding implements Unbinder {
  private KeyBoardItemViewSearch target;

  /**
   * Uses the item itself as the search root, so every id must belong to a view inside it.
   */
  public KeyBoardItemViewSearch_ViewBinding(KeyBoardItemViewSearch target) {
    this(target, target);
  }

  public KeyBoardItemViewSearch_ViewBinding(KeyBoardItemViewSearch target, View source) {
    this.target = target;

    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'imgIcon'", ImageView.class);
    target.imgIcon1 = Utils.findRequiredViewAsType(source, R.id.img_icon1, "field 'imgIcon1'", ImageView.class);
    target.txtLabel = Utils.findRequiredViewAsType(source, R.id.txt_label, "field 'txtLabel'", TextView.class);
    target.item = Utils.findRequiredViewAsType(source, R.id.item, "field 'item'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    KeyBoardItemViewSearch target = this.target;
    // Because target is cleared on the first call, a second unbind throws instead of silently
    // nulling again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgIcon = null;
    target.imgIcon1 = null;
    target.txtLabel = null;
    target.item = null;
  }
}
