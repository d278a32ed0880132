/*
 * Finds the backdrop ImageView under a root view, by default the window's decor view, and stores
 * it in imgBg. unbind clears the field and throws IllegalStateException on a second call.
 */
package com.mimenix.cltv.vod.program.detail.season;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;

public class ProgramSeasonSelectorActivity_ViewBinding implements Unbinder {
  private ProgramSeasonSelectorActivity target;

  public ProgramSeasonSelectorActivity_ViewBinding(ProgramSeasonSelectorActivity target) {
    // This form searches the whole window, so the activity's layout must already be set when it
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public ProgramSeasonSelectorActivity_ViewBinding(ProgramSeasonSelectorActivity target,
      View source) {
    this.target = target;

    target.imgBg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'imgBg'", ImageView.class);
  }

  @Override
  public void unbind() {
    ProgramSeasonSelectorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBg = null;
  }
}
