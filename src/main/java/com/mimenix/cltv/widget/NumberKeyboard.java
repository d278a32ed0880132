/*
 * Builds the number pad in code as a vertical layout of rows. Each row is filled with COLUMNS
 * equal-width buttons taken from LABELS in order, so twelve labels make four rows of three. Each
 * button's click posts a KeyEvent on the default EventBus with the KeyBoardItem made for that key.
 * Callers wire focus through getBtn0, getBtn1 and setNextDownId.
 */
package com.mimenix.cltv.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.mimenix.cltv.event.KeyEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * The on-screen number pad of the sign-in screens: 1 to 9, then clear-all, 0 and delete. Each
 * press posts a VIRTUAL_KEYBOARD_EVENT carrying the key, as the letter keyboards do.
 */
public class NumberKeyboard extends LinearLayout {

    /**
     * The indexes matter: initView gives 9 the clear-all type and 11 the delete type, and getBtn1
     * and getBtn0 return indexes 0 and 10.
     */
    private static final String[] LABELS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "Xóa hết", "0", "Xóa"};
    private static final int COLUMNS = 3;

    private final Button[] keys = new Button[LABELS.length];

    public NumberKeyboard(Context context) {
        super(context);
        initView(context);
    }

    public NumberKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public NumberKeyboard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        setOrientation(VERTICAL);
        LinearLayout row = null;
        for (int i = 0; i < LABELS.length; i++) {
            // A new row starts at each multiple of COLUMNS, so row is set before the first key is
            // added to it.
            if (i % COLUMNS == 0) {
                row = new LinearLayout(context);
                row.setOrientation(HORIZONTAL);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            final KeyBoardItem item = new KeyBoardItem();
            item.setLabel(LABELS[i]);
            // Every other key, 0 included, is typed KEY_ALPHABET.
            if (i == 9) {
                item.setType(KeyBoardItem.Type.KEY_AC);
            } else if (i == 11) {
                item.setType(KeyBoardItem.Type.KEY_DEL);
            } else {
                item.setType(KeyBoardItem.Type.KEY_ALPHABET);
            }
            Button key = new Button(context);
            // A generated id gives each key something setNextDownId can point to.
            key.setId(View.generateViewId());
            key.setText(LABELS[i]);
            key.setAllCaps(false);
            key.setFocusable(true);
            key.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new KeyEvent(item, KeyEvent.Type.VIRTUAL_KEYBOARD_EVENT));
                }
            });
            keys[i] = key;
            // Width 0 with weight 1 splits each row's width equally among its keys.
            row.addView(key, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public View getBtn0() {
        return keys[10];
    }

    public View getBtn1() {
        return keys[0];
    }

    /**
     * Where focus goes on DPAD_DOWN from the bottom row; with 0 it stays on the key.
     */
    public void setNextDownId(int id) {
        // With twelve labels and three columns this covers indexes 9 to 11, the bottom row.
        for (int i = LABELS.length - COLUMNS; i < LABELS.length; i++) {
            keys[i].setNextFocusDownId(id == 0 ? keys[i].getId() : id);
        }
    }
}
