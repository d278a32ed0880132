/*
 * Connects AppListActivity's annotated fields to the views in its layout and wires a click on the
 * title to backClick. Each view is looked up by id, and binding fails if a required one is
 * missing. unbind clears the fields and the click listener and can run only once.
 */
package com.mimenix.cltv.otherapps;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;

public class AppListActivity_ViewBinding implements Unbinder {
  private AppListActivity target;

  /**
   * Holds the title view so that unbind can remove the listener set on it.
   */
  private View view2131428207;

  public AppListActivity_ViewBinding(AppListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AppListActivity_ViewBinding(final AppListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.main_title, "field 'mainTitle' and method 'backClick'");
    target.mainTitle = Utils.castView(view, R.id.main_title, "field 'mainTitle'", TextView.class);
    view2131428207 = view;
    // The debouncing listener ignores rapid repeat clicks, so one press sends one back event.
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
  public void unbind() {
    AppListActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainTitle = null;
    target.imgBg = null;
    target.topPanel = null;

    view2131428207.setOnClickListener(null);
    view2131428207 = null;
  }
}
