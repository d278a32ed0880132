/*
 * Assigns InputStoreActivity's edtInput and keyBoard fields from the layout and clears them in
 * unbind. Binding fails if either view is missing or has another type. The short constructor binds
 * against the activity window's decor view, and calling unbind twice throws IllegalStateException.
 */
package com.mimenix.cltv.store;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;
import com.mimenix.cltv.widget.keyboard.KeyBoardViewSearch;

public class InputStoreActivity_ViewBinding implements Unbinder {
  private InputStoreActivity target;

  public InputStoreActivity_ViewBinding(InputStoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InputStoreActivity_ViewBinding(InputStoreActivity target, View source) {
    this.target = target;

    target.edtInput = Utils.findRequiredViewAsType(source, R.id.edtInput, "field 'edtInput'", EditText.class);
    target.keyBoard = Utils.findRequiredViewAsType(source, R.id.keyBoard, "field 'keyBoard'", KeyBoardViewSearch.class);
  }

  @Override
  public void unbind() {
    InputStoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtInput = null;
    target.keyBoard = null;
  }
}
