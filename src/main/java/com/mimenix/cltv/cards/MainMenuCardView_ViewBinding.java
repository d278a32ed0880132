/*
 * ButterKnife binding for MainMenuCardView. The constructor fills the thumb field from the source
 * view, and unbind sets it back to null. unbind works only once, because it drops its target first
 * and throws on a second call.
 */
package com.mimenix.cltv.cards;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;

public class MainMenuCardView_ViewBinding implements Unbinder {
  private MainMenuCardView target;

  public MainMenuCardView_ViewBinding(MainMenuCardView target) {
    this(target, target);
  }

  public MainMenuCardView_ViewBinding(MainMenuCardView target, View source) {
    this.target = target;

    target.thumb = Utils.findRequiredViewAsType(source, R.id.thumb, "field 'thumb'", ImageView.class);
  }

  @Override
  public void unbind() {
    MainMenuCardView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.thumb = null;
  }
}
