/*
 * Connects the alert activity's message text and its two buttons to their fields and click methods
 * by view id, and undoes that wiring in unbind. Each required lookup throws if the id is missing
 * or the view has the wrong type, and the error message names the field.
 */
package com.mimenix.cltv.live;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;

public class WaitingTvProgramAlertActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private WaitingTvProgramAlertActivity target;

    /**
     * The button views are kept so unbind can detach their click listeners.
     */
    private View viewPlay;

    private View viewTurnBack;

    public WaitingTvProgramAlertActivity_ViewBinding(WaitingTvProgramAlertActivity target) {
        // With only the activity given, lookups start from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public WaitingTvProgramAlertActivity_ViewBinding(final WaitingTvProgramAlertActivity target, View source) {
        this.target = target;

        View view;
        target.txtMessage = Utils.findRequiredViewAsType(source, R.id.message, "field 'txtMessage'", TextView.class);
        view = Utils.findRequiredView(source, R.id.play, "field 'btnPlay' and method 'play'");
        target.btnPlay = Utils.castView(view, R.id.play, "field 'btnPlay'", Button.class);
        viewPlay = view;
        // Debouncing drops repeat clicks that arrive before the listener re-enables, so a double
        // press does not start the player twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.play();
            }
        });
        view = Utils.findRequiredView(source, R.id.turn_back, "field 'btnBack' and method 'goBack'");
        target.btnBack = Utils.castView(view, R.id.turn_back, "field 'btnBack'", Button.class);
        viewTurnBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goBack();
            }
        });
    }

    @Override
    public void unbind() {
        WaitingTvProgramAlertActivity target = this.target;
        // A second unbind throws IllegalStateException instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.txtMessage = null;
        target.btnPlay = null;
        target.btnBack = null;
        // Clearing the listeners stops the buttons from holding references to the activity.
        viewPlay.setOnClickListener(null);
        viewPlay = null;
        viewTurnBack.setOnClickListener(null);
        viewTurnBack = null;
    }
}
