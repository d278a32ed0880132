/*
 * Binds the sound and sub list containers of FilmDetailSoundSubConfigFragment by id, and nulls
 * them on unbind. Calling unbind a second time throws.
 */
package com.mimenix.cltv.vod.film.detail;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;

public class FilmDetailSoundSubConfigFragment_ViewBinding implements Unbinder {
    private FilmDetailSoundSubConfigFragment target;

    /**
     * Both lookups are required and type-checked as LinearLayout, so a missing or wrongly typed
     * container fails when binding.
     */
    public FilmDetailSoundSubConfigFragment_ViewBinding(FilmDetailSoundSubConfigFragment target, View source) {
        this.target = target;

        target.soundContainer = Utils.findRequiredViewAsType(source, R.id.sound_container_list, "field 'soundContainer'", LinearLayout.class);
        target.subContainer = Utils.findRequiredViewAsType(source, R.id.sub_container_list, "field 'subContainer'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        FilmDetailSoundSubConfigFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so a second unbind throws instead of running again.
        this.target = null;

        target.soundContainer = null;
        target.subContainer = null;
    }
}
