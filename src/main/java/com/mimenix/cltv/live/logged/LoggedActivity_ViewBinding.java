/*
 * Binds LoggedActivity's main title view by id and clears it on unbind.
 */
package com.mimenix.cltv.live.logged;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;

public class LoggedActivity_ViewBinding implements Unbinder {
    private LoggedActivity target;

    public LoggedActivity_ViewBinding(LoggedActivity target) {
        // With only the activity given, the lookup starts from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public LoggedActivity_ViewBinding(LoggedActivity target, View source) {
        this.target = target;

        target.mainTitle = Utils.findRequiredViewAsType(source, R.id.main_title, "field 'mainTitle'", TextView.class);
    }

    /**
     * Calling unbind a second time throws IllegalStateException because target is already null.
     */
    @Override
    public void unbind() {
        LoggedActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mainTitle = null;
    }
}
