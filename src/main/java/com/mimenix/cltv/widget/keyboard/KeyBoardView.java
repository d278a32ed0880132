/*
 * A LinearLayout that inflates the keyboard layout into itself, binds its 47 key views, and wires
 * them all to one shared KeyBoardMediator. Each key receives the mediator and a click listener on
 * its inner item view that calls the key's execute method. After the keys are registered, the
 * mediator draws the alphabet labels. All three constructors run this same setup, and the getters
 * give callers access to individual keys.
 */
package com.mimenix.cltv.widget.keyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimenix.cltv.R;

import java.util.Arrays;
import java.util.List;

public class KeyBoardView extends LinearLayout {
    /**
     * Each field is a required ButterKnife binding, so every btn_N id must exist in view_keyboard
     * or binding throws during construction.
     */
    @BindView(R.id.btn_1)
    KeyBoardItemView btn1;
    @BindView(R.id.btn_2)
    KeyBoardItemView btn2;
    @BindView(R.id.btn_3)
    KeyBoardItemView btn3;
    @BindView(R.id.btn_4)
    KeyBoardItemView btn4;
    @BindView(R.id.btn_5)
    KeyBoardItemView btn5;
    @BindView(R.id.btn_6)
    KeyBoardItemView btn6;
    @BindView(R.id.btn_7)
    KeyBoardItemView btn7;
    @BindView(R.id.btn_8)
    KeyBoardItemView btn8;
    @BindView(R.id.btn_9)
    KeyBoardItemView btn9;
    @BindView(R.id.btn_10)
    KeyBoardItemView btn10;
    @BindView(R.id.btn_11)
    KeyBoardItemView btn11;
    @BindView(R.id.btn_12)
    KeyBoardItemView btn12;
    @BindView(R.id.btn_13)
    KeyBoardItemView btn13;
    @BindView(R.id.btn_14)
    KeyBoardItemView btn14;
    @BindView(R.id.btn_15)
    KeyBoardItemView btn15;
    @BindView(R.id.btn_16)
    KeyBoardItemView btn16;
    @BindView(R.id.btn_17)
    KeyBoardItemView btn17;
    @BindView(R.id.btn_18)
    KeyBoardItemView btn18;
    @BindView(R.id.btn_19)
    KeyBoardItemView btn19;
    @BindView(R.id.btn_20)
    KeyBoardItemView btn20;
    @BindView(R.id.btn_21)
    KeyBoardItemView btn21;
    @BindView(R.id.btn_22)
    KeyBoardItemView btn22;
    @BindView(R.id.btn_23)
    KeyBoardItemView btn23;
    @BindView(R.id.btn_24)
    KeyBoardItemView btn24;
    @BindView(R.id.btn_25)
    KeyBoardItemView btn25;
    @BindView(R.id.btn_26)
    KeyBoardItemView btn26;
    @BindView(R.id.btn_27)
    KeyBoardItemView btn27;
    @BindView(R.id.btn_28)
    KeyBoardItemView btn28;
    @BindView(R.id.btn_29)
    KeyBoardItemView btn29;
    @BindView(R.id.btn_30)
    KeyBoardItemView btn30;
    @BindView(R.id.btn_31)
    KeyBoardItemView btn31;
    @BindView(R.id.btn_32)
    KeyBoardItemView btn32;
    @BindView(R.id.btn_33)
    KeyBoardItemView btn33;
    @BindView(R.id.btn_34)
    KeyBoardItemView btn34;
    @BindView(R.id.btn_35)
    KeyBoardItemView btn35;
    @BindView(R.id.btn_36)
    KeyBoardItemView btn36;
    @BindView(R.id.btn_37)
    KeyBoardItemView btn37;
    @BindView(R.id.btn_38)
    KeyBoardItemView btn38;
    @BindView(R.id.btn_39)
    KeyBoardItemView btn39;
    @BindView(R.id.btn_40)
    KeyBoardItemView btn40;
    @BindView(R.id.btn_41)
    KeyBoardItemView btn41;
    @BindView(R.id.btn_42)
    KeyBoardItemView btn42;
    @BindView(R.id.btn_43)
    KeyBoardItemView btn43;
    @BindView(R.id.btn_44)
    KeyBoardItemView btn44;
    @BindView(R.id.btn_45)
    KeyBoardItemView btn45;
    @BindView(R.id.btn_46)
    KeyBoardItemView btn46;
    @BindView(R.id.btn_47)
    KeyBoardItemView btn47;



