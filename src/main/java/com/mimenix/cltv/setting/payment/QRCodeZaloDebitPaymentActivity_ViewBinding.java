/*
 * Connects QRCodeZaloDebitPaymentActivity's @BindView fields to views in its layout, and releases
 * them again. The constructor finds each view by id under a source view, checks its class where
 * one is given, and writes it into the activity's field. Each lookup throws when a view is missing
 * or of another class, so after construction every field is set. unbind() nulls every field, and a
 * binding can be unbound only once.
 */
package com.mimenix.cltv.setting.payment;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;
import com.mimenix.cltv.widget.VectorSupportTextView;

public class QRCodeZaloDebitPaymentActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind(), which marks the binding as used up.
   */
  private QRCodeZaloDebitPaymentActivity target;

  public QRCodeZaloDebitPaymentActivity_ViewBinding(QRCodeZaloDebitPaymentActivity target) {
    // Searches from the decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public QRCodeZaloDebitPaymentActivity_ViewBinding(QRCodeZaloDebitPaymentActivity target,
      View source) {
    this.target = target;

    target.mainTitle = Utils.findRequiredViewAsType(source, R.id.main_title, "field 'mainTitle'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
    // The view with id tvContent must be a VectorSupportTextView, not a plain TextView, or this
    // typed lookup throws.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", VectorSupportTextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.ivQRCode = Utils.findRequiredViewAsType(source, R.id.ivQRCode, "field 'ivQRCode'", ImageView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.ivLogo, "field 'ivLogo'", ImageView.class);
    target.ivQRCodeBoder = Utils.findRequiredViewAsType(source, R.id.ivQRCodeBoder, "field 'ivQRCodeBoder'", ImageView.class);
    target.ivStep1 = Utils.findRequiredViewAsType(source, R.id.ivStep1, "field 'ivStep1'", ImageView.class);
    target.ivStep2 = Utils.findRequiredViewAsType(source, R.id.ivStep2, "field 'ivStep2'", ImageView.class);
    target.ivStep3 = Utils.findRequiredViewAsType(source, R.id.ivStep3, "field 'ivStep3'", ImageView.class);
    // ivBackground comes from the id imageView5.
    target.ivBackground = Utils.findRequiredViewAsType(source, R.id.imageView5, "field 'ivBackground'", ImageView.class);
    target.linearBrandTop = Utils.findRequiredView(source, R.id.linearBrandTop, "field 'linearBrandTop'");
    target.constrainQRCode = Utils.findRequiredView(source, R.id.constrainQRCode, "field 'constrainQRCode'");
    target.constrainWebView = Utils.findRequiredView(source, R.id.constrainWebView, "field 'constrainWebView'");
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    QRCodeZaloDebitPaymentActivity target = this.target;
    // Calling unbind a second time throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.mainTitle = null;
    target.tvTitle = null;
    target.tvDescription = null;
    target.tvContent = null;
    target.tvTime = null;
    target.ivQRCode = null;
    target.ivLogo = null;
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
