/*
 * Binds the fragment's list. The constructor finds R.id.list under the given root and stores it in
 * the fragment as a RecyclerViewWrapper, throwing if the view is absent or of another type. unbind
 * clears that field and the stored target, so a second call throws.
 */
package com.mimenix.cltv.setting.payment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;
import com.vn.fa.widget.RecyclerViewWrapper;

public class PaymentHistoryFragment_ViewBinding implements Unbinder {
  private PaymentHistoryFragment target;

  @UiThread
  public PaymentHistoryFragment_ViewBinding(PaymentHistoryFragment target, View source) {
    this.target = target;

    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.list, "field 'mRecycler'", RecyclerViewWrapper.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentHistoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
  }
}
