/*
 * Wires the views of a ProgramMenuFragment layout into the fragment's fields and sends clicks on
 * six of them (continues, replay, season, like, trailer, user_rate) to fragment methods. The
 * constructor looks up each view in the source view and assigns it to the target. For each
 * clickable view it also keeps its own reference in a view7f0b… field, so unbind can detach the
 * listener after the target's fields are cleared. unbind is meant to run once: it nulls this
 * binder's target, clears every bound field on the fragment and removes the six listeners, and a
 * second call throws.
 */
package com.mimenix.cltv.vod.program.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;

public class ProgramMenuFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields are filled; unbind sets this to null, which is how a repeated unbind
     * is detected.
     */
    private ProgramMenuFragment target;

    /**
     * References to the clickable views, held apart from the target's fields because unbind nulls
     * those fields before it removes the listeners from these.
     */
    private View view7f0b0184;
    private View view7f0b045f;
    private View view7f0b0494;
    private View view7f0b0331;
    private View view7f0b053a;
    private View view7f0b05dc;

    /**
     * findRequiredView and findRequiredViewAsType throw when the id is missing from source or
     * holds another view type, so the layout must contain every id used here; the description
     * string names the field and method for that error.
     */
    public ProgramMenuFragment_ViewBinding(final ProgramMenuFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.continues, "field 'continues' and method 'setContinues'");
        target.continues = view;
        view7f0b0184 = view;
        // DebouncingOnClickListener drops clicks that arrive before its earlier click has been
        // released on the main thread, so a quick double tap calls setContinues only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setContinues();
            }
        });
        // Icons, labels and the progress bar are bound only as fields; they get no listener and so
        // need no separate reference for unbind.
        target.imgContinues = Utils.findRequiredViewAsType(source, R.id.img_continues, "field 'imgContinues'", ImageView.class);
        target.txtContinues = Utils.findRequiredViewAsType(source, R.id.txt_continues, "field 'txtContinues'", TextView.class);
        target.progressContinues = Utils.findRequiredViewAsType(source, R.id.progress_continues, "field 'progressContinues'", ProgressBar.class);
        view = Utils.findRequiredView(source, R.id.replay, "field 'replay' and method 'replay'");
        target.replay = view;
        view7f0b045f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.replay();
            }
        });
        target.imgReplay = Utils.findRequiredViewAsType(source, R.id.img_replay, "field 'imgReplay'", ImageView.class);
        target.txtReplay = Utils.findRequiredViewAsType(source, R.id.txt_replay, "field 'txtReplay'", TextView.class);
        view = Utils.findRequiredView(source, R.id.season, "field 'season' and method 'seasonClick'");
        target.season = view;
        view7f0b0494 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.seasonClick();
            }
        });
        target.imgSeason = Utils.findRequiredViewAsType(source, R.id.img_season, "field 'imgSeason'", ImageView.class);
        target.txtSeason = Utils.findRequiredViewAsType(source, R.id.txt_season, "field 'txtSeason'", TextView.class);
        view = Utils.findRequiredView(source, R.id.like, "field 'like' and method 'addToFavourite'");
        target.like = view;
        view7f0b0331 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addToFavourite();
            }
        });
        target.imgLike = Utils.findRequiredViewAsType(source, R.id.img_like, "field 'imgLike'", ImageView.class);
        target.txtLike = Utils.findRequiredViewAsType(source, R.id.txt_like, "field 'txtLike'", TextView.class);
        // suggest is required like the other views but gets no click handler, so unbind has no
        // listener to remove for it.
        target.suggest = Utils.findRequiredView(source, R.id.suggest, "field 'suggest'");
        target.imgSuggest = Utils.findRequiredViewAsType(source, R.id.img_suggest, "field 'imgSuggest'", ImageView.class);
        target.txtSuggest = Utils.findRequiredViewAsType(source, R.id.txt_suggest, "field 'txtSuggest'", TextView.class);
        view = Utils.findRequiredView(source, R.id.trailer, "field 'trailer' and method 'trailerClick'");
        target.trailer = view;
        view7f0b053a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.trailerClick();
            }
        });
        target.imgTrailer = Utils.findRequiredViewAsType(source, R.id.img_trailer, "field 'imgTrailer'", ImageView.class);
        target.txtTrailer = Utils.findRequiredViewAsType(source, R.id.txt_trailer, "field 'txtTrailer'", TextView.class);
        // The field is named rate but is bound to R.id.user_rate, and its click goes to
        // rateClick.
        view = Utils.findRequiredView(source, R.id.user_rate, "field 'rate' and method 'rateClick'");
        target.rate = view;
        view7f0b05dc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rateClick();
            }
        });
        // Binds img_rated into imgRated and txt_user_rate into txtRate, so the ids and field names
        // differ here as well.
        target.imgRated = Utils.findRequiredViewAsType(source, R.id.img_rated, "field 'imgRated'", ImageView.class);
        target.txtRate = Utils.findRequiredViewAsType(source, R.id.txt_user_rate, "field 'txtRate'", TextView.class);
        target.tvCountRate = Utils.findRequiredViewAsType(source, R.id.tvCountRate, "field 'tvCountRate'", TextView.class);
    }

    @Override
    public void unbind() {
        // Copies target into a local before the field is cleared so the rest of the method can
        // still reach the fragment; a null value means unbind has already run.
        ProgramMenuFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears every bound field so the fragment keeps no views from a layout that is being torn
        // down.
        target.continues = null;
        target.imgContinues = null;
        target.txtContinues = null;
        target.progressContinues = null;
        target.replay = null;
        target.imgReplay = null;
        target.txtReplay = null;
        target.season = null;
        target.imgSeason = null;
        target.txtSeason = null;
        target.like = null;
        target.imgLike = null;
        target.txtLike = null;
        target.suggest = null;
        target.imgSuggest = null;
        target.txtSuggest = null;
        target.trailer = null;
        target.imgTrailer = null;
        target.txtTrailer = null;
        target.rate = null;
        target.imgRated = null;
        target.txtRate = null;
        target.tvCountRate = null;

        // Removing each listener also releases the anonymous class that captured target, which
        // would otherwise keep the fragment reachable from the view.
        view7f0b0184.setOnClickListener(null);
        view7f0b0184 = null;
        view7f0b045f.setOnClickListener(null);
        view7f0b045f = null;
        view7f0b0494.setOnClickListener(null);
        view7f0b0494 = null;
        view7f0b0331.setOnClickListener(null);
        view7f0b0331 = null;
        view7f0b053a.setOnClickListener(null);
        view7f0b053a = null;
        view7f0b05dc.setOnClickListener(null);
        view7f0b05dc = null;
    }
}
