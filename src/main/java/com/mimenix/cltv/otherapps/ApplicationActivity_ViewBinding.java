/*
 * Binds the activity's recycler wrapper field to the view with id list, failing if that view is
 * missing or of another type, and clears the field on unbind.
 */
package com.mimenix.cltv.otherapps;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;
import com.vn.fa.widget.RecyclerViewWrapper;

public class ApplicationActivity_ViewBinding implements Unbinder {
  private ApplicationActivity target;

  public ApplicationActivity_ViewBinding(ApplicationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ApplicationActivity_ViewBinding(ApplicationActivity target, View source) {
    this.target = target;

    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.list, "field 'mRecycler'", RecyclerViewWrapper.class);
  }

  @Override
  public void unbind() {
    ApplicationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind throw.
    this.target = null;

    target.mRecycler = null;
  }
}
