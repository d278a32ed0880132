/*
 * Connects FilmActivity's fields to views in its layout. The one-argument constructor uses the
 * window's decor view as the root. The two-argument constructor finds the title, the backdrop
 * image and the top panel, and throws if any of them is absent. The title also acts as a click
 * target, and its debounced clicks call backClick. unbind may run only once; it clears the three
 * fields and the title's listener.
 */
package com.mimenix.cltv.vod.film;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;

public class FilmActivity_ViewBinding implements Unbinder {
    private FilmActivity target;

    private View mainTitleView;

    @UiThread
    public FilmActivity_ViewBinding(FilmActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FilmActivity_ViewBinding(final FilmActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.main_title, "field 'mainTitle' and method 'backClick'");
        // The title view is looked up once and then cast, because it serves both as a field and as
        // a click source.
        target.mainTitle = Utils.castView(view, R.id.main_title, "field 'mainTitle'", TextView.class);
        mainTitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.backClick();
            }
        });
        target.imgBg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'imgBg'", ImageView.class);
        target.topPanel = Utils.findRequiredView(source, R.id.topPanel, "field 'topPanel'");
    }

    @Override
    @CallSuper
    public void unbind() {
        FilmActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mainTitle = null;
        target.imgBg = null;
        target.topPanel = null;

        mainTitleView.setOnClickListener(null);
        mainTitleView = null;
    }
}
