/*
 * Connects ProgramPlayCompletedFragment's mRecycler field to the R.id.list view of its layout, and
 * clears that field again on unbind.
 */
package com.mimenix.cltv.vod.program;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;
import com.vn.fa.widget.RecyclerViewWrapper;

public class ProgramPlayCompletedFragment_ViewBinding implements Unbinder {
  private ProgramPlayCompletedFragment target;

  @UiThread
  public ProgramPlayCompletedFragment_ViewBinding(ProgramPlayCompletedFragment target,
      View source) {
    this.target = target;

    // Throws if the layout has no R.id.list view or that view is not a RecyclerViewWrapper; the
    // field name is used in the error message.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.list, "field 'mRecycler'", RecyclerViewWrapper.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProgramPlayCompletedFragment target = this.target;
    // unbind works only once, because target is nulled right after this check; a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
  }
}
