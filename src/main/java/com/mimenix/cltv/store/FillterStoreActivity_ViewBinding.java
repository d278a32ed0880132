/*
 * Connects FillterStoreActivity's tvTitle and lvFillter fields to their views in the layout, and
 * releases them again in unbind. The one-argument constructor looks the views up in the window's
 * decor view. unbind may run only once; a second call throws IllegalStateException.
 */
package com.mimenix.cltv.store;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;

public class FillterStoreActivity_ViewBinding implements Unbinder {
  private FillterStoreActivity target;

  public FillterStoreActivity_ViewBinding(FillterStoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FillterStoreActivity_ViewBinding(FillterStoreActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.lvFillter = Utils.findRequiredViewAsType(source, R.id.lvFillter, "field 'lvFillter'", ListView.class);
  }

  @Override
  public void unbind() {
    FillterStoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.lvFillter = null;
  }
}
