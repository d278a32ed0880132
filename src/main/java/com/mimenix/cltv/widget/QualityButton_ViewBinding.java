/*
 * Binds QualityButton's four child views into its fields by id, searching inside the button
 * itself. unbind clears the fields and can run only once.
 */
package com.mimenix.cltv.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;

public class QualityButton_ViewBinding implements Unbinder {
  private QualityButton target;

  @UiThread
  public QualityButton_ViewBinding(QualityButton target) {
    // The button is its own search root, so its layout must be inflated into it before this runs.
    this(target, target);
  }

  @UiThread
  public QualityButton_ViewBinding(QualityButton target, View source) {
    this.target = target;

    target.quality = Utils.findRequiredViewAsType(source, R.id.quality, "field 'quality'", TextView.class);
    target.mainBtn = Utils.findRequiredView(source, R.id.main, "field 'mainBtn'");
    target.check = Utils.findRequiredView(source, R.id.check, "field 'check'");
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QualityButton target = this.target;
    // A target already set to null shows that unbind ran before, and the second call throws
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.quality = null;
    target.mainBtn = null;
    target.check = null;
    target.type = null;
  }
}
