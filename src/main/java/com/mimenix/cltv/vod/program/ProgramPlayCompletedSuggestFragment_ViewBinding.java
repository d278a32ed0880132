/*
 * Binds ProgramPlayCompletedSuggestFragment's mRecycler to R.id.list and mCenterIndicator to
 * R.id.center_indicator in its layout; unbind sets both fields back to null.
 */
package com.mimenix.cltv.vod.program;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;

public class ProgramPlayCompletedSuggestFragment_ViewBinding implements Unbinder {
  private ProgramPlayCompletedSuggestFragment target;

  @UiThread
  public ProgramPlayCompletedSuggestFragment_ViewBinding(ProgramPlayCompletedSuggestFragment target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has another type, so the layout must
    // contain both a RecyclerView list and a TextView center_indicator.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.list, "field 'mRecycler'", RecyclerView.class);
    target.mCenterIndicator = Utils.findRequiredViewAsType(source, R.id.center_indicator, "field 'mCenterIndicator'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProgramPlayCompletedSuggestFragment target = this.target;
    // Target is cleared right after this check, so unbind can run only once and a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mCenterIndicator = null;
  }
}
