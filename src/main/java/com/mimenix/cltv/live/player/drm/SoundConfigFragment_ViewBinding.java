/*
 * Binds SoundConfigFragment's soundContainer from the given root view and nulls it on unbind.
 * Binding throws if sound_container_list is missing or is not a LinearLayout, and a second unbind
 * throws.
 */
package com.mimenix.cltv.live.player.drm;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;

public class SoundConfigFragment_ViewBinding implements Unbinder {
  private SoundConfigFragment target;

  public SoundConfigFragment_ViewBinding(SoundConfigFragment target, View source) {
    this.target = target;

    target.soundContainer = Utils.findRequiredViewAsType(source, R.id.sound_container_list, "field 'soundContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SoundConfigFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.soundContainer = null;
  }
}
