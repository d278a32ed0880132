/*
 * Binds the payment method screen's views and clicks. The cliptv_code button is both a field and a
 * click target, so it is looked up once, cast to Button for mClipCode, and reused for its
 * listener. txtDes and mainTitle are plain fields, while visa, phone_card and phone_account are
 * click-only. Each listener is a debouncing listener that forwards to the activity method of the
 * same name.
 */
package com.mimenix.cltv.setting.payment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;

public class PaymentPackageRegisterActivity_ViewBinding implements Unbinder {
  private PaymentPackageRegisterActivity target;

  private View cliptvCodeView;

  private View visaView;

  private View phoneCardView;

  private View phoneAccountView;

  @UiThread
  public PaymentPackageRegisterActivity_ViewBinding(PaymentPackageRegisterActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentPackageRegisterActivity_ViewBinding(final PaymentPackageRegisterActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.cliptv_code, "field 'mClipCode' and method 'cliptvCodeClick'");
    // castView throws if the view with this id is not a Button, naming the field in its message.
    target.mClipCode = Utils.castView(view, R.id.cliptv_code, "field 'mClipCode'", Button.class);
    cliptvCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cliptvCodeClick();
      }
    });
    target.txtDes = Utils.findRequiredViewAsType(source, R.id.txt_des, "field 'txtDes'", TextView.class);
    target.mainTitle = Utils.findRequiredViewAsType(source, R.id.main_title, "field 'mainTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.visa, "method 'visaClick'");
    visaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.visaClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_card, "method 'phoneCardClick'");
    phoneCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.phoneCardClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_account, "method 'phoneAccountClick'");
    phoneAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.phoneAccountClick();
      }
    });
  }

  /**
   * Clears the three activity fields, then detaches and drops the four click views. Calling it
   * again throws because the target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    PaymentPackageRegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mClipCode = null;
    target.txtDes = null;
    target.mainTitle = null;

    cliptvCodeView.setOnClickListener(null);
    cliptvCodeView = null;
    visaView.setOnClickListener(null);
    visaView = null;
    phoneCardView.setOnClickListener(null);
    phoneCardView = null;
    phoneAccountView.setOnClickListener(null);
    phoneAccountView = null;
  }
}
