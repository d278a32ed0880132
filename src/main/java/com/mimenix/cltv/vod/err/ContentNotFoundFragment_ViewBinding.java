/*
 * Connects ContentNotFoundFragment to its inflated views. The constructor finds the message text
 * view and the back button inside the given root view, and fails if either is absent. Debounced
 * clicks on the button go to turnBack. unbind reverses this once, clearing the field and the
 * listener so the fragment no longer holds those views.
 */
package com.mimenix.cltv.vod.err;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;

public class ContentNotFoundFragment_ViewBinding implements Unbinder {
  private ContentNotFoundFragment target;

  private View btnBack;

  @UiThread
  public ContentNotFoundFragment_ViewBinding(final ContentNotFoundFragment target, View source) {
    this.target = target;

    View view;
    target.txtContent = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'txtContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'turnBack'");
    btnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.turnBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ContentNotFoundFragment target = this.target;
    // A second unbind call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtContent = null;

    btnBack.setOnClickListener(null);
    btnBack = null;
  }
}
