/*
 * Fills a fixed list of KeyBoardItemView keys with labels from a string-array resource, and
 * switches between two layouts and a shifted state. registerView must come first, because
 * switchKeyBoard(Type) does nothing until a context is set. The IMediator methods change the
 * stored type or shift flag and then redraw every key through switchKeyBoard(Type). That method
 * passes each string to setTextForItem, which picks the key's type, icon and label.
 */
package com.mimenix.cltv.widget.keyboard;

import android.content.Context;

import com.mimenix.cltv.R;

import java.util.List;

public class KeyBoardMediator implements IMediator {
    public enum Type {
        ALPHABET_KEYBOARD,
        SPECIAL_KEYBOARD
    }

    /**
     * Shift state; when set, every label is upper-cased as it is drawn, and each layout toggle
     * resets it.
     */
    private boolean isUp = false;
    private List<KeyBoardItemView> listButton;
    private Context ctx;
    private Type type = Type.ALPHABET_KEYBOARD;

    public void registerView(List<KeyBoardItemView> listButton, Context context) {
        this.listButton = listButton;
        this.ctx = context;
    }


    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    /**
     * Redraws all keys from the array for the given type but does not store it in type, so the
     * toggles below still start from the stored value.
     */
    public void switchKeyBoard(Type type) {
        if (ctx == null) return;
        String[] keyString = ctx.getResources().getStringArray(R.array.alphabet_keys);
        if (type == Type.ALPHABET_KEYBOARD) {
            keyString = ctx.getResources().getStringArray(R.array.alphabet_keys);
        }
        if (type == Type.SPECIAL_KEYBOARD) {
            keyString = ctx.getResources().getStringArray(R.array.special_keys);
        }
        // Labels change only when the array has exactly one entry per key; with 47 keys, a
        // 46-entry array leaves every key as it was.
        if (keyString != null && listButton != null && keyString.length == listButton.size()) {
            for (int i = 0; i < listButton.size(); i++) {
                setTextForItem(listButton.get(i), isUp ? keyString[i].toUpperCase() : keyString[i]);
            }
        }
    }


    private void setTextForItem(KeyBoardItemView button, String key) {
        if (key == null) return;
        // Resetting to ALPHABET first keeps a key from holding a command type from the previous
        // layout.
        button.setType(KeyBoardItemView.Type.ALPHABET);
        // UP and DEL get an icon and still reach setText with the raw word; only DEL_ALL returns
        // early with its fixed label.
        if (key.equals("UP")) {
            button.setType(KeyBoardItemView.Type.COMMAND_UPPER_CASE);
            button.setImageResource(R.drawable.ic_up);
        }
        if (key.equals("DEL")) {
            button.setType(KeyBoardItemView.Type.COMMAND_DEL);
            button.setImageResource(R.drawable.ic_del1);
        }

        if (key.equals("DEL_ALL")) {
            button.setType(KeyBoardItemView.Type.COMMAND_DEL_ALL);
            button.setText("Xóa tất cả");
            return;
        }
        // The comparison is done in lower case because shift may have turned "abc" into "ABC", and
        // both spellings must still mark the switch key.
        if (key.toLowerCase().equals("%+=") || key.toLowerCase().equals("abc")) {
            button.setType(KeyBoardItemView.Type.COMMAND_SWICH);
        }
        button.setText(key);
    }

    @Override
    public void switchKeyBoard() {
        // A new layout always starts unshifted; the stored type flips to the other value and is
        // then drawn.
        isUp = false;
        if (type == Type.ALPHABET_KEYBOARD) type = Type.SPECIAL_KEYBOARD;
        else if (type == Type.SPECIAL_KEYBOARD) type = Type.ALPHABET_KEYBOARD;
        switchKeyBoard(type);
    }

    @Override
    public void changeUpperCase() {
        // Flips shift and redraws the stored type, so two calls in a row restore the original
        // labels.
        isUp = !isUp;
        switchKeyBoard(type);
    }
}