    /**
     * Called once from every constructor; inflation, binding, mediator wiring and the first draw
     * must happen in this order.
     */
    private void initView(Context context) {
        // Passing this as the root attaches the inflated children directly to this view, which is
        // the tree the next line searches.
        LayoutInflater.from(context).inflate(R.layout.view_keyboard, this);
        // Binding has to follow inflation; run earlier, the required lookups would find no btn_N
        // views and throw.
        ButterKnife.bind(this, this);
        // List order sets the label mapping: key i shows entry i of the mediator's string array,
        // so btn1 gets the first entry. The list holds 47 keys, so an array of any other length
        // leaves the labels unset.
        final List<KeyBoardItemView> listkeboard = Arrays.asList(btn1, btn2, btn3, btn4, btn5, btn6, btn7, btn8, btn9, btn10,
                btn11, btn12, btn13, btn14, btn15, btn16, btn17, btn18, btn19, btn20, btn21, btn22, btn23, btn24, btn25,
                btn26, btn27, btn28, btn29, btn30, btn31, btn32, btn33, btn34, btn35,
                btn36, btn37, btn38, btn39, btn40, btn41, btn42, btn43, btn44, btn45, btn46,btn47);
        // A single mediator is shared by every key, so the layout type and shift state are common
        // to the whole keyboard.
        KeyBoardMediator mediator = new KeyBoardMediator();
        for (final KeyBoardItemView keyBoardItemView : listkeboard) {
            // Every key gets the same mediator before registration, so all keys point to one
            // instance.
            keyBoardItemView.setMediator(mediator);
            // The listener goes on the inner view returned by getItem, not on the key view itself;
            // the loop variable is final so the anonymous listener can capture it.
            keyBoardItemView.getItem().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each click is forwarded to the key that owns the item view, and that key
                    // decides what to do.
                    keyBoardItemView.execute();
                }
            });

        }
        // Registration supplies the key list and the context; until this call the mediator ignores
        // switchKeyBoard.
        mediator.registerView(listkeboard, getContext());
        // The first draw uses the alphabet layout, which matches the mediator's default stored
        // type, so the first toggle moves to the special layout.
        mediator.switchKeyBoard(KeyBoardMediator.Type.ALPHABET_KEYBOARD);

    }

    /**
     * All three constructors call the matching superclass constructor and then the same initView,
     * so attributes and style do not change how the keys are set up.
     */
    public KeyBoardView(Context context) {
        super(context);
        initView(context);
    }

    public KeyBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public KeyBoardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Each getter returns a bound key; because binding is required, none of them is null once
     * construction has finished.
     */
    public KeyBoardItemView getBtn1() {
        return btn1;
    }

    public KeyBoardItemView getBtn2() {
        return btn2;
    }

    public KeyBoardItemView getBtn3() {
        return btn3;
    }

    public KeyBoardItemView getBtn4() {
        return btn4;
    }

    public KeyBoardItemView getBtn5() {
        return btn5;
    }

    public KeyBoardItemView getBtn6() {
        return btn6;
    }

    public KeyBoardItemView getBtn7() {
        return btn7;
    }

    public KeyBoardItemView getBtn8(){
        return btn8;
    }

    public KeyBoardItemView getBtn9() {
        return btn9;
    }

    public KeyBoardItemView getBtn10() {
        return btn10;
    }

    public KeyBoardItemView getBtn11() {
        return btn11;
    }

    public KeyBoardItemView getBtn12() {
        return btn12;
    }

    public KeyBoardItemView getBtn13() {
        return btn13;
    }

    public KeyBoardItemView getBtn14() {
        return btn14;
    }

    public KeyBoardItemView getBtn15() {
        return btn15;
    }

    public KeyBoardItemView getBtn16() {
        return btn16;
    }

    public KeyBoardItemView getBtn17() {
        return btn17;
    }

    public KeyBoardItemView getBtn18() {
        return btn18;
    }

    public KeyBoardItemView getBtn19() {
        return btn19;
    }

    public KeyBoardItemView getBtn20() {
        return btn20;
    }

    public KeyBoardItemView getBtn21() {
        return btn21;
    }

    public KeyBoardItemView getBtn22() {
        return btn22;
    }

    public KeyBoardItemView getBtn23() {
        return btn23;
    }

    public KeyBoardItemView getBtn24() {
        return btn24;
    }

    public KeyBoardItemView getBtn25() {
        return btn25;
    }

    public KeyBoardItemView getBtn26() {
        return btn26;
    }

    public KeyBoardItemView getBtn27() {
        return btn27;
    }

    public KeyBoardItemView getBtn28() {
        return btn28;
    }

    public KeyBoardItemView getBtn29() {
        return btn29;
    }

    public KeyBoardItemView getBtn30() {
        return btn30;
    }

    public KeyBoardItemView getBtn31() {
        return btn31;
    }

    public KeyBoardItemView getBtn32() {
        return btn32;
    }

    public KeyBoardItemView getBtn33() {
        return btn33;
    }

    public KeyBoardItemView getBtn34() {
        return btn34;
    }

    public KeyBoardItemView getBtn35() {
        return btn35;
    }

    public KeyBoardItemView getBtn36() {
        return btn36;
    }

    public KeyBoardItemView getBtn37() {
        return btn37;
    }

    public KeyBoardItemView getBtn38() {
        return btn38;
    }

    public KeyBoardItemView getBtn39() {
        return btn39;
    }

    public KeyBoardItemView getBtn40() {
        return btn40;
    }

    public KeyBoardItemView getBtn41(){
        return btn41;
    }

    public KeyBoardItemView getBtn42() {
        return btn42;
    }

    public KeyBoardItemView getBtn43() {
        return btn43;
    }

    public KeyBoardItemView getBtn44() {
        return btn44;
    }

    public KeyBoardItemView getBtn45() {
        return btn45;
    }

    public KeyBoardItemView getBtn46() {
        return btn46;
    }

    public KeyBoardItemView getBtn47() {
        return btn47;
    }

}
