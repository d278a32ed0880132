/*
 * Binds SuccessRatingProgramActivity's exit button, play button and info label, and sends button
 * clicks to onExit and onCancel. Every lookup fails with an exception if the id is missing from
 * the view tree or has the wrong type, so the activity's layout must already be in place. unbind
 * clears the fields and listeners exactly once and throws if it is called again.
 */
package com.mimenix.cltv.rating;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;

public class SuccessRatingProgramActivity_ViewBinding implements Unbinder {
  private SuccessRatingProgramActivity target;

  /**
   * Exit button, kept so that unbind can remove its listener.
   */
  private View viewBde2;

  /**
   * Play button, kept so that unbind can remove its listener.
   */
  private View viewBde5;

  public SuccessRatingProgramActivity_ViewBinding(SuccessRatingProgramActivity target) {
    // Looks up views across the entire window, starting at the decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SuccessRatingProgramActivity_ViewBinding(final SuccessRatingProgramActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_exit, "field 'btn_exit' and method 'onExit'");
    target.btn_exit = Utils.castView(view, R.id.btn_exit, "field 'btn_exit'", Button.class);
    viewBde2 = view;
    // The debouncing listener ignores a click that comes before the previous click has been
    // handled, so one fast double press calls the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btn_cancel' and method 'onCancel'");
    target.btn_cancel = Utils.castView(view, R.id.btn_cancel, "field 'btn_cancel'", Button.class);
    viewBde5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancel();
      }
    });
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'tvInfo'", TextView.class);
  }

  @Override
  public void unbind() {
    SuccessRatingProgramActivity target = this.target;
    // A second unbind throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_exit = null;
    target.btn_cancel = null;
    target.tvInfo = null;

    // Dropping the listeners frees the activity from the views' references.
    viewBde2.setOnClickListener(null);
    viewBde2 = null;
    viewBde5.setOnClickListener(null);
    viewBde5 = null;
  }
}
