/*
 * Connects WelcomeFragment to its layout. Each view is found by id in the source view; a missing
 * id throws with the quoted field description. Views are cast to their field types and written
 * straight into the fragment's fields. The three buttons get click listeners that call
 * tryOneMonth, login and goSettting. unbind nulls the fields and removes the listeners, and a
 * second call throws IllegalStateException.
 */
package com.mimenix.cltv.auth;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;

public class WelcomeFragment_ViewBinding implements Unbinder {
  private WelcomeFragment target;

  /**
   * The clickable views are kept here so that unbind can detach their listeners after the
   * fragment's fields are cleared.
   */
  private View viewBtnTry;
  private View viewBtnLogin;
  private View viewBtnSetting;

  public WelcomeFragment_ViewBinding(final WelcomeFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_try, "field 'btnTry' and method 'tryOneMonth'");
    // btnTry is a plain View field, so it is assigned without a cast, unlike btnLogin and
    // btnSetting.
    target.btnTry = view;
    viewBtnTry = view;
    // DebouncingOnClickListener lets through only one click out of a quick burst, so a double
    // press does not push two fragments.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tryOneMonth();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'login'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    viewBtnLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_setting, "field 'btnSetting' and method 'goSettting'");
    target.btnSetting = Utils.castView(view, R.id.btn_setting, "field 'btnSetting'", ImageButton.class);
    viewBtnSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goSettting();
      }
    });
    // Views without click handlers are found and cast in a single call.
    target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.ivQrCode, "field 'ivQrCode'", ImageView.class);
    target.tvCountDown = Utils.findRequiredViewAsType(source, R.id.tv_countDown, "field 'tvCountDown'", TextView.class);
    target.tvToken = Utils.findRequiredViewAsType(source, R.id.tv_token, "field 'tvToken'", TextView.class);
    target.textView9 = Utils.findRequiredViewAsType(source, R.id.textView9, "field 'textView9'", TextView.class);
    target.textView12 = Utils.findRequiredViewAsType(source, R.id.textView12, "field 'textView12'", TextView.class);
  }

  @Override
  public void unbind() {
    WelcomeFragment target = this.target;
    // target doubles as the bound flag: it is nulled first, so repeat calls fail here rather than
    // touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnTry = null;
    target.btnLogin = null;
    target.btnSetting = null;
    target.ivQrCode = null;
    target.tvCountDown = null;
    target.tvToken = null;
    target.textView9 = null;
    target.textView12 = null;

    viewBtnTry.setOnClickListener(null);
    viewBtnTry = null;
    viewBtnLogin.setOnClickListener(null);
    viewBtnLogin = null;
    viewBtnSetting.setOnClickListener(null);
    viewBtnSetting = null;
  }
}
