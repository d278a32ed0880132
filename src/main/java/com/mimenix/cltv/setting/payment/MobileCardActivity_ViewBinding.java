/*
 * Binds the main_title TextView into MobileCardActivity.mainTitle. It looks the view up from the
 * decor view by default, or from a given root.
 */
package com.mimenix.cltv.setting.payment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;

public class MobileCardActivity_ViewBinding implements Unbinder {
  private MobileCardActivity target;

  public MobileCardActivity_ViewBinding(MobileCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MobileCardActivity_ViewBinding(MobileCardActivity target, View source) {
    this.target = target;

    target.mainTitle = Utils.findRequiredViewAsType(source, R.id.main_title, "field 'mainTitle'", TextView.class);
  }

  /**
   * Throws IllegalStateException on a second call, because the target is already null.
   */
  @Override
  public void unbind() {
    MobileCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainTitle = null;
  }
}
