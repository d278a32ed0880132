/*
 * Connects QRCodePaymentActivity's view fields to views in its layout, and later releases them.
 * The constructor looks up each view by resource id under a source view and writes it straight
 * into the activity's field. If a view is missing, the quoted field name goes into the error.
 * unbind() then nulls the same fields. Binding must happen before the activity touches any of
 * these fields, and each binding can be unbound only once.
 */
package com.mimenix.cltv.setting.payment;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;

public class QRCodePaymentActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. It is null after unbind(), which is how a repeated unbind is
   * detected.
   */
  private QRCodePaymentActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set when this runs.
   */
  public QRCodePaymentActivity_ViewBinding(QRCodePaymentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QRCodePaymentActivity_ViewBinding(QRCodePaymentActivity target, View source) {
    this.target = target;

    // Each lookup throws instead of returning null when the id is absent or, for the typed calls,
    // when the view is not of the given class. So every field is non-null once construction
    // succeeds.
    target.mainTitle = Utils.findRequiredViewAsType(source, R.id.main_title, "field 'mainTitle'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.ivQRCode = Utils.findRequiredViewAsType(source, R.id.ivQRCode, "field 'ivQRCode'", ImageView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.ivLogo, "field 'ivLogo'", ImageView.class);
    target.ivMomoBrand = Utils.findRequiredViewAsType(source, R.id.ivMomoBrand, "field 'ivMomoBrand'", ImageView.class);
    target.ivMobifoneBrand = Utils.findRequiredViewAsType(source, R.id.ivMobifoneBrand, "field 'ivMobifoneBrand'", ImageView.class);
    target.ivVnpayBrand = Utils.findRequiredViewAsType(source, R.id.ivVnpayBrand, "field 'ivVnpayBrand'", ImageView.class);
    target.ivQRCodeBoder = Utils.findRequiredViewAsType(source, R.id.ivQRCodeBoder, "field 'ivQRCodeBoder'", ImageView.class);
    target.ivStep1 = Utils.findRequiredViewAsType(source, R.id.ivStep1, "field 'ivStep1'", ImageView.class);
    target.ivStep2 = Utils.findRequiredViewAsType(source, R.id.ivStep2, "field 'ivStep2'", ImageView.class);
    target.ivStep3 = Utils.findRequiredViewAsType(source, R.id.ivStep3, "field 'ivStep3'", ImageView.class);
    // ivBackground is bound from the id imageView5, not from an id matching its name.
    target.ivBackground = Utils.findRequiredViewAsType(source, R.id.imageView5, "field 'ivBackground'", ImageView.class);
    // These three are plain View fields, so no class check is made on them.
    target.linearBrandTop = Utils.findRequiredView(source, R.id.linearBrandTop, "field 'linearBrandTop'");
    target.constrainQRCode = Utils.findRequiredView(source, R.id.constrainQRCode, "field 'constrainQRCode'");
    target.constrainWebView = Utils.findRequiredView(source, R.id.constrainWebView, "field 'constrainWebView'");
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    QRCodePaymentActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes the guard above catch any later call.
    this.target = null;

    target.mainTitle = null;
    target.tvTitle = null;
    target.tvDescription = null;
    target.tvTime = null;
    target.ivQRCode = null;
    target.ivLogo = null;
    target.ivMomoBrand = null;
    target.ivMobifoneBrand = null;
    target.ivVnpayBrand = null;
    target.ivQRCodeBoder = null;
    target.ivStep1 = null;
    target.ivStep2 = null;
    target.ivStep3 = null;
    target.ivBackground = null;
    target.linearBrandTop = null;
    target.constrainQRCode = null;
    target.constrainWebView = null;
    target.webView = null;
  }
}
