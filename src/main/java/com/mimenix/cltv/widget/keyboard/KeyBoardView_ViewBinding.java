/*
 * Wires the 47 key views of a KeyBoardView to its fields btn1 through btn47 and later releases
 * them, following Butterknife's Unbinder pattern. A constructor looks up each id from btn_1 to
 * btn_47 under a root view and assigns the matching field, so that view must already contain every
 * id. The binding holds the target until unbind is called, which nulls the same 47 fields in the
 * same order; a second unbind throws.
 */
package com.mimenix.cltv.widget.keyboard;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;

public class KeyBoardView_ViewBinding implements Unbinder {
  /**
   * The view whose fields get filled; it is non-null exactly while the bindings are live, because
   * unbind checks it first and then sets it to null.
   */
  private KeyBoardView target;

  /**
   * Uses the KeyBoardView itself as the root to search, so the key views must already be children
   * inside it, for example after it has inflated its own layout.
   */
  public KeyBoardView_ViewBinding(KeyBoardView target) {
    this(target, target);
  }

  /**
   * Stores the target first, then fills each field from source in order; a missing id or a view
   * that is not a KeyBoardItemView makes findRequiredViewAsType throw, leaving only the earlier
   * fields assigned.
   */
  public KeyBoardView_ViewBinding(KeyBoardView target, View source) {
    this.target = target;

    // Each field btnN pairs with id btn_N for the same N; the quoted text only names the field in
    // the failure message, so renaming a field means changing it here, in unbind and in that text.
    target.btn1 = Utils.findRequiredViewAsType(source, R.id.btn_1, "field 'btn1'", KeyBoardItemView.class);
    target.btn2 = Utils.findRequiredViewAsType(source, R.id.btn_2, "field 'btn2'", KeyBoardItemView.class);
    target.btn3 = Utils.findRequiredViewAsType(source, R.id.btn_3, "field 'btn3'", KeyBoardItemView.class);
    target.btn4 = Utils.findRequiredViewAsType(source, R.id.btn_4, "field 'btn4'", KeyBoardItemView.class);
    target.btn5 = Utils.findRequiredViewAsType(source, R.id.btn_5, "field 'btn5'", KeyBoardItemView.class);
    target.btn6 = Utils.findRequiredViewAsType(source, R.id.btn_6, "field 'btn6'", KeyBoardItemView.class);
    target.btn7 = Utils.findRequiredViewAsType(source, R.id.btn_7, "field 'btn7'", KeyBoardItemView.class);
    target.btn8 = Utils.findRequiredViewAsType(source, R.id.btn_8, "field 'btn8'", KeyBoardItemView.class);
    target.btn9 = Utils.findRequiredViewAsType(source, R.id.btn_9, "field 'btn9'", KeyBoardItemView.class);
    target.btn10 = Utils.findRequiredViewAsType(source, R.id.btn_10, "field 'btn10'", KeyBoardItemView.class);
    target.btn11 = Utils.findRequiredViewAsType(source, R.id.btn_11, "field 'btn11'", KeyBoardItemView.class);
    target.btn12 = Utils.findRequiredViewAsType(source, R.id.btn_12, "field 'btn12'", KeyBoardItemView.class);
    target.btn13 = Utils.findRequiredViewAsType(source, R.id.btn_13, "field 'btn13'", KeyBoardItemView.class);
    target.btn14 = Utils.findRequiredViewAsType(source, R.id.btn_14, "field 'btn14'", KeyBoardItemView.class);
    target.btn15 = Utils.findRequiredViewAsType(source, R.id.btn_15, "field 'btn15'", KeyBoardItemView.class);
    target.btn16 = Utils.findRequiredViewAsType(source, R.id.btn_16, "field 'btn16'", KeyBoardItemView.class);
    target.btn17 = Utils.findRequiredViewAsType(source, R.id.btn_17, "field 'btn17'", KeyBoardItemView.class);
    target.btn18 = Utils.findRequiredViewAsType(source, R.id.btn_18, "field 'btn18'", KeyBoardItemView.class);
    target.btn19 = Utils.findRequiredViewAsType(source, R.id.btn_19, "field 'btn19'", KeyBoardItemView.class);
    target.btn20 = Utils.findRequiredViewAsType(source, R.id.btn_20, "field 'btn20'", KeyBoardItemView.class);
    target.btn21 = Utils.findRequiredViewAsType(source, R.id.btn_21, "field 'btn21'", KeyBoardItemView.class);
    target.btn22 = Utils.findRequiredViewAsType(source, R.id.btn_22, "field 'btn22'", KeyBoardItemView.class);
    target.btn23 = Utils.findRequiredViewAsType(source, R.id.btn_23, "field 'btn23'", KeyBoardItemView.class);
    target.btn24 = Utils.findRequiredViewAsType(source, R.id.btn_24, "field 'btn24'", KeyBoardItemView.class);
    target.btn25 = Utils.findRequiredViewAsType(source, R.id.btn_25, "field 'btn25'", KeyBoardItemView.class);
    target.btn26 = Utils.findRequiredViewAsType(source, R.id.btn_26, "field 'btn26'", KeyBoardItemView.class);
    // This is the last of the 47 keys; a key added to the layout gets no field unless a matching
    // line is added here and a nulling line is added to unbind.
    target.btn27 = Utils.findRequiredViewAsType(source, R.id.btn_27, "field 'btn27'", KeyBoardItemView.class);
    target.btn28 = Utils.findRequiredViewAsType(source, R.id.btn_28, "field 'btn28'", KeyBoardItemView.class);
    target.btn29 = Utils.findRequiredViewAsType(source, R.id.btn_29, "field 'btn29'", KeyBoardItemView.class);
    target.btn30 = Utils.findRequiredViewAsType(source, R.id.btn_30, "field 'btn30'", KeyBoardItemView.class);
    target.btn31 = Utils.findRequiredViewAsType(source, R.id.btn_31, "field 'btn31'", KeyBoardItemView.class);
    target.btn32 = Utils.findRequiredViewAsType(source, R.id.btn_32, "field 'btn32'", KeyBoardItemView.class);
    target.btn33 = Utils.findRequiredViewAsType(source, R.id.btn_33, "field 'btn33'", KeyBoardItemView.class);
    target.btn34 = Utils.findRequiredViewAsType(source, R.id.btn_34, "field 'btn34'", KeyBoardItemView.class);
    target.btn35 = Utils.findRequiredViewAsType(source, R.id.btn_35, "field 'btn35'", KeyBoardItemView.class);
    target.btn36 = Utils.findRequiredViewAsType(source, R.id.btn_36, "field 'btn36'", KeyBoardItemView.class);
    target.btn37 = Utils.findRequiredViewAsType(source, R.id.btn_37, "field 'btn37'", KeyBoardItemView.class);
    target.btn38 = Utils.findRequiredViewAsType(source, R.id.btn_38, "field 'btn38'", KeyBoardItemView.class);
    target.btn39 = Utils.findRequiredViewAsType(source, R.id.btn_39, "field 'btn39'", KeyBoardItemView.class);
    target.btn40 = Utils.findRequiredViewAsType(source, R.id.btn_40, "field 'btn40'", KeyBoardItemView.class);
    target.btn41 = Utils.findRequiredViewAsType(source, R.id.btn_41, "field 'btn41'", KeyBoardItemView.class);
    target.btn42 = Utils.findRequiredViewAsType(source, R.id.btn_42, "field 'btn42'", KeyBoardItemView.class);
    target.btn43 = Utils.findRequiredViewAsType(source, R.id.btn_43, "field 'btn43'", KeyBoardItemView.class);
    target.btn44 = Utils.findRequiredViewAsType(source, R.id.btn_44, "field 'btn44'", KeyBoardItemView.class);
    target.btn45 = Utils.findRequiredViewAsType(source, R.id.btn_45, "field 'btn45'", KeyBoardItemView.class);
    target.btn46 = Utils.findRequiredViewAsType(source, R.id.btn_46, "field 'btn46'", KeyBoardItemView.class);
    target.btn47 = Utils.findRequiredViewAsType(source, R.id.btn_47, "field 'btn47'", KeyBoardItemView.class);
  }

