/*
 * Binds the views of a FilmDetailFragment layout to the fragment's fields, and later clears them.
 * The constructor finds each id under the given source view and stores it in the matching target
 * field. ButterKnife's required lookups throw when an id is missing or the view is of the wrong
 * type. unbind nulls every one of those fields so the fragment holds no views once its hierarchy
 * is gone. A binding can be unbound only once, and a second call throws.
 */
package com.mimenix.cltv.vod.film.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;

public class FilmDetailFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields are bound. It is set to null by unbind, which is how a repeated
     * unbind is detected.
     */
    private FilmDetailFragment target;

    /**
     * Call this only after the layout under source is inflated, since every lookup is required.
     * The quoted strings name the field only for the error message.
     */
    public FilmDetailFragment_ViewBinding(FilmDetailFragment target, View source) {
        this.target = target;

        target.txtCliptvProduction = Utils.findRequiredViewAsType(source, R.id.cliptv_production, "field 'txtCliptvProduction'", TextView.class);
        target.imgLogo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'imgLogo'", ImageView.class);
        target.txtNameEn = Utils.findRequiredViewAsType(source, R.id.name_eng, "field 'txtNameEn'", TextView.class);
        target.txtNameVi = Utils.findRequiredViewAsType(source, R.id.name_vi, "field 'txtNameVi'", TextView.class);
        target.txtNation = Utils.findRequiredViewAsType(source, R.id.nation, "field 'txtNation'", TextView.class);
        target.txtYear = Utils.findRequiredViewAsType(source, R.id.year, "field 'txtYear'", TextView.class);
        target.txtTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'txtTime'", TextView.class);
        target.txtDes = Utils.findRequiredViewAsType(source, R.id.content, "field 'txtDes'", TextView.class);
        target.txtAge = Utils.findRequiredViewAsType(source, R.id.txtAge, "field 'txtAge'", TextView.class);
        target.txtHd = Utils.findRequiredViewAsType(source, R.id.txtHd, "field 'txtHd'", TextView.class);
        target.txtVi = Utils.findRequiredViewAsType(source, R.id.txtVi, "field 'txtVi'", TextView.class);
        target.txtEn = Utils.findRequiredViewAsType(source, R.id.txtEn, "field 'txtEn'", TextView.class);
        target.imgPresent = Utils.findRequiredViewAsType(source, R.id.imgPresent, "field 'imgPresent'", ImageView.class);
        target.txtDirector = Utils.findRequiredViewAsType(source, R.id.director, "field 'txtDirector'", TextView.class);
        // preDirector, preActor, preProductor, qualityDot, infoView, mainView and
        // contentContainerView are found as plain View, so no type check applies to them.
        target.preDirector = Utils.findRequiredView(source, R.id.preDirector, "field 'preDirector'");
        target.txtActor = Utils.findRequiredViewAsType(source, R.id.actor, "field 'txtActor'", TextView.class);
        target.preActor = Utils.findRequiredView(source, R.id.preActor, "field 'preActor'");
        target.txtProductor = Utils.findRequiredViewAsType(source, R.id.productor, "field 'txtProductor'", TextView.class);
        target.preProductor = Utils.findRequiredView(source, R.id.preProductor, "field 'preProductor'");
        // ageDot is type-checked as ImageView, while qualityDot on the next line is taken as a
        // plain View.
        target.ageDot = Utils.findRequiredViewAsType(source, R.id.txt_dot_age, "field 'ageDot'", ImageView.class);
        target.qualityDot = Utils.findRequiredView(source, R.id.txt_dot_quality, "field 'qualityDot'");
        target.infoView = Utils.findRequiredView(source, R.id.info_view, "field 'infoView'");
        target.mainView = Utils.findRequiredView(source, R.id.mainView, "field 'mainView'");
        target.contentContainerView = Utils.findRequiredView(source, R.id.content_container, "field 'contentContainerView'");
        target.llRate = Utils.findRequiredViewAsType(source, R.id.rated, "field 'llRate'", LinearLayout.class);
        target.tvRateCount = Utils.findRequiredViewAsType(source, R.id.tvRateCount, "field 'tvRateCount'", TextView.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local first, so the nulling below still reaches the fragment
        // after the field is cleared.
        FilmDetailFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The field is cleared before the views, so any later unbind call hits the check above and
        // throws.
        this.target = null;

        // Nulls every field the constructor set, in the same order.
        target.txtCliptvProduction = null;
        target.imgLogo = null;
        target.txtNameEn = null;
        target.txtNameVi = null;
        target.txtNation = null;
        target.txtYear = null;
        target.txtTime = null;
        target.txtDes = null;
        target.txtAge = null;
        target.txtHd = null;
        target.txtVi = null;
        target.txtEn = null;
        target.imgPresent = null;
        target.txtDirector = null;
        target.preDirector = null;
        target.txtActor = null;
        target.preActor = null;
        target.txtProductor = null;
        target.preProductor = null;
        target.ageDot = null;
        target.qualityDot = null;
        target.infoView = null;
        target.mainView = null;
        target.contentContainerView = null;
        target.llRate = null;
        target.tvRateCount = null;
    }
}
