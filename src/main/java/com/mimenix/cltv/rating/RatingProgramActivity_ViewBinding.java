/*
 * Does the same wiring for RatingProgramActivity, with the same ids, field names and view types as
 * the film rating binding. A constructor finds each required view under a root and stores it in
 * the activity's fields, which must therefore be reachable from this package. unbind() forgets the
 * activity and then sets each of those fields back to null. A second unbind() call throws instead
 * of repeating the work.
 */
package com.mimenix.cltv.rating;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;

/**
 * Acts as the Unbinder handed back to the activity, so releasing the views needs only the
 * interface method.
 */
public class RatingProgramActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind(); the null check in unbind() relies on this to
   * reject repeated calls.
   */
  private RatingProgramActivity target;

  /**
   * Defaults the search root to the window's decor view, which only contains these ids once the
   * activity's content layout is in place.
   */
  public RatingProgramActivity_ViewBinding(RatingProgramActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each line resolves one id under source and assigns the activity field directly; a lookup that
   * misses or meets the wrong view class fails immediately rather than leaving that field null.
   */
  public RatingProgramActivity_ViewBinding(RatingProgramActivity target, View source) {
    this.target = target;

    // The description strings are used only in the message of a failed lookup, not for matching
    // views.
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
    target.tvDesRate = Utils.findRequiredViewAsType(source, R.id.tvDesRate, "field 'tvDesRate'", TextView.class);
    target.tvAverageRate = Utils.findRequiredViewAsType(source, R.id.tvAverageRate, "field 'tvAverageRate'", TextView.class);
    target.tvTotalRare = Utils.findRequiredViewAsType(source, R.id.tvTotalRare, "field 'tvTotalRare'", TextView.class);
    target.tvYourRare = Utils.findRequiredViewAsType(source, R.id.tvYourRare, "field 'tvYourRare'", TextView.class);
    // The untyped lookups used for preDirector, preActor, preProductor, qualityDot and infoView
    // return plain View, so these fields accept whatever widget the layout supplies.
    target.preDirector = Utils.findRequiredView(source, R.id.preDirector, "field 'preDirector'");
    target.txtActor = Utils.findRequiredViewAsType(source, R.id.actor, "field 'txtActor'", TextView.class);
    target.preActor = Utils.findRequiredView(source, R.id.preActor, "field 'preActor'");
    target.txtProductor = Utils.findRequiredViewAsType(source, R.id.productor, "field 'txtProductor'", TextView.class);
    target.preProductor = Utils.findRequiredView(source, R.id.preProductor, "field 'preProductor'");
    // ageDot is typed as ImageView but qualityDot as a plain View, so the two layout elements are
    // checked differently.
    target.ageDot = Utils.findRequiredViewAsType(source, R.id.txt_dot_age, "field 'ageDot'", ImageView.class);
    target.qualityDot = Utils.findRequiredView(source, R.id.txt_dot_quality, "field 'qualityDot'");
    target.infoView = Utils.findRequiredView(source, R.id.info_view, "field 'infoView'");
    target.llRate = Utils.findRequiredViewAsType(source, R.id.rated, "field 'llRate'", LinearLayout.class);
    target.tvRateCount = Utils.findRequiredViewAsType(source, R.id.tvRateCount, "field 'tvRateCount'", TextView.class);
    target.imgBg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'imgBg'", ImageView.class);
    // The rating images come in two runs of ten, plain and Select, with field N tied to id N; keep
    // both runs and the clearing code in unbind() the same length.
    target.ivRate1 = Utils.findRequiredViewAsType(source, R.id.ivRate1, "field 'ivRate1'", ImageView.class);
    target.ivRate2 = Utils.findRequiredViewAsType(source, R.id.ivRate2, "field 'ivRate2'", ImageView.class);
    target.ivRate3 = Utils.findRequiredViewAsType(source, R.id.ivRate3, "field 'ivRate3'", ImageView.class);
    target.ivRate4 = Utils.findRequiredViewAsType(source, R.id.ivRate4, "field 'ivRate4'", ImageView.class);
    target.ivRate5 = Utils.findRequiredViewAsType(source, R.id.ivRate5, "field 'ivRate5'", ImageView.class);
    target.ivRate6 = Utils.findRequiredViewAsType(source, R.id.ivRate6, "field 'ivRate6'", ImageView.class);
    target.ivRate7 = Utils.findRequiredViewAsType(source, R.id.ivRate7, "field 'ivRate7'", ImageView.class);
    target.ivRate8 = Utils.findRequiredViewAsType(source, R.id.ivRate8, "field 'ivRate8'", ImageView.class);
    target.ivRate9 = Utils.findRequiredViewAsType(source, R.id.ivRate9, "field 'ivRate9'", ImageView.class);
    target.ivRate10 = Utils.findRequiredViewAsType(source, R.id.ivRate10, "field 'ivRate10'", ImageView.class);
    target.ivRate1Select = Utils.findRequiredViewAsType(source, R.id.ivRate1Select, "field 'ivRate1Select'", ImageView.class);
    target.ivRate2Select = Utils.findRequiredViewAsType(source, R.id.ivRate2Select, "field 'ivRate2Select'", ImageView.class);
    target.ivRate3Select = Utils.findRequiredViewAsType(source, R.id.ivRate3Select, "field 'ivRate3Select'", ImageView.class);
    target.ivRate4Select = Utils.findRequiredViewAsType(source, R.id.ivRate4Select, "field 'ivRate4Select'", ImageView.class);
    target.ivRate5Select = Utils.findRequiredViewAsType(source, R.id.ivRate5Select, "field 'ivRate5Select'", ImageView.class);
    target.ivRate6Select = Utils.findRequiredViewAsType(source, R.id.ivRate6Select, "field 'ivRate6Select'", ImageView.class);
    target.ivRate7Select = Utils.findRequiredViewAsType(source, R.id.ivRate7Select, "field 'ivRate7Select'", ImageView.class);
    target.ivRate8Select = Utils.findRequiredViewAsType(source, R.id.ivRate8Select, "field 'ivRate8Select'", ImageView.class);
    target.ivRate9Select = Utils.findRequiredViewAsType(source, R.id.ivRate9Select, "field 'ivRate9Select'", ImageView.class);
    target.ivRate10Select = Utils.findRequiredViewAsType(source, R.id.ivRate10Select, "field 'ivRate10Select'", ImageView.class);
    // root is assigned last; a failure in any earlier lookup stops the constructor before this
    // line, and the fields already set stay set.
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
  }

  /**
   * Valid once per binding; afterwards the activity's bound fields are null and must not be used
   * without a check.
   */
  @Override
  public void unbind() {
    // Keeps a local reference so the fields can still be cleared after this.target is dropped.
    RatingProgramActivity target = this.target;
    // Throws on a repeated call because this.target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the fields in binding order; a field added to the constructor but not here would keep
    // its view reachable after unbind.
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
    target.tvDesRate = null;
    target.tvAverageRate = null;
    target.tvTotalRare = null;
    target.tvYourRare = null;
    target.preDirector = null;
    target.txtActor = null;
    target.preActor = null;
    target.txtProductor = null;
    target.preProductor = null;
    target.ageDot = null;
    target.qualityDot = null;
    target.infoView = null;
    target.llRate = null;
    target.tvRateCount = null;
    target.imgBg = null;
    target.ivRate1 = null;
    target.ivRate2 = null;
    target.ivRate3 = null;
    target.ivRate4 = null;
    target.ivRate5 = null;
    target.ivRate6 = null;
    target.ivRate7 = null;
    target.ivRate8 = null;
    target.ivRate9 = null;
    target.ivRate10 = null;
    target.ivRate1Select = null;
    target.ivRate2Select = null;
    target.ivRate3Select = null;
    target.ivRate4Select = null;
    target.ivRate5Select = null;
    target.ivRate6Select = null;
    target.ivRate7Select = null;
    target.ivRate8Select = null;
    target.ivRate9Select = null;
    target.ivRate10Select = null;
    target.root = null;
  }
}
