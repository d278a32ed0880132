/*
 * Wires a TvBrandActivity to its layout. The constructor fills the activity's txtContent field and
 * sends debounced clicks on the close button to onClose. unbind clears the field and the listener,
 * and it may run only once.
 */
package com.mimenix.cltv.waring;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;

public class TvBrandActivity_ViewBinding implements Unbinder {
  private TvBrandActivity target;

  private View btnClose;

  @UiThread
  public TvBrandActivity_ViewBinding(TvBrandActivity target) {
    // Uses the activity window's decor view as the search root, so the layout must already be set
    // and must contain txt_content and btn_close.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TvBrandActivity_ViewBinding(final TvBrandActivity target, View source) {
    this.target = target;

    View view;
    target.txtContent = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'txtContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onClose'");
    btnClose = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double press
    // calls onClose once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TvBrandActivity target = this.target;
    // A cleared target marks the binding as spent, and a repeated call fails here instead of at
    // the null btnClose below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtContent = null;

    btnClose.setOnClickListener(null);
    btnClose = null;
  }
}
