/*
 * Looks up each view of the season list fragment's layout under the given root, checks its class,
 * and assigns it to the fragment's matching field. unbind sets every one of those fields back to
 * null, so the fragment no longer holds the views. Fields are independent, so the order of the
 * lookups does not matter. All of this must run before the fragment fills any view in
 * loadFilmToView.
 */
package com.mimenix.cltv.vod.program.detail.season;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;
import com.vn.fa.widget.RecyclerViewWrapper;

public class ProgramSeasonSelectorListFragment_ViewBinding implements Unbinder {
  private ProgramSeasonSelectorListFragment target;

  /**
   * Only this two-argument form exists, so the caller passes the fragment's inflated root view.
   * Every id must be present under it, or the lookup throws IllegalStateException naming the
   * field.
   */
  public ProgramSeasonSelectorListFragment_ViewBinding(ProgramSeasonSelectorListFragment target,
      View source) {
    this.target = target;

    target.txtCliptvProduction = Utils.findRequiredViewAsType(source, R.id.cliptv_production, "field 'txtCliptvProduction'", TextView.class);
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'imgLogo'", ImageView.class);
    target.txtNameEn = Utils.findRequiredViewAsType(source, R.id.name_eng, "field 'txtNameEn'", TextView.class);
    target.txtNameVi = Utils.findRequiredViewAsType(source, R.id.name_vi, "field 'txtNameVi'", TextView.class);
    target.txtNation = Utils.findRequiredViewAsType(source, R.id.nation, "field 'txtNation'", TextView.class);
    target.txtYear = Utils.findRequiredViewAsType(source, R.id.year, "field 'txtYear'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'txtTime'", TextView.class);
    target.txtAge = Utils.findRequiredViewAsType(source, R.id.txtAge, "field 'txtAge'", TextView.class);
    target.txtHd = Utils.findRequiredViewAsType(source, R.id.txtHd, "field 'txtHd'", TextView.class);
    target.txtVi = Utils.findRequiredViewAsType(source, R.id.txtVi, "field 'txtVi'", TextView.class);
    target.txtEn = Utils.findRequiredViewAsType(source, R.id.txtEn, "field 'txtEn'", TextView.class);
    target.imgPresent = Utils.findRequiredViewAsType(source, R.id.imgPresent, "field 'imgPresent'", ImageView.class);
    target.ageDot = Utils.findRequiredViewAsType(source, R.id.txt_dot_age, "field 'ageDot'", ImageView.class);
    // These three are fetched as plain View with no class check, since the fragment only changes
    // their visibility.
    target.qualityDot = Utils.findRequiredView(source, R.id.txt_dot_quality, "field 'qualityDot'");
    target.infoView = Utils.findRequiredView(source, R.id.info_view, "field 'infoView'");
    target.llRate = Utils.findRequiredViewAsType(source, R.id.rated, "field 'llRate'", LinearLayout.class);
    target.tvRateCount = Utils.findRequiredViewAsType(source, R.id.tvRateCount, "field 'tvRateCount'", TextView.class);
    // The list must be a RecyclerViewWrapper because the fragment calls getRecyclerView on it, and
    // a plain RecyclerView under this id fails the type check.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.list, "field 'mRecycler'", RecyclerViewWrapper.class);
    target.containerView = Utils.findRequiredView(source, R.id.containerView, "field 'containerView'");
  }

  @Override
  public void unbind() {
    ProgramSeasonSelectorListFragment target = this.target;
    // A second unbind throws instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtCliptvProduction = null;
    target.imgLogo = null;
    target.txtNameEn = null;
    target.txtNameVi = null;
    target.txtNation = null;
    target.txtYear = null;
    target.txtTime = null;
    target.txtAge = null;
    target.txtHd = null;
    target.txtVi = null;
    target.txtEn = null;
    target.imgPresent = null;
    target.ageDot = null;
    target.qualityDot = null;
    target.infoView = null;
    target.llRate = null;
    target.tvRateCount = null;
    target.mRecycler = null;
    // These fields must be bound again before the fragment can show a program.
    target.containerView = null;
  }
}
