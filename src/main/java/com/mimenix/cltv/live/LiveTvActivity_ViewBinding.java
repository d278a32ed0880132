/*
 * Binds LiveTvActivity's title, top panel and background views by id and routes clicks on the
 * title to backClick through a debouncing listener. unbind clears the fields and the listener, and
 * it can run only once.
 */
package com.mimenix.cltv.live;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;

public class LiveTvActivity_ViewBinding implements Unbinder {
    private LiveTvActivity target;

    private View mainTitleView;

    public LiveTvActivity_ViewBinding(LiveTvActivity target) {
        // With no source view given, the window's decor view is used as the root for lookups.
        this(target, target.getWindow().getDecorView());
    }

    public LiveTvActivity_ViewBinding(final LiveTvActivity target, View source) {
        this.target = target;

        View view;
        // If R.id.main_title is missing from the layout, the lookup fails with this description.
        view = Utils.findRequiredView(source, R.id.main_title, "field 'mainTitle' and method 'backClick'");
        target.mainTitle = Utils.castView(view, R.id.main_title, "field 'mainTitle'", TextView.class);
        mainTitleView = view;
        // The debouncing listener ignores rapid repeat clicks before it calls backClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.backClick();
            }
        });
        target.topPanel = Utils.findRequiredView(source, R.id.topPanel, "field 'topPanel'");
        target.imgBg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'imgBg'", ImageView.class);
    }

    @Override
    public void unbind() {
        LiveTvActivity target = this.target;
        // A second call to unbind throws because target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mainTitle = null;
        target.topPanel = null;
        target.imgBg = null;

        // Removing the listener drops the title view's reference to the activity.
        mainTitleView.setOnClickListener(null);
        mainTitleView = null;
    }
}
