/*
 * Relabels a set of card-style key views from a resource string array, and changes layout and
 * letter case when a key asks for it. registerView must run first with the key list and a Context;
 * until then switchKeyBoard(Type) returns at once. Keys typed COMMAND_SWICH or COMMAND_UPPER_CASE
 * call switchKeyBoard() or changeUpperCase(). Both update the shared type and isUp fields, then
 * rebuild every key's type, text and icon through setTextForItem.
 */
package com.mimenix.cltv.widget.keyboard;

import android.content.Context;

import com.mimenix.cltv.R;

import java.util.List;

public class KeyBoardCardMediator implements IMediator {
    public enum Type {
        ALPHABET_KEYBOARD,
        SPECIAL_KEYBOARD
    }

    private boolean isUp = false;
    private Type type = Type.ALPHABET_KEYBOARD;
    private List<KeyBoardItemViewCard> listButton;
    private Context ctx;

    /**
     * Keeps the list reference, and key i later takes array entry i, so the list order must match
     * the array order.
     */
    public void registerView(List<KeyBoardItemViewCard> listButton, Context ctx) {
        this.listButton = listButton;
        this.ctx = ctx;
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    /**
     * Relabels only when the array has one entry per key; for example, 40 keys and 39 strings
     * leaves every key unchanged.
     */
    public void switchKeyBoard(Type type) {

        if (ctx == null) {
            return;
        }
        String str[] = ctx.getResources().getStringArray(R.array.alphabet_keys_card);
        if (type == Type.ALPHABET_KEYBOARD) {
            str = ctx.getResources().getStringArray(R.array.alphabet_keys_card);
        }

        if (type == Type.SPECIAL_KEYBOARD) {
            str = ctx.getResources().getStringArray(R.array.alphabet_keys_card);
        }

        if (str == null) {
            return;
        }

        if (str != null && listButton != null && str.length == listButton.size()) {
            for (int i = 0; i < listButton.size(); i++) {
                // With isUp set, "q" becomes "Q", and "abc" becomes "ABC" yet still matches the
                // lower-cased test in setTextForItem.
                setTextForItem(listButton.get(i), isUp ? str[i].toUpperCase() : str[i]);
            }
        }

    }


    private void setTextForItem(KeyBoardItemViewCard keyBoardItemView, String value) {

        if (value == null) {
            return;
        }
        // Resets to ALPHABET so that a reused key drops its old command type.
        keyBoardItemView.setType(KeyBoardItemViewCard.Type.ALPHABET);

        // UP and DEL do not return, so setText(value) below still runs; the word stays hidden
        // because doDisplay shows the icon for these types.
        if (value.equals("UP")) {
            keyBoardItemView.setType(KeyBoardItemViewCard.Type.COMMAND_UPPER_CASE);
            keyBoardItemView.setImageResource(R.drawable.ic_up);
        }

        if (value.equals("DEL")) {
            keyBoardItemView.setType(KeyBoardItemViewCard.Type.COMMAND_DEL);
            keyBoardItemView.setImageResource(R.drawable.ic_del1);
        }

        if (value.equals("DEL_ALL")) {
            keyBoardItemView.setType(KeyBoardItemViewCard.Type.COMMAND_DEL_ALL);
            keyBoardItemView.setText("XÓA");
            return;
        }

        if (value.equals("SPACE")) {
            keyBoardItemView.setType(KeyBoardItemViewCard.Type.COMMAND_SPACE);
            keyBoardItemView.setText(" ");
            keyBoardItemView.setImageResource(R.drawable.ic_space);
            return;
        }

        if (value.equals("SOUND")) {
            keyBoardItemView.setType(KeyBoardItemViewCard.Type.COMMAND_SOUND);
            keyBoardItemView.setImageResource1(R.drawable.ic_speaker1);
            return;
        }


        if (value.toLowerCase().equals("%+=") || value.toLowerCase().equals("abc")) {
            keyBoardItemView.setType(KeyBoardItemViewCard.Type.COMMAND_SWICH);
        }
        keyBoardItemView.setText(value);
    }


    @Override
    public void switchKeyBoard() {
        // Each layout switch starts in lowercase.
        isUp = false;
        if (type == Type.ALPHABET_KEYBOARD) {
            type = Type.SPECIAL_KEYBOARD;
        } else if (type == Type.SPECIAL_KEYBOARD) {
            type = Type.ALPHABET_KEYBOARD;
        }
        switchKeyBoard(type);
    }

    @Override
    public void changeUpperCase() {
        isUp = !isUp;
        switchKeyBoard(type);
    }


}
