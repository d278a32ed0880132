/*
 * A custom LinearLayout that inflates a 39-key on-screen keyboard layout into itself, binds each
 * key view to a btn field through ButterKnife, and wires every key to one shared
 * KeyBoardCardMediator. Construction drives everything: each constructor calls initView, which
 * inflates, binds, gathers the keys in index order, attaches the mediator and click listeners,
 * registers the list with the mediator and finally selects the alphabet keyboard. The getters
 * expose individual keys to callers after construction.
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

/**
 * KeyBoardViewCard, is a container of {@link KeyBoardItemViewCard}
 */

public class KeyBoardViewCard extends LinearLayout {

    /**
     * Each btnN field is filled by ButterKnife from the view with ID btn_N inside the inflated
     * layout; the fields are package-private rather than private so the binding class in the same
     * package can assign them directly.
     */
    @BindView(R.id.btn_0)
    KeyBoardItemViewCard btn0;
    @BindView(R.id.btn_1)
    KeyBoardItemViewCard btn1;
    @BindView(R.id.btn_2)
    KeyBoardItemViewCard btn2;
    @BindView(R.id.btn_3)
    KeyBoardItemViewCard btn3;
    @BindView(R.id.btn_4)
    KeyBoardItemViewCard btn4;
    @BindView(R.id.btn_5)
    KeyBoardItemViewCard btn5;
    @BindView(R.id.btn_6)
    KeyBoardItemViewCard btn6;
    @BindView(R.id.btn_7)
    KeyBoardItemViewCard btn7;
    @BindView(R.id.btn_8)
    KeyBoardItemViewCard btn8;
    @BindView(R.id.btn_9)
    KeyBoardItemViewCard btn9;
    @BindView(R.id.btn_10)
    KeyBoardItemViewCard btn10;
    @BindView(R.id.btn_11)
    KeyBoardItemViewCard btn11;
    @BindView(R.id.btn_12)
    KeyBoardItemViewCard btn12;
    @BindView(R.id.btn_13)
    KeyBoardItemViewCard btn13;
    @BindView(R.id.btn_14)
    KeyBoardItemViewCard btn14;
    @BindView(R.id.btn_15)
    KeyBoardItemViewCard btn15;
    @BindView(R.id.btn_16)
    KeyBoardItemViewCard btn16;
    @BindView(R.id.btn_17)
    KeyBoardItemViewCard btn17;
    @BindView(R.id.btn_18)
    KeyBoardItemViewCard btn18;
    @BindView(R.id.btn_19)
    KeyBoardItemViewCard btn19;
    @BindView(R.id.btn_20)
    KeyBoardItemViewCard btn20;
    @BindView(R.id.btn_21)
    KeyBoardItemViewCard btn21;
    @BindView(R.id.btn_22)
    KeyBoardItemViewCard btn22;
    @BindView(R.id.btn_23)
    KeyBoardItemViewCard btn23;
    @BindView(R.id.btn_24)
    KeyBoardItemViewCard btn24;
    @BindView(R.id.btn_25)
    KeyBoardItemViewCard btn25;
    @BindView(R.id.btn_26)
    KeyBoardItemViewCard btn26;
    @BindView(R.id.btn_27)
    KeyBoardItemViewCard btn27;
    @BindView(R.id.btn_28)
    KeyBoardItemViewCard btn28;
    @BindView(R.id.btn_29)
    KeyBoardItemViewCard btn29;
    @BindView(R.id.btn_30)
    KeyBoardItemViewCard btn30;
    @BindView(R.id.btn_31)
    KeyBoardItemViewCard btn31;
    @BindView(R.id.btn_32)
    KeyBoardItemViewCard btn32;
    @BindView(R.id.btn_33)
    KeyBoardItemViewCard btn33;
    @BindView(R.id.btn_34)
    KeyBoardItemViewCard btn34;
    @BindView(R.id.btn_35)
    KeyBoardItemViewCard btn35;
    @BindView(R.id.btn_36)
    KeyBoardItemViewCard btn36;
    @BindView(R.id.btn_37)
    KeyBoardItemViewCard btn37;
    @BindView(R.id.btn_38)
    KeyBoardItemViewCard btn38;



