/*
 * Connects all 19 view fields of ProgramDetailFragment to their views inside the given root view,
 * and clears them again on unbind. Fields declared as TextView, ImageView or LinearLayout are
 * looked up and cast to that type. qualityDot, mainview and infoView are plain View fields and are
 * fetched without a cast. Each lookup is a required one, so binding fails if any of these ids is
 * missing from the layout. After unbind, none of the fragment's view fields point at the old view
 * tree, and a second unbind throws IllegalStateException.
 */
package com.mimenix.cltv.vod.program.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;

public class ProgramDetailFragment_ViewBinding implements Unbinder {
  private ProgramDetailFragment target;

  /**
   * The source is the fragment's root view; every id below must exist inside it with a compatible
   * type.
   */
  public ProgramDetailFragment_ViewBinding(ProgramDetailFragment target, View source) {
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
    target.ageDot = Utils.findRequiredViewAsType(source, R.id.txt_dot_age, "field 'ageDot'", ImageView.class);
    // Plain View lookup, because these three fields are declared as View and need no cast.
    target.qualityDot = Utils.findRequiredView(source, R.id.txt_dot_quality, "field 'qualityDot'");
    target.mainview = Utils.findRequiredView(source, R.id.mainview, "field 'mainview'");
    target.infoView = Utils.findRequiredView(source, R.id.info_view, "field 'infoView'");
    target.llRate = Utils.findRequiredViewAsType(source, R.id.rated, "field 'llRate'", LinearLayout.class);
    target.tvRateCount = Utils.findRequiredViewAsType(source, R.id.tvRateCount, "field 'tvRateCount'", TextView.class);
  }

  @Override
  public void unbind() {
    ProgramDetailFragment target = this.target;
    // The target reference is dropped before the fields are cleared, so any later call finds null
    // and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
    target.ageDot = null;
    target.qualityDot = null;
    target.mainview = null;
    target.infoView = null;
    target.llRate = null;
    target.tvRateCount = null;
  }
}
