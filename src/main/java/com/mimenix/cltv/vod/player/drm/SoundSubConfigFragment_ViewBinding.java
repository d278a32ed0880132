/*
 * Connects the fragment's five layout views by id and later clears them. The constructor finds
 * each required view in source and assigns it to the matching fragment field. unbind sets those
 * fields and the target to null, so a second call throws IllegalStateException.
 */
package com.mimenix.cltv.vod.player.drm;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;

public class SoundSubConfigFragment_ViewBinding implements Unbinder {
  private SoundSubConfigFragment target;

  public SoundSubConfigFragment_ViewBinding(SoundSubConfigFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.soundContainer = Utils.findRequiredViewAsType(source, R.id.sound_container_list, "field 'soundContainer'", LinearLayout.class);
    target.subContainer = Utils.findRequiredViewAsType(source, R.id.sub_container_list, "field 'subContainer'", LinearLayout.class);
    target.subSizeContainer = Utils.findRequiredViewAsType(source, R.id.sub_size_container_list, "field 'subSizeContainer'", LinearLayout.class);
    target.txtSub = Utils.findRequiredViewAsType(source, R.id.txt_sub, "field 'txtSub'", TextView.class);
    target.txtSubSize = Utils.findRequiredViewAsType(source, R.id.txt_sub_size, "field 'txtSubSize'", TextView.class);
  }

  @Override
  public void unbind() {
    SoundSubConfigFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes the check above reject any later unbind.
    this.target = null;

    target.soundContainer = null;
    target.subContainer = null;
    target.subSizeContainer = null;
    target.txtSub = null;
    target.txtSubSize = null;
  }
}
