/*
 * Connects ManagerVipActivity's three view fields to their views by id and clears them on unbind.
 * The one-argument constructor uses the activity window's decor view as the layout root, and the
 * two-argument form accepts any root. Each lookup fails if its id is missing or has the wrong view
 * type.
 */
package com.mimenix.cltv.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;

public class ManagerVipActivity_ViewBinding implements Unbinder {
  private ManagerVipActivity target;

  public ManagerVipActivity_ViewBinding(ManagerVipActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The layout must contain rvPackage as a RecyclerView, linearManager as a LinearLayout and
   * tvEmpty as a TextView.
   */
  public ManagerVipActivity_ViewBinding(ManagerVipActivity target, View source) {
    this.target = target;

    target.rvPackage = Utils.findRequiredViewAsType(source, R.id.rvPackage, "field 'rvPackage'", RecyclerView.class);
    target.linearManager = Utils.findRequiredViewAsType(source, R.id.linearManager, "field 'linearManager'", LinearLayout.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
  }

  /**
   * Throws IllegalStateException on a second call; the first call nulls all three fields and the
   * stored target.
   */
  @Override
  public void unbind() {
    ManagerVipActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPackage = null;
    target.linearManager = null;
    target.tvEmpty = null;
  }
}
