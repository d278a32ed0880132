/*
 * Looks up sixteen required child views of a source view by resource id and stores each one in a
 * field of an ElearningSeasonSelectorListFragment. unbind sets all of those fields back to null.
 * Each lookup is typed, so a view of the wrong class is reported as an error instead of being
 * assigned. The target reference is dropped on unbind, so a second unbind throws.
 */
package com.mimenix.cltv.vod.elearning.detail.series.season;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;
import com.vn.fa.widget.RecyclerViewWrapper;

public class ElearningSeasonSelectorListFragment_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; null afterwards marks the bindings as cleared.
   */
  private ElearningSeasonSelectorListFragment target;

  public ElearningSeasonSelectorListFragment_ViewBinding(
      ElearningSeasonSelectorListFragment target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field if the id is absent from the source
    // view, so the layout must contain every id used here.
    target.txtCliptvProduction = Utils.findRequiredViewAsType(source, R.id.cliptv_production, "field 'txtCliptvProduction'", TextView.class);
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'imgLogo'", ImageView.class);
    target.txtNameEn = Utils.findRequiredViewAsType(source, R.id.name_eng, "field 'txtNameEn'", TextView.class);
    target.txtNameVi = Utils.findRequiredViewAsType(source, R.id.name_vi, "field 'txtNameVi'", TextView.class);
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
    // Bound as a plain View with no cast, so any view type with this id is accepted.
    target.containerView = Utils.findRequiredView(source, R.id.containerView, "field 'containerView'");
  }

  @Override
  public void unbind() {
    ElearningSeasonSelectorListFragment target = this.target;
    // Guards against a second unbind. The target is first read into a local so its fields can
    // still be cleared after the reference is dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtCliptvProduction = null;
    target.imgLogo = null;
    target.txtNameEn = null;
    target.txtNameVi = null;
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
