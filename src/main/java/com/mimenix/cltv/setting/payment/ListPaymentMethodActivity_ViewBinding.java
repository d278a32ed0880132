/*
 * Binds the activity's four note and loading views by id and clears them on unbind. The
 * one-argument constructor searches the window's decor view, and the two-argument one searches any
 * given root view. Once unbound, the target reference is dropped, so a second unbind throws.
 */
package com.mimenix.cltv.setting.payment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;

public class ListPaymentMethodActivity_ViewBinding implements Unbinder {
  private ListPaymentMethodActivity target;

  @UiThread
  public ListPaymentMethodActivity_ViewBinding(ListPaymentMethodActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ListPaymentMethodActivity_ViewBinding(ListPaymentMethodActivity target, View source) {
    this.target = target;

    // txt_note is bound as a plain View because only its visibility is changed. findRequiredView
    // throws if the id is missing from the layout.
    target.txtNote = Utils.findRequiredView(source, R.id.txt_note, "field 'txtNote'");
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.tvNote, "field 'tvNote'", TextView.class);
    target.tvNoteTitle = Utils.findRequiredViewAsType(source, R.id.tvNoteTitle, "field 'tvNoteTitle'", TextView.class);
    target.layoutLoading = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'layoutLoading'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListPaymentMethodActivity target = this.target;
    // Guards against a second unbind, because target is nulled straight after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtNote = null;
    target.tvNote = null;
    target.tvNoteTitle = null;
    target.layoutLoading = null;
  }
}
