/*
 * Binds SettingFragment's view fields. The constructor finds each view by id in the source tree
 * and assigns it to the matching field; unbind sets every one of those fields back to null and
 * forgets the fragment. Lookups go through ButterKnife's findRequiredViewAsType, which throws when
 * a view is missing or of another type, and the quoted field description names the field in that
 * message. The fragment must not touch these views after unbind, because from then on they are
 * null.
 */
package com.mimenix.cltv.setting;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;

public class SettingFragment_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; null marks the binding as already released.
   */
  private SettingFragment target;

  /**
   * source must be the inflated layout that contains every id listed below. Fields are filled in
   * order, so a lookup that fails partway leaves the earlier fields set and the later ones
   * untouched.
   */
  public SettingFragment_ViewBinding(SettingFragment target, View source) {
    this.target = target;

    target.purchase = Utils.findRequiredViewAsType(source, R.id.purchase, "field 'purchase'", ImageButton.class);
    target.txtPurchase = Utils.findRequiredViewAsType(source, R.id.txt_purchase, "field 'txtPurchase'", TextView.class);
    target.profile = Utils.findRequiredViewAsType(source, R.id.profile, "field 'profile'", ImageButton.class);
    target.txtProfile = Utils.findRequiredViewAsType(source, R.id.txt_profile, "field 'txtProfile'", TextView.class);
    target.notify = Utils.findRequiredViewAsType(source, R.id.notify, "field 'notify'", ImageButton.class);
    target.txtNotify = Utils.findRequiredViewAsType(source, R.id.txt_notify, "field 'txtNotify'", TextView.class);
    target.info = Utils.findRequiredViewAsType(source, R.id.info, "field 'info'", ImageButton.class);
    target.txtInfo = Utils.findRequiredViewAsType(source, R.id.txt_info, "field 'txtInfo'", TextView.class);
    target.policy = Utils.findRequiredViewAsType(source, R.id.policy, "field 'policy'", ImageButton.class);
    target.txtPolicy = Utils.findRequiredViewAsType(source, R.id.txt_policy, "field 'txtPolicy'", TextView.class);
    target.wifi = Utils.findRequiredViewAsType(source, R.id.wifi, "field 'wifi'", ImageButton.class);
    target.txtWifi = Utils.findRequiredViewAsType(source, R.id.txt_wifi, "field 'txtWifi'", TextView.class);
    target.exitApp = Utils.findRequiredViewAsType(source, R.id.exit_app, "field 'exitApp'", ImageButton.class);
    target.txtExitApp = Utils.findRequiredViewAsType(source, R.id.txt_exit_app, "field 'txtExitApp'", TextView.class);
    target.sound = Utils.findRequiredViewAsType(source, R.id.sound, "field 'sound'", ImageButton.class);
    target.txtSound = Utils.findRequiredViewAsType(source, R.id.txt_sound, "field 'txtSound'", TextView.class);
    target.purchasex = Utils.findRequiredViewAsType(source, R.id.purchasex, "field 'purchasex'", LinearLayout.class);
    target.profilex = Utils.findRequiredViewAsType(source, R.id.profilex, "field 'profilex'", LinearLayout.class);
    target.notifyx = Utils.findRequiredViewAsType(source, R.id.notifyx, "field 'notifyx'", LinearLayout.class);
    target.infox = Utils.findRequiredViewAsType(source, R.id.infox, "field 'infox'", LinearLayout.class);
    target.policyx = Utils.findRequiredViewAsType(source, R.id.policyx, "field 'policyx'", LinearLayout.class);
    target.wifix = Utils.findRequiredViewAsType(source, R.id.wifix, "field 'wifix'", LinearLayout.class);
    target.soundx = Utils.findRequiredViewAsType(source, R.id.soundx, "field 'soundx'", LinearLayout.class);
    target.linear_speedtest = Utils.findRequiredViewAsType(source, R.id.linear_speedtest, "field 'linear_speedtest'",
        LinearLayout.class);
    target.img_speedtest = Utils.findRequiredViewAsType(source, R.id.img_speedtest, "field 'img_speedtest'", ImageButton.class);
    target.exitAppx = Utils.findRequiredViewAsType(source, R.id.exit_appx, "field 'exitAppx'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SettingFragment target = this.target;
    // Reads target into a local first so the field can be cleared before the views are nulled. As
    // a result, any second call fails here instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every view reference so the fragment no longer holds on to the layout's views.
    target.purchase = null;
    target.txtPurchase = null;
    target.profile = null;
    target.txtProfile = null;
    target.notify = null;
    target.txtNotify = null;
    target.info = null;
    target.txtInfo = null;
    target.policy = null;
    target.txtPolicy = null;
    target.wifi = null;
    target.txtWifi = null;
    target.exitApp = null;
    target.txtExitApp = null;
    target.sound = null;
    target.txtSound = null;
    target.purchasex = null;
    target.profilex = null;
    target.notifyx = null;
    target.infox = null;
    target.policyx = null;
    target.wifix = null;
    target.soundx = null;
    target.linear_speedtest = null;
    target.img_speedtest = null;
    target.exitAppx = null;
  }
}
