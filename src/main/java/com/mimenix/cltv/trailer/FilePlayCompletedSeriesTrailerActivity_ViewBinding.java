/*
 * Connects FilePlayCompletedSeriesTrailerActivity's view fields and click methods to the views in
 * its layout, and unbind undoes every link.
 */
package com.mimenix.cltv.trailer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.com.tvrecyclerview.TvRecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;

public class FilePlayCompletedSeriesTrailerActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; set to null by unbind, which is how a second unbind is detected.
     */
    private FilePlayCompletedSeriesTrailerActivity target;

    /**
     * Kept so unbind can remove the click listener it attached to this view.
     */
    private View view7f0b02a5;
    private View view7f0b0463;

    /**
     * Uses the window's decor view as the root for the lookups.
     */
    public FilePlayCompletedSeriesTrailerActivity_ViewBinding(FilePlayCompletedSeriesTrailerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup fails with the quoted field description if the layout lacks the view or it has
     * the wrong type. img_logo and returnFilm also get debounced click listeners that call replay
     * and returnPrivious.
     */
    public FilePlayCompletedSeriesTrailerActivity_ViewBinding(final FilePlayCompletedSeriesTrailerActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.img_logo, "field 'channelLogo' and method 'replay'");
        target.channelLogo = Utils.castView(view, R.id.img_logo, "field 'channelLogo'", ImageView.class);
        view7f0b02a5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.replay();
            }
        });
        target.imgBackground = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'imgBackground'", ImageView.class);
        target.txtReturn = Utils.findRequiredViewAsType(source, R.id.txtReturn, "field 'txtReturn'", TextView.class);
        target.txtTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'txtTime'", TextView.class);
        target.txtprogramName = Utils.findRequiredViewAsType(source, R.id.txt_program_name, "field 'txtprogramName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.returnFilm, "field 'returnFilm' and method 'returnPrivious'");
        target.returnFilm = view;
        view7f0b0463 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.returnPrivious();
            }
        });
        target.tv_recycler_view = Utils.findRequiredViewAsType(source, R.id.tv_recycler_view, "field 'tv_recycler_view'", TvRecyclerView.class);
    }

    /**
     * Throws on a second call. Otherwise it clears every bound field and detaches both click
     * listeners so the views no longer call into the activity.
     */
    @Override
    public void unbind() {
        FilePlayCompletedSeriesTrailerActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.channelLogo = null;
        target.imgBackground = null;
        target.txtReturn = null;
        target.txtTime = null;
        target.txtprogramName = null;
        target.returnFilm = null;
        target.tv_recycler_view = null;

        view7f0b02a5.setOnClickListener(null);
        view7f0b02a5 = null;
        view7f0b0463.setOnClickListener(null);
        view7f0b0463 = null;
    }
}
