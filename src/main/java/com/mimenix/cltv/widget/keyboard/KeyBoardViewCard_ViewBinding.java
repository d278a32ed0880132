/*
 * A ButterKnife view binding for KeyBoardViewCard: the constructor looks up each btn_N ID under a
 * source view, checks that it is a KeyBoardItemViewCard and stores it in the matching btnN field,
 * while unbind nulls those fields again. ButterKnife.bind in KeyBoardViewCard reaches this class
 * by its name, so the two must stay in the same package and the field and ID sets here must match
 * the annotations there. Binding happens once per card at construction; unbind may run only once
 * afterwards.
 */
package com.mimenix.cltv.widget.keyboard;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;

public class KeyBoardViewCard_ViewBinding implements Unbinder {
  /**
   * Holds the card until unbind; null afterwards serves as the marker that bindings were already
   * cleared.
   */
  private KeyBoardViewCard target;

  /**
   * Convenience form that searches the card's own hierarchy, matching the bind(this, this) call
   * used by the card.
   */
  public KeyBoardViewCard_ViewBinding(KeyBoardViewCard target) {
    this(target, target);
  }

  /**
   * source is the view whose hierarchy is searched and target is the object whose fields are
   * written; both are the same card in the call used by KeyBoardViewCard.
   */
  public KeyBoardViewCard_ViewBinding(KeyBoardViewCard target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if the ID is missing under source or the
    // view is of another type, using the quoted field description in the message, so a layout
    // lacking any of btn_0 to btn_38 fails the whole card construction at the first missing key in
    // this order.
    target.btn0 = Utils.findRequiredViewAsType(source, R.id.btn_0, "field 'btn0'", KeyBoardItemViewCard.class);
    target.btn1 = Utils.findRequiredViewAsType(source, R.id.btn_1, "field 'btn1'", KeyBoardItemViewCard.class);
    target.btn2 = Utils.findRequiredViewAsType(source, R.id.btn_2, "field 'btn2'", KeyBoardItemViewCard.class);
    target.btn3 = Utils.findRequiredViewAsType(source, R.id.btn_3, "field 'btn3'", KeyBoardItemViewCard.class);
    target.btn4 = Utils.findRequiredViewAsType(source, R.id.btn_4, "field 'btn4'", KeyBoardItemViewCard.class);
    target.btn5 = Utils.findRequiredViewAsType(source, R.id.btn_5, "field 'btn5'", KeyBoardItemViewCard.class);
    target.btn6 = Utils.findRequiredViewAsType(source, R.id.btn_6, "field 'btn6'", KeyBoardItemViewCard.class);
    target.btn7 = Utils.findRequiredViewAsType(source, R.id.btn_7, "field 'btn7'", KeyBoardItemViewCard.class);
    target.btn8 = Utils.findRequiredViewAsType(source, R.id.btn_8, "field 'btn8'", KeyBoardItemViewCard.class);
    target.btn9 = Utils.findRequiredViewAsType(source, R.id.btn_9, "field 'btn9'", KeyBoardItemViewCard.class);
    target.btn10 = Utils.findRequiredViewAsType(source, R.id.btn_10, "field 'btn10'", KeyBoardItemViewCard.class);
    target.btn11 = Utils.findRequiredViewAsType(source, R.id.btn_11, "field 'btn11'", KeyBoardItemViewCard.class);
    target.btn12 = Utils.findRequiredViewAsType(source, R.id.btn_12, "field 'btn12'", KeyBoardItemViewCard.class);
    target.btn13 = Utils.findRequiredViewAsType(source, R.id.btn_13, "field 'btn13'", KeyBoardItemViewCard.class);
    target.btn14 = Utils.findRequiredViewAsType(source, R.id.btn_14, "field 'btn14'", KeyBoardItemViewCard.class);
    target.btn15 = Utils.findRequiredViewAsType(source, R.id.btn_15, "field 'btn15'", KeyBoardItemViewCard.class);
    target.btn16 = Utils.findRequiredViewAsType(source, R.id.btn_16, "field 'btn16'", KeyBoardItemViewCard.class);
    target.btn17 = Utils.findRequiredViewAsType(source, R.id.btn_17, "field 'btn17'", KeyBoardItemViewCard.class);
    target.btn18 = Utils.findRequiredViewAsType(source, R.id.btn_18, "field 'btn18'", KeyBoardItemViewCard.class);
    target.btn19 = Utils.findRequiredViewAsType(source, R.id.btn_19, "field 'btn19'", KeyBoardItemViewCard.class);
    target.btn20 = Utils.findRequiredViewAsType(source, R.id.btn_20, "field 'btn20'", KeyBoardItemViewCard.class);
    target.btn21 = Utils.findRequiredViewAsType(source, R.id.btn_21, "field 'btn21'", KeyBoardItemViewCard.class);
    target.btn22 = Utils.findRequiredViewAsType(source, R.id.btn_22, "field 'btn22'", KeyBoardItemViewCard.class);
    target.btn23 = Utils.findRequiredViewAsType(source, R.id.btn_23, "field 'btn23'", KeyBoardItemViewCard.class);
    target.btn24 = Utils.findRequiredViewAsType(source, R.id.btn_24, "field 'btn24'", KeyBoardItemViewCard.class);
    target.btn25 = Utils.findRequiredViewAsType(source, R.id.btn_25, "field 'btn25'", KeyBoardItemViewCard.class);
    target.btn26 = Utils.findRequiredViewAsType(source, R.id.btn_26, "field 'btn26'", KeyBoardItemViewCard.class);
    target.btn27 = Utils.findRequiredViewAsType(source, R.id.btn_27, "field 'btn27'", KeyBoardItemViewCard.class);
    target.btn28 = Utils.findRequiredViewAsType(source, R.id.btn_28, "field 'btn28'", KeyBoardItemViewCard.class);
    target.btn29 = Utils.findRequiredViewAsType(source, R.id.btn_29, "field 'btn29'", KeyBoardItemViewCard.class);
    target.btn30 = Utils.findRequiredViewAsType(source, R.id.btn_30, "field 'btn30'", KeyBoardItemViewCard.class);
    target.btn31 = Utils.findRequiredViewAsType(source, R.id.btn_31, "field 'btn31'", KeyBoardItemViewCard.class);
    target.btn32 = Utils.findRequiredViewAsType(source, R.id.btn_32, "field 'btn32'", KeyBoardItemViewCard.class);
    target.btn33 = Utils.findRequiredViewAsType(source, R.id.btn_33, "field 'btn33'", KeyBoardItemViewCard.class);
    target.btn34 = Utils.findRequiredViewAsType(source, R.id.btn_34, "field 'btn34'", KeyBoardItemViewCard.class);
    target.btn35 = Utils.findRequiredViewAsType(source, R.id.btn_35, "field 'btn35'", KeyBoardItemViewCard.class);
    target.btn36 = Utils.findRequiredViewAsType(source, R.id.btn_36, "field 'btn36'", KeyBoardItemViewCard.class);
    target.btn37 = Utils.findRequiredViewAsType(source, R.id.btn_37, "field 'btn37'", KeyBoardItemViewCard.class);
    target.btn38 = Utils.findRequiredViewAsType(source, R.id.btn_38, "field 'btn38'", KeyBoardItemViewCard.class);
  }

  @Override
  public void unbind() {
    // The field is copied to a local and cleared before the key fields, so a second unbind call
    // sees null and throws instead of running twice.
    KeyBoardViewCard target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields only drops the card's own references; the list built in initView and
    // handed to the mediator keeps its references to the same key views.
    target.btn0 = null;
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
    // After this line every getter on the card returns null, while the keys stay attached to the
    // card's view hierarchy, since unbind removes no views.
    target.btn38 = null;
  }
}
