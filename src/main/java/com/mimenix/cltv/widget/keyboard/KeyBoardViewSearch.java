/*
 * Builds an on-screen search keyboard from a layout of 43 key views. The generated ButterKnife
 * binding fills one field per key, and every key is handed to one shared KeyBoardSearchMediator.
 * Clicks on a key's item or on its first icon both call that key's execute(). After all keys are
 * registered with the mediator in btn0 to btn42 order, the keyboard is switched to the alphabet
 * type, and getters expose each bound key.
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

public class KeyBoardViewSearch extends LinearLayout {

    /**
     * Key fields stay package-private because the generated binding class in this package assigns
     * them directly; field btnN is bound to view id btn_N and is null until ButterKnife.bind runs
     * in initView.
     */
    @BindView(R.id.btn_0)
    KeyBoardItemViewSearch btn0;

    @BindView(R.id.btn_1)
    KeyBoardItemViewSearch btn1;

    @BindView(R.id.btn_2)
    KeyBoardItemViewSearch btn2;

    @BindView(R.id.btn_3)
    KeyBoardItemViewSearch btn3;

    @BindView(R.id.btn_4)
    KeyBoardItemViewSearch btn4;

    @BindView(R.id.btn_5)
    KeyBoardItemViewSearch btn5;

    @BindView(R.id.btn_6)
    KeyBoardItemViewSearch btn6;

    @BindView(R.id.btn_7)
    KeyBoardItemViewSearch btn7;

    @BindView(R.id.btn_8)
    KeyBoardItemViewSearch btn8;

    @BindView(R.id.btn_9)
    KeyBoardItemViewSearch btn9;

    @BindView(R.id.btn_10)
    KeyBoardItemViewSearch btn10;

    @BindView(R.id.btn_11)
    KeyBoardItemViewSearch btn11;

    @BindView(R.id.btn_12)
    KeyBoardItemViewSearch btn12;

    @BindView(R.id.btn_13)
    KeyBoardItemViewSearch btn13;

    @BindView(R.id.btn_14)
    KeyBoardItemViewSearch btn14;

    @BindView(R.id.btn_15)
    KeyBoardItemViewSearch btn15;

    @BindView(R.id.btn_16)
    KeyBoardItemViewSearch btn16;

    @BindView(R.id.btn_17)
    KeyBoardItemViewSearch btn17;

    @BindView(R.id.btn_18)
    KeyBoardItemViewSearch btn18;

    @BindView(R.id.btn_19)
    KeyBoardItemViewSearch btn19;

    @BindView(R.id.btn_20)
    KeyBoardItemViewSearch btn20;

    @BindView(R.id.btn_21)
    KeyBoardItemViewSearch btn21;

    @BindView(R.id.btn_22)
    KeyBoardItemViewSearch btn22;

    @BindView(R.id.btn_23)
    KeyBoardItemViewSearch btn23;

    @BindView(R.id.btn_24)
    KeyBoardItemViewSearch btn24;

    @BindView(R.id.btn_25)
    KeyBoardItemViewSearch btn25;

    @BindView(R.id.btn_26)
    KeyBoardItemViewSearch btn26;

    @BindView(R.id.btn_27)
    KeyBoardItemViewSearch btn27;

    @BindView(R.id.btn_28)
    KeyBoardItemViewSearch btn28;

    @BindView(R.id.btn_29)
    KeyBoardItemViewSearch btn29;

    @BindView(R.id.btn_30)
    KeyBoardItemViewSearch btn30;

    @BindView(R.id.btn_31)
    KeyBoardItemViewSearch btn31;

    @BindView(R.id.btn_32)
    KeyBoardItemViewSearch btn32;

    @BindView(R.id.btn_33)
    KeyBoardItemViewSearch btn33;

    @BindView(R.id.btn_34)
    KeyBoardItemViewSearch btn34;

    @BindView(R.id.btn_35)
    KeyBoardItemViewSearch btn35;

    @BindView(R.id.btn_36)
    KeyBoardItemViewSearch btn36;

    @BindView(R.id.btn_37)
    KeyBoardItemViewSearch btn37;

    @BindView(R.id.btn_38)
    KeyBoardItemViewSearch btn38;

    @BindView(R.id.btn_39)
    KeyBoardItemViewSearch btn39;

    @BindView(R.id.btn_40)
    KeyBoardItemViewSearch btn40;

    @BindView(R.id.btn_41)
    KeyBoardItemViewSearch btn41;

    @BindView(R.id.btn_42)
    KeyBoardItemViewSearch btn42;


    /**
     * Shared setup for all three constructors, whose steps must run in this order: the layout has
     * to be inflated before binding can find the ids, and binding has to finish before the fields
     * are gathered, or the list would hold nulls.
     */
    private void initView(Context context) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Passing this as the root attaches the inflated children directly to this LinearLayout.
        layoutInflater.inflate(R.layout.view_keyboard_search, this);
        // Target and source are both this view, so ids are looked up among the children just
        // inflated; a missing or mistyped key view makes binding throw here.
        ButterKnife.bind(this, this);
        // Fixed-size list of the 43 keys whose index equals the number in each field name; for
        // example index 10 is btn10, bound to btn_10. The mediator receives the keys in this
        // order.
        final List<KeyBoardItemViewSearch> list = Arrays.asList(btn0, btn1, btn2,
                btn3, btn4, btn5, btn6, btn7, btn8, btn9, btn10, btn11, btn12,
                btn13, btn14, btn15, btn16, btn17, btn18, btn19, btn20, btn21,
                btn22, btn23, btn24, btn25, btn26, btn27, btn28, btn29, btn30,
                btn31, btn32, btn33, btn34, btn35, btn36, btn37, btn38, btn39,
                btn40, btn41, btn42);
        // One mediator instance per keyboard, given to every key below.
        KeyBoardSearchMediator keyBoardMediator = new KeyBoardSearchMediator();

        for (final KeyBoardItemViewSearch keyBoardItemView : list) {
            keyBoardItemView.setMediator(keyBoardMediator);
            // The loop variable is final so each anonymous listener captures its own key; a click
            // on the key's item area runs that key's execute().
            keyBoardItemView.getItem().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    keyBoardItemView.execute();
                }
            });
            // The first icon routes to the same execute() call, so pressing the icon has the same
            // effect as pressing the item.
            keyBoardItemView.getImgIcon1().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    keyBoardItemView.execute();
                }
            });
        }
        // Registration comes after the loop, once every key has its mediator and listeners;
        // getContext() is the same context passed to the constructor.
        keyBoardMediator.registerView(list, this.getContext());
        // Every newly built keyboard starts on the alphabet type.
        keyBoardMediator.switchKeyBoard(KeyBoardSearchMediator.Type.ALPHABET_KEYBOARD);

    }

    /**
     * Used when the keyboard is created from code; like the other two constructors it builds the
     * whole keyboard at once via initView.
     */
    public KeyBoardViewSearch(Context context) {
        super(context);
        initView(context);
    }

    /**
     * Used when the view is inflated from XML; the attributes go only to the LinearLayout
     * superclass and initView does not read them.
     */
    public KeyBoardViewSearch(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Same as the XML constructor plus a default style attribute, which is likewise passed only to
     * the superclass.
     */
    public KeyBoardViewSearch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Each getter returns the bound key for its id; after construction they are non-null, since
     * binding throws if any key is missing.
     */
    public KeyBoardItemViewSearch getBtn0() {
        return btn0;
    }

    public KeyBoardItemViewSearch getBtn1() {
        return btn1;
    }

    public KeyBoardItemViewSearch getBtn2() {
        return btn2;
    }

    public KeyBoardItemViewSearch getBtn3() {
        return btn3;
    }

    public KeyBoardItemViewSearch getBtn4() {
        return btn4;
    }

    public KeyBoardItemViewSearch getBtn5() {
        return btn5;
    }

    public KeyBoardItemViewSearch getBtn6() {
        return btn6;
    }

    public KeyBoardItemViewSearch getBtn7() {
        return btn7;
    }

    public KeyBoardItemViewSearch getBtn8() {
        return btn8;
    }

    public KeyBoardItemViewSearch getBtn9() {
        return btn9;
    }

    public KeyBoardItemViewSearch getBtn10() {
        return btn10;
    }

    public KeyBoardItemViewSearch getBtn11() {
        return btn11;
    }

    public KeyBoardItemViewSearch getBtn12() {
        return btn12;
    }

    public KeyBoardItemViewSearch getBtn13() {
        return btn13;
    }

    public KeyBoardItemViewSearch getBtn14() {
        return btn14;
    }

    public KeyBoardItemViewSearch getBtn15() {
        return btn15;
    }

    public KeyBoardItemViewSearch getBtn16() {
        return btn16;
    }

    public KeyBoardItemViewSearch getBtn17() {
        return btn17;
    }

    public KeyBoardItemViewSearch getBtn18() {
        return btn18;
    }

    public KeyBoardItemViewSearch getBtn19() {
        return btn19;
    }

    public KeyBoardItemViewSearch getBtn20() {
        return btn20;
    }

    public KeyBoardItemViewSearch getBtn21() {
        return btn21;
    }

    public KeyBoardItemViewSearch getBtn22() {
        return btn22;
    }

    public KeyBoardItemViewSearch getBtn23() {
        return btn23;
    }

    public KeyBoardItemViewSearch getBtn24() {
        return btn24;
    }

    public KeyBoardItemViewSearch getBtn25() {
        return btn25;
    }

    public KeyBoardItemViewSearch getBtn26() {
        return btn26;
    }

    public KeyBoardItemViewSearch getBtn27() {
        return btn27;
    }

    public KeyBoardItemViewSearch getBtn28() {
        return btn28;
    }

    public KeyBoardItemViewSearch getBtn29() {
        return btn29;
    }

    public KeyBoardItemViewSearch getBtn30() {
        return btn30;
    }

    public KeyBoardItemViewSearch getBtn31() {
        return btn31;
    }

    public KeyBoardItemViewSearch getBtn32() {
        return btn32;
    }

    public KeyBoardItemViewSearch getBtn33() {
        return btn33;
    }

    public KeyBoardItemViewSearch getBtn34() {
        return btn34;
    }

    public KeyBoardItemViewSearch getBtn35() {
        return btn35;
    }

    public KeyBoardItemViewSearch getBtn36() {
        return btn36;
    }

    public KeyBoardItemViewSearch getBtn37() {
        return btn37;
    }

    public KeyBoardItemViewSearch getBtn38() {
        return btn38;
    }

    public KeyBoardItemViewSearch getBtn39() {
        return btn39;
    }

    public KeyBoardItemViewSearch getBtn40() {
        return btn40;
    }

    public KeyBoardItemViewSearch getBtn41() {
        return btn41;
    }

    /**
     * btn42 is the last of the 43 keys and the final entry in the list handed to the mediator.
     */
    public KeyBoardItemViewSearch getBtn42() {
        return btn42;
    }
}
