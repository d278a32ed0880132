/*
 * Connects each view field of FilmSeriesSeasonSelectorListFragment to its view in the fragment's
 * layout and clears those fields again through ButterKnife's Unbinder interface. The constructor
 * fills every field from the given root view, and unbind nulls the same fields so the fragment
 * holds no view references once its view is gone.
 */
package com.mimenix.cltv.vod.film.detail.series.season;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;
import com.vn.fa.widget.RecyclerViewWrapper;

public class FilmSeriesSeasonSelectorListFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; set to null by unbind so that a second call can be detected.
   */
  private FilmSeriesSeasonSelectorListFragment target;

  public FilmSeriesSeasonSelectorListFragment_ViewBinding(FilmSeriesSeasonSelectorListFragment target,
      View source) {
    this.target = target;

    // Each lookup finds the view by id under source and checks its class; a missing view or one of
    // another class makes findRequiredViewAsType throw, naming the field in the message.
    target.txtCliptvProduction = Utils.findRequiredViewAsType(source, R.id.cliptv_production, "field 'txtCliptvProduction'", TextView.class);
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'imgLogo'", ImageView.class);
    target.txtNameEn = Utils.findRequiredViewAsType(source, R.id.name_eng, "field 'txtNameEn'", TextView.class);
    target.txtNameVi = Utils.findRequiredViewAsType(source, R.id.name_vi, "field 'txtNameVi'", TextView.class);
    target.txtNation = Utils.findRequiredViewAsType(source, R.id.nation, "field 'txtNation'", TextView.class);
    target.txtYear = Utils.findRequiredViewAsType(source, R.id.year, "field 'txtYear'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'txtTime'", TextView.class);
    target.ageDot = Utils.findRequiredViewAsType(source, R.id.txt_dot_age, "field 'ageDot'", ImageView.class);
    target.txtAge = Utils.findRequiredViewAsType(source, R.id.txtAge, "field 'txtAge'", TextView.class);
    target.txtHd = Utils.findRequiredViewAsType(source, R.id.txtHd, "field 'txtHd'", TextView.class);
    target.txtVi = Utils.findRequiredViewAsType(source, R.id.txtVi, "field 'txtVi'", TextView.class);
    target.txtEn = Utils.findRequiredViewAsType(source, R.id.txtEn, "field 'txtEn'", TextView.class);
    target.imgPresent = Utils.findRequiredViewAsType(source, R.id.imgPresent, "field 'imgPresent'", ImageView.class);
    target.llRate = Utils.findRequiredViewAsType(source, R.id.rated, "field 'llRate'", LinearLayout.class);
    target.tvRateCount = Utils.findRequiredViewAsType(source, R.id.tvRateCount, "field 'tvRateCount'", TextView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.list, "field 'mRecycler'", RecyclerViewWrapper.class);
    // containerView is declared as a plain View, so only its presence is checked, not its class.
    target.containerView = Utils.findRequiredView(source, R.id.containerView, "field 'containerView'");
  }

  @Override
  public void unbind() {
    FilmSeriesSeasonSelectorListFragment target = this.target;
    // A second unbind call throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before its fields are cleared.
    this.target = null;

    target.txtCliptvProduction = null;
    target.imgLogo = null;
    target.txtNameEn = null;
    target.txtNameVi = null;
    target.txtNation = null;
    target.txtYear = null;
    target.txtTime = null;
    target.ageDot = null;
    target.txtAge = null;
    target.txtHd = null;
    target.txtVi = null;
    target.txtEn = null;
    target.imgPresent = null;
    target.llRate = null;
    target.tvRateCount = null;
    target.mRecycler = null;
    target.containerView = null;
  }
}
