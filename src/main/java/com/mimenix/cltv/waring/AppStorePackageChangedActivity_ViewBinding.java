/*
 * Assigns the activity's text view and attaches listeners to its close and open buttons that call
 * onClose and openStore. unbind removes both listeners, sets every reference to null and clears
 * target, so a second call throws.
 */
package com.mimenix.cltv.waring;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;

public class AppStorePackageChangedActivity_ViewBinding implements Unbinder {
  private AppStorePackageChangedActivity target;

  private View btnCloseView;

  private View btnOpenView;

  /**
   * Uses the window's decor view as the root, so the ids are searched for across the whole
   * activity layout.
   */
  public AppStorePackageChangedActivity_ViewBinding(AppStorePackageChangedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AppStorePackageChangedActivity_ViewBinding(final AppStorePackageChangedActivity target,
      View source) {
    this.target = target;

    View view;
    target.txtContent = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'txtContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onClose'");
    btnCloseView = view;
    // The debouncing listener ignores rapid repeated clicks, so a double press runs the handler
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_open, "method 'openStore'");
    btnOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openStore();
      }
    });
  }

  @Override
  public void unbind() {
    AppStorePackageChangedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtContent = null;

    // Removing the listeners means the buttons no longer hold a reference back to the activity.
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
    btnOpenView.setOnClickListener(null);
    btnOpenView = null;
  }
}
