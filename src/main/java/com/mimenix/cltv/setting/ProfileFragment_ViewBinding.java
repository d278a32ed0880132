/*
 * Looks up every view a ProfileFragment needs inside a given root view, stores each one in the
 * fragment's fields, and wires eleven buttons to fragment methods through debounced click
 * listeners. The constructor does all the binding at once. Each clicked view is also kept in a
 * private field here, so that unbind() can later detach its listener. unbind() may run only once:
 * it clears the fragment's fields, removes the listeners and drops both the fragment and those
 * views, and a second call throws.
 */
package com.mimenix.cltv.setting;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;

public class ProfileFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind(). A null value is what marks the bindings as
   * already cleared.
   */
  private ProfileFragment target;

  /**
   * Each View field below holds a view that got a click listener and is kept so unbind() can
   * remove that listener. Views bound without a click method have no such field.
   */
  private View btnPackageChangeView;

  private View btnPackageRegisterView;

  private View btnLogoutView;

  private View btnClipCodeView;

  private View btnHistoryView;

  private View btnPackageExtendView;

  private View btnPhoneView;

  private View bttRegisterKView;

  private View bttRegisterElearningView;

  private View btnDevicesView;

  private View btnChangePassView;

  /**
   * All lookups search only inside source, so it must be the fragment's inflated root containing
   * every id used here. A missing id or a view of the wrong class makes ButterKnife throw, and
   * binding stops at that point with the fragment only partly bound.
   */
  public ProfileFragment_ViewBinding(final ProfileFragment target, View source) {
    this.target = target;

    // Reused for each clickable id. It holds the found view while that view is cast into the
    // fragment field, copied into its own View field and given a listener.
    View view;
    target.account = Utils.findRequiredViewAsType(source, R.id.account, "field 'account'", TextView.class);
    target.clipCode = Utils.findRequiredViewAsType(source, R.id.clip_code, "field 'clipCode'", TextView.class);
    target.historyPayment = Utils.findRequiredViewAsType(source, R.id.history_payment, "field 'historyPayment'", TextView.class);
    target.settingChangePhone = Utils.findRequiredViewAsType(source, R.id.setting_change_phone, "field 'settingChangePhone'", TextView.class);
    target.mExtend = Utils.findRequiredViewAsType(source, R.id.extend, "field 'mExtend'", TextView.class);
    target.mExtendTitle = Utils.findRequiredViewAsType(source, R.id.extend_title, "field 'mExtendTitle'", TextView.class);
    // The description string is used only in the exception message when the id is absent, which is
    // why it names both the field and the click method tied to this id.
    view = Utils.findRequiredView(source, R.id.btn_pakage_change, "field 'btnPackageChange' and method 'changePakage'");
    // Casts the view already found rather than searching again, so the fragment field and
    // btnPackageChangeView refer to the same object.
    target.btnPackageChange = Utils.castView(view, R.id.btn_pakage_change, "field 'btnPackageChange'", Button.class);
    btnPackageChangeView = view;
    // The listener captures the final target parameter, so it keeps calling the fragment even
    // after this.target is cleared, until unbind() removes the listener. DebouncingOnClickListener
    // drops repeat clicks that arrive before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.changePakage();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pakage_register, "field 'btnPackageRegister' and method 'registerPakage'");
    target.btnPackageRegister = Utils.castView(view, R.id.btn_pakage_register, "field 'btnPackageRegister'", Button.class);
    btnPackageRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.registerPakage();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_account, "field 'btnLogout' and method 'logOut'");
    target.btnLogout = Utils.castView(view, R.id.btn_account, "field 'btnLogout'", Button.class);
    btnLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.logOut();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_clip_code, "field 'btnClipCode' and method 'inputCode'");
    target.btnClipCode = Utils.castView(view, R.id.btn_clip_code, "field 'btnClipCode'", Button.class);
    btnClipCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.inputCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_history_payment, "field 'btnHistory' and method 'viewHistoryPayment'");
    target.btnHistory = Utils.castView(view, R.id.btn_history_payment, "field 'btnHistory'", Button.class);
    btnHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewHistoryPayment();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_extend, "field 'btnPackageExtend' and method 'extendPackage'");
    target.btnPackageExtend = Utils.castView(view, R.id.btn_extend, "field 'btnPackageExtend'", Button.class);
    btnPackageExtendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.extendPackage();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_setting_change_phone, "field 'btnPhone' and method 'changePhone'");
    target.btnPhone = Utils.castView(view, R.id.btn_setting_change_phone, "field 'btnPhone'", Button.class);
    btnPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.changePhone();
      }
    });
    // These three are kept as plain View with no cast, so any view class at these ids is accepted.
    target.clipcodeView = Utils.findRequiredView(source, R.id.clipcode_view, "field 'clipcodeView'");
    target.historyView = Utils.findRequiredView(source, R.id.history_view, "field 'historyView'");
    target.extendView = Utils.findRequiredView(source, R.id.extend_view, "field 'extendView'");
    view = Utils.findRequiredView(source, R.id.bttRegisterK, "field 'bttRegisterK' and method 'extendPackageK'");
    target.bttRegisterK = Utils.castView(view, R.id.bttRegisterK, "field 'bttRegisterK'", Button.class);
    bttRegisterKView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.extendPackageK();
      }
    });
    target.tvInfoK = Utils.findRequiredViewAsType(source, R.id.tvInfoK, "field 'tvInfoK'", TextView.class);
    target.tvTimeK = Utils.findRequiredViewAsType(source, R.id.tvTimeK, "field 'tvTimeK'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bttRegisterElearning, "field 'bttRegisterElearning' and method 'extendPackageElearning'");
    target.bttRegisterElearning = Utils.castView(view, R.id.bttRegisterElearning, "field 'bttRegisterElearning'", Button.class);
    bttRegisterElearningView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.extendPackageElearning();
      }
    });
    target.tvInfoElearning = Utils.findRequiredViewAsType(source, R.id.tvInfoElearning, "field 'tvInfoElearning'", TextView.class);
    target.tvTimeElearning = Utils.findRequiredViewAsType(source, R.id.tvTimeElearning, "field 'tvTimeElearning'", TextView.class);
    target.linearProfile = Utils.findRequiredViewAsType(source, R.id.linearProfile, "field 'linearProfile'", LinearLayout.class);
    // btnBuying and btnPoint are bound as Buttons but get no listener here, so any click handling
    // for them lies with the fragment itself.
    target.btnBuying = Utils.findRequiredViewAsType(source, R.id.btnBuying, "field 'btnBuying'", Button.class);
    target.btnPoint = Utils.findRequiredViewAsType(source, R.id.btnPoint, "field 'btnPoint'", Button.class);
    target.tvPoint = Utils.findRequiredViewAsType(source, R.id.tvPoint, "field 'tvPoint'", TextView.class);
    target.layoutK = Utils.findRequiredView(source, R.id.layoutK, "field 'layoutK'");
    target.layoutElearning = Utils.findRequiredView(source, R.id.layoutElearning, "field 'layoutElearning'");
    // This id and btnChangePassword bind only a click method, with no fragment field. Their own View
    // fields are the only way unbind() can reach them.
    view = Utils.findRequiredView(source, R.id.btn_setting_devices, "method 'listDevices'");
    btnDevicesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.listDevices();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnChangePassword, "method 'onViewClicked'");
    btnChangePassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the field to a local before nulling it, so the fragment's fields can still be cleared
    // after this.target no longer points at it.
    ProfileFragment target = this.target;
    // Guards against a second unbind(). Without it, the later setOnClickListener(null) calls would
    // run on View fields that were already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every view field the constructor filled, so the fragment holds no views once its view
    // hierarchy is gone. The click-only ids have no fragment field and are handled below.
    target.account = null;
    target.clipCode = null;
    target.historyPayment = null;
    target.settingChangePhone = null;
    target.mExtend = null;
    target.mExtendTitle = null;
    target.btnPackageChange = null;
    target.btnPackageRegister = null;
    target.btnLogout = null;
    target.btnClipCode = null;
    target.btnHistory = null;
    target.btnPackageExtend = null;
    target.btnPhone = null;
    target.clipcodeView = null;
    target.historyView = null;
    target.extendView = null;
    target.bttRegisterK = null;
    target.tvInfoK = null;
    target.tvTimeK = null;
    target.bttRegisterElearning = null;
    target.tvInfoElearning = null;
    target.tvTimeElearning = null;
    target.linearProfile = null;
    target.btnBuying = null;
    target.btnPoint = null;
    target.tvPoint = null;
    target.layoutK = null;
    target.layoutElearning = null;

    // Removing each listener drops the path from the view back to the fragment that the captured
    // target gives it. Each View field is non-null here, because a constructor that returned
    // normally set all eleven of them.
    btnPackageChangeView.setOnClickListener(null);
    btnPackageChangeView = null;
    btnPackageRegisterView.setOnClickListener(null);
    btnPackageRegisterView = null;
    btnLogoutView.setOnClickListener(null);
    btnLogoutView = null;
    btnClipCodeView.setOnClickListener(null);
    btnClipCodeView = null;
    btnHistoryView.setOnClickListener(null);
    btnHistoryView = null;
    btnPackageExtendView.setOnClickListener(null);
    btnPackageExtendView = null;
    btnPhoneView.setOnClickListener(null);
    btnPhoneView = null;
    bttRegisterKView.setOnClickListener(null);
    bttRegisterKView = null;
    bttRegisterElearningView.setOnClickListener(null);
    bttRegisterElearningView = null;
    btnDevicesView.setOnClickListener(null);
    btnDevicesView = null;
    btnChangePassView.setOnClickListener(null);
    btnChangePassView = null;
  }
}
