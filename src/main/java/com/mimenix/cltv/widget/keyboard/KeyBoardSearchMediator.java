/*
 * Labels KeyBoardItemViewSearch keys, which add search, space and sound commands, from a
 * string-array resource, using the same scheme as the alphabet mediator. registerView must supply
 * the keys and a context before anything is drawn. switchKeyBoard(Type) then reads the array and
 * hands each entry, shifted or not, to setTextForItem, which sets the key's type, label and icon.
 * The IMediator methods change the stored layout type or the shift flag and redraw.
 */
package com.mimenix.cltv.widget.keyboard;

import android.content.Context;

import com.mimenix.cltv.R;

import java.util.List;

public class KeyBoardSearchMediator implements IMediator {
    public enum Type {
        ALPHABET_KEYBOARD,
        SPECIAL_KEYBOARD
    }

    private boolean isUp = false;
    private List<KeyBoardItemViewSearch> listButton;
    private Context ctx;
    private Type type = Type.ALPHABET_KEYBOARD;

    public void registerView(List<KeyBoardItemViewSearch> listButton, Context context) {
        this.listButton = listButton;
        this.ctx = context;
    }


    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public void switchKeyBoard(Type type) {
        if (ctx == null) return;
        // All three assignments read alphabet_keys1, so both layout types draw the same labels; a
        // toggle changes only the stored type and clears shift.
        String[] keyString = ctx.getResources().getStringArray(R.array.alphabet_keys1);
        if (type == Type.ALPHABET_KEYBOARD) {
            keyString = ctx.getResources().getStringArray(R.array.alphabet_keys1);
        }
        if (type == Type.SPECIAL_KEYBOARD) {
            keyString = ctx.getResources().getStringArray(R.array.alphabet_keys1);
        }
        // Nothing is drawn unless the array length equals the number of registered keys.
        if (keyString != null && listButton != null && keyString.length == listButton.size()) {
            for (int i = 0; i < listButton.size(); i++) {
                setTextForItem(listButton.get(i), isUp ? keyString[i].toUpperCase() : keyString[i]);
            }
        }
    }


    private void setTextForItem(KeyBoardItemViewSearch button, String key) {
        if (key == null) return;
        // Resetting to ALPHABET lets a reused key drop a command type left from an earlier draw.
        button.setType(KeyBoardItemViewSearch.Type.ALPHABET);
        // Unlike the named commands below, UP does not return: it gets its icon here and later
        // also gets its raw word as text.
        if (key.equals("UP")) {
            button.setType(KeyBoardItemViewSearch.Type.COMMAND_UPPER_CASE);
            button.setImageResource(R.drawable.ic_up);

        }

        // SEARCH, DEL, DEL_ALL, SPACE and SOUND all use upper-case words, so shifting the labels
        // does not stop them from matching.
        if (key.equals("SEARCH")) {
            button.setType(KeyBoardItemViewSearch.Type.COMMAND_SEARCH);
            button.setText("TÌM KIẾM");
            return;
        }
        if (key.equals("DEL")) {
            button.setType(KeyBoardItemViewSearch.Type.COMMAND_DEL);
            button.setImageResource(R.drawable.ic_del1);
            return;
        }
        if (key.equals("DEL_ALL")) {
            button.setType(KeyBoardItemViewSearch.Type.COMMAND_DEL_ALL);
            button.setText("XÓA TẤT");
            return;
        }

        // SPACE gets a single space as its text plus an icon, so the key carries both.
        if (key.equals("SPACE")) {
            button.setType(KeyBoardItemViewSearch.Type.COMMAND_SPACE);
            button.setText(" ");
            button.setImageResource(R.drawable.ic_space);
            return;
        }

        if (key.equals("SOUND")) {
            button.setType(KeyBoardItemViewSearch.Type.COMMAND_SOUND);
            // The sound icon goes through setImageResource1, not setImageResource, which is the
            // path every other icon takes.
            button.setImageResource1(R.drawable.ic_speaker1);
            return;
        }
        // Lower-casing lets a shifted "ABC" still be recognised as the switch key.
        if (key.toLowerCase().equals("%+=") || key.toLowerCase().equals("abc")) {
            button.setType(KeyBoardItemViewSearch.Type.COMMAND_SWICH);
        }
        button.setText(key);
    }

    @Override
    public void switchKeyBoard() {
        // Toggling the layout always clears shift first, then redraws from the flipped stored
        // type.
        isUp = false;
        if (type == Type.ALPHABET_KEYBOARD) type = Type.SPECIAL_KEYBOARD;
        else if (type == Type.SPECIAL_KEYBOARD) type = Type.ALPHABET_KEYBOARD;
        switchKeyBoard(type);
    }

    @Override
    public void changeUpperCase() {
        // Flips shift and redraws the stored type; calling it twice restores the unshifted labels.
        isUp = !isUp;
        switchKeyBoard(type);
    }
}
