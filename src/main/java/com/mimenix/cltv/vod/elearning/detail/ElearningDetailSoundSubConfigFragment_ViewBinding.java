/*
 * Attaches the two LinearLayout containers of ElearningDetailSoundSubConfigFragment to its fields
 * and detaches them again in unbind.
 */
package com.mimenix.cltv.vod.elearning.detail;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;

public class ElearningDetailSoundSubConfigFragment_ViewBinding implements Unbinder {
  private ElearningDetailSoundSubConfigFragment target;

  public ElearningDetailSoundSubConfigFragment_ViewBinding(ElearningDetailSoundSubConfigFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at once if the id is missing from source or is not a
    // LinearLayout.
    target.soundContainer = Utils.findRequiredViewAsType(source, R.id.sound_container_list, "field 'soundContainer'", LinearLayout.class);
    target.subContainer = Utils.findRequiredViewAsType(source, R.id.sub_container_list, "field 'subContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ElearningDetailSoundSubConfigFragment target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.soundContainer = null;
    target.subContainer = null;
  }
}
