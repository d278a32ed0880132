/*
 * Binds the title, background image and top panel of `ProgramActivity`, and wires a debounced
 * click on the title to `backClick`. The one-argument constructor uses the window's decor view as
 * the root. `unbind` clears the fields and removes the listener, and it throws if called twice.
 */
package com.mimenix.cltv.vod.program;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;

public class ProgramActivity_ViewBinding implements Unbinder {
  private ProgramActivity target;

  /**
   * The title view is kept here so `unbind` can still remove its listener after the target's
   * fields are nulled.
   */
  private View mainTitleView;

  public ProgramActivity_ViewBinding(ProgramActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProgramActivity_ViewBinding(final ProgramActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.main_title, "field 'mainTitle' and method 'backClick'");
    target.mainTitle = Utils.castView(view, R.id.main_title, "field 'mainTitle'", TextView.class);
    mainTitleView = view;
    // Butter Knife's debouncing listener drops repeated clicks that arrive before the next frame,
    // so a quick double click sends one back event.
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
    ProgramActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainTitle = null;
    target.imgBg = null;
    target.topPanel = null;

    // The listener is removed so the view no longer holds a reference to the activity through the
    // anonymous class.
    mainTitleView.setOnClickListener(null);
    mainTitleView = null;
  }
}