    /***
     *** init, register view, to {@link KeyBoardCardMediator}
     * @param context
     */
    private void initView(Context context){
        // Inflation must come first: with this as root, the layout's children are attached to this
        // card, and the binding step below looks the btn_N IDs up in that hierarchy, so binding
        // before inflating would fail on the first missing ID.
        LayoutInflater.from(context).inflate(R.layout.view_keyboard_card, this);
        ButterKnife.bind(this, this);
         // The list order, btn0 through btn38, is the order the mediator receives in registerView;
         // Arrays.asList keeps the element references taken here, so later changes to the fields
         // do not alter this list.
         List<KeyBoardItemViewCard> views = Arrays.asList(btn0, btn1, btn2, btn3, btn4, btn5, btn6, btn7
                , btn8, btn9, btn10, btn11, btn12, btn13, btn14, btn15, btn16, btn17, btn18, btn19, btn20
                , btn21, btn22, btn23, btn24, btn25, btn26, btn27, btn28, btn29, btn30, btn31, btn32, btn33
                , btn34, btn35, btn36, btn37, btn38 );

        // One mediator is created per card instance and shared by all 39 keys of that card, so
        // each card keeps its keys tied to its own mediator.
        KeyBoardCardMediator mediator = new KeyBoardCardMediator();

        // The loop variable is final so the anonymous listeners can capture it; each key gets the
        // mediator in the same pass that installs its listeners, before any click can reach
        // execute.
        for (final KeyBoardItemViewCard keyBoardItemView : views ) {
            keyBoardItemView.setMediator(mediator);
            keyBoardItemView.getItem().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    keyBoardItemView.execute();
                }
            });
            // The icon gets the same handler as the item view, so a tap on either part of the key
            // runs the same execute call.
            keyBoardItemView.getImgIcon1().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    keyBoardItemView.execute();
                }
            });
        }

        // Registration happens after the loop, once every key has its mediator and listeners, and
        // passes the card's own context, which is the same one given to super.
        mediator.registerView(views, getContext());

        // default keyboard is the alphabet one
        mediator.switchKeyBoard(KeyBoardCardMediator.Type.ALPHABET_KEYBOARD);
    }

    /**
     * Each of the three constructors ends in initView, so a card built in code or inflated from
     * XML, with or without a style attribute, is set up the same way.
     */
    public KeyBoardViewCard(Context context) {
        super(context);
        initView(context);
    }

    public KeyBoardViewCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public KeyBoardViewCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Getters return the bound key views; they return null once the binding has been unbound.
     */
    public KeyBoardItemViewCard getBtn0() {
        return btn0;
    }

    public KeyBoardItemViewCard getBtn1() {
        return btn1;
    }

    public KeyBoardItemViewCard getBtn2() {
        return btn2;
    }

    public KeyBoardItemViewCard getBtn3() {
        return btn3;
    }

    public KeyBoardItemViewCard getBtn4() {
        return btn4;
    }

    public KeyBoardItemViewCard getBtn5() {
        return btn5;
    }

    public KeyBoardItemViewCard getBtn6() {
        return btn6;
    }

    public KeyBoardItemViewCard getBtn7() {
        return btn7;
    }

    public KeyBoardItemViewCard getBtn8() {
        return btn8;
    }

    public KeyBoardItemViewCard getBtn9() {
        return btn9;
    }

    public KeyBoardItemViewCard getBtn10() {
        return btn10;
    }

    public KeyBoardItemViewCard getBtn11() {
        return btn11;
    }

    public KeyBoardItemViewCard getBtn12() {
        return btn12;
    }

    public KeyBoardItemViewCard getBtn13() {
        return btn13;
    }

    public KeyBoardItemViewCard getBtn14() {
        return btn14;
    }

    public KeyBoardItemViewCard getBtn15() {
        return btn15;
    }

    public KeyBoardItemViewCard getBtn16() {
        return btn16;
    }

    public KeyBoardItemViewCard getBtn17() {
        return btn17;
    }

    public KeyBoardItemViewCard getBtn18() {
        return btn18;
    }

    public KeyBoardItemViewCard getBtn19() {
        return btn19;
    }

    public KeyBoardItemViewCard getBtn20() {
        return btn20;
    }

    public KeyBoardItemViewCard getBtn21() {
        return btn21;
    }

    public KeyBoardItemViewCard getBtn22() {
        return btn22;
    }

    public KeyBoardItemViewCard getBtn23() {
        return btn23;
    }

    public KeyBoardItemViewCard getBtn24() {
        return btn24;
    }

    public KeyBoardItemViewCard getBtn25() {
        return btn25;
    }

    public KeyBoardItemViewCard getBtn26() {
        return btn26;
    }

    public KeyBoardItemViewCard getBtn27() {
        return btn27;
    }

    public KeyBoardItemViewCard getBtn28() {
        return btn28;
    }

    public KeyBoardItemViewCard getBtn29() {
        return btn29;
    }

    public KeyBoardItemViewCard getBtn30() {
        return btn30;
    }

    public KeyBoardItemViewCard getBtn31() {
        return btn31;
    }

    public KeyBoardItemViewCard getBtn32() {
        return btn32;
    }

    public KeyBoardItemViewCard getBtn33() {
        return btn33;
    }

    public KeyBoardItemViewCard getBtn34() {
        return btn34;
    }

    public KeyBoardItemViewCard getBtn35() {
        return btn35;
    }

    public KeyBoardItemViewCard getBtn36() {
        return btn36;
    }

    public KeyBoardItemViewCard getBtn37() {
        return btn37;
    }

    /**
     * btn38 is the last of the 39 keys and the last element of the list built in initView.
     */
    public KeyBoardItemViewCard getBtn38() {
        return btn38;
    }

}
