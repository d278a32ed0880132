/*
 * Binds KolActivity's view fields by ID under a root view and sends clicks on main_title to
 * backClick through a debouncing listener. unbind nulls those fields and removes the listener, and
 * a second call to it throws IllegalStateException.
 */
package com.mimenix.cltv.vod.kol;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;

public class KolActivity_ViewBinding implements Unbinder {
  private KolActivity target;

  private View mainTitleView;

  public KolActivity_ViewBinding(KolActivity target) {
    // Without an explicit root, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public KolActivity_ViewBinding(final KolActivity target, View source) {
    this.target = target;

    View view;
    // main_title is both a field and a click target. The found view is also kept in mainTitleView
    // so unbind can detach its listener.
    target.mainTitle = Utils.castView(view = Utils.findRequiredView(source, R.id.main_title
        , "field 'mainTitle' and method 'backClick'"), R.id.main_title, "field 'mainTitle'", TextView.class);
    mainTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
    target.tvKolName = Utils.findRequiredViewAsType(source, R.id.tvKolName, "field 'tvKolName'", TextView.class);
    target.ivThumb = Utils.findRequiredViewAsType(source, R.id.ivThumb, "field 'ivThumb'", ImageView.class);
    target.tvContinue = Utils.findRequiredView(source, R.id.tvContinue, "field 'tvContinue'");
    target.imgBg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'imgBg'", ImageView.class);
    target.topPanel = Utils.findRequiredView(source, R.id.topPanel, "field 'topPanel'");
  }

  @Override
  public void unbind() {
    KolActivity target = this.target;
    // target works as the bound flag; it is nulled before the fields so that a repeated unbind
    // fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainTitle = null;
    target.tvKolName = null;
    target.ivThumb = null;
    target.tvContinue = null;
    target.imgBg = null;
    target.topPanel = null;

    mainTitleView.setOnClickListener(null);
    mainTitleView = null;
  }
}
