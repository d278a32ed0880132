/*
 * Looks up a package row holder's name, telco and expiry text views and its buy button by resource
 * id, each typed lookup throwing if the view is missing or of another class. unbind forgets the
 * target before nulling the four fields, so it runs once and any later call throws
 * IllegalStateException.
 */
package com.mimenix.cltv.viewmodel;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;

public class ManagerVipViewHolder$PackageItemViewHolder_ViewBinding implements Unbinder {
  private ManagerVipViewHolder.PackageItemViewHolder target;

  public ManagerVipViewHolder$PackageItemViewHolder_ViewBinding(
      ManagerVipViewHolder.PackageItemViewHolder target, View source) {
    this.target = target;

    target.tvNamePackage = Utils.findRequiredViewAsType(source, R.id.tvNamePackage, "field 'tvNamePackage'", TextView.class);
    target.tvTelco = Utils.findRequiredViewAsType(source, R.id.tvTelco, "field 'tvTelco'", TextView.class);
    target.tvExpired = Utils.findRequiredViewAsType(source, R.id.tvExpired, "field 'tvExpired'", TextView.class);
    // btnBuy must be a Button; a view of any other class under R.id.btnBuy fails this lookup.
    target.btnBuy = Utils.findRequiredViewAsType(source, R.id.btnBuy, "field 'btnBuy'", Button.class);
  }

  @Override
  public void unbind() {
    ManagerVipViewHolder.PackageItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNamePackage = null;
    target.tvTelco = null;
    target.tvExpired = null;
    target.btnBuy = null;
  }
}