  @Override
  public void unbind() {
    // Copies the field into a local so the field itself can be cleared before the key fields are
    // nulled through the local reference.
    KeyBoardView target = this.target;
    // Guards against a second unbind: after the first call the target is null, so calling again
    // fails loudly instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops each of the 47 view references from the target, the reverse of the constructor's
    // assignments, so the KeyBoardView no longer holds its key views; reading a key field
    // afterwards gives null.
    target.btn1 = null;
    target.btn2 = null;
    target.btn3 = null;
    target.btn4 = null;
    target.btn5 = null;
    target.btn6 = null;
    target.btn7 = null;
    target.btn8 = null;
    target.btn9 = null;
    target.btn10 = null;
    target.btn11 = null;
    target.btn12 = null;
    target.btn13 = null;
    target.btn14 = null;
    target.btn15 = null;
    target.btn16 = null;
    target.btn17 = null;
    target.btn18 = null;
    target.btn19 = null;
    target.btn20 = null;
    target.btn21 = null;
    target.btn22 = null;
    target.btn23 = null;
    target.btn24 = null;
    target.btn25 = null;
    target.btn26 = null;
    target.btn27 = null;
    target.btn28 = null;
    target.btn29 = null;
    target.btn30 = null;
    target.btn31 = null;
    target.btn32 = null;
    target.btn33 = null;
    target.btn34 = null;
    target.btn35 = null;
    target.btn36 = null;
    target.btn37 = null;
    target.btn38 = null;
    target.btn39 = null;
    target.btn40 = null;
    target.btn41 = null;
    target.btn42 = null;
    target.btn43 = null;
    target.btn44 = null;
    target.btn45 = null;
    target.btn46 = null;
    // This list must stay in step with the constructor's; a field bound there but not nulled here
    // would keep its view referenced after unbind.
    target.btn47 = null;
  }
}
