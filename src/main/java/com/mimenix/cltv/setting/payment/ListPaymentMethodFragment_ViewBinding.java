/*
 * Binds the fragment's method list and two header texts by id inside the given root view, and
 * clears them on unbind. There is only a root-view constructor, because a fragment has no window
 * of its own to search. Unbinding drops the target reference, so a second call throws.
 */
package com.mimenix.cltv.setting.payment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.com.tvrecyclerview.TvRecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;

public class ListPaymentMethodFragment_ViewBinding implements Unbinder {
  private ListPaymentMethodFragment target;

  @UiThread
  public ListPaymentMethodFragment_ViewBinding(ListPaymentMethodFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not the expected class.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.list, "field 'mRecycler'", TvRecyclerView.class);
    target.txtPackageName = Utils.findRequiredViewAsType(source, R.id.txt_package_name, "field 'txtPackageName'", TextView.class);
    target.txtPackageTitle = Utils.findRequiredViewAsType(source, R.id.txt_package_title, "field 'txtPackageTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListPaymentMethodFragment target = this.target;
    // Guards against a second unbind, because target is nulled straight after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.txtPackageName = null;
    target.txtPackageTitle = null;
  }
}
