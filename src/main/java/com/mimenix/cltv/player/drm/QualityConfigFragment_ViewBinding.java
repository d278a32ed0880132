/*
 * Finds the fragment's three bound views in the inflated layout and assigns them to its fields;
 * unbind sets those fields back to null.
 */
package com.mimenix.cltv.player.drm;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;
import com.vn.fa.widget.RecyclerViewWrapper;

public class QualityConfigFragment_ViewBinding implements Unbinder {
  private QualityConfigFragment target;

  public QualityConfigFragment_ViewBinding(QualityConfigFragment target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the view is missing or of another type.
    target.container = Utils.findRequiredViewAsType(source, R.id.container_list, "field 'container'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.main_scroll, "field 'scrollView'", ScrollView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.list, "field 'mRecycler'", RecyclerViewWrapper.class);
  }

  @Override
  public void unbind() {
    QualityConfigFragment target = this.target;
    // A second unbind throws, because the first one clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.scrollView = null;
    target.mRecycler = null;
  }
}
