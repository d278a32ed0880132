/*
 * Connects the activity's imgBg field to the img_bg view, looking it up in the window's decor view
 * by default. unbind clears the field, and a second call throws IllegalStateException.
 */
package com.mimenix.cltv.vod.program.detail;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;

public class ProgramDetailActivity_ViewBinding implements Unbinder {
  private ProgramDetailActivity target;

  public ProgramDetailActivity_ViewBinding(ProgramDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProgramDetailActivity_ViewBinding(ProgramDetailActivity target, View source) {
    this.target = target;

    target.imgBg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'imgBg'", ImageView.class);
  }

  @Override
  public void unbind() {
    ProgramDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBg = null;
  }
}
