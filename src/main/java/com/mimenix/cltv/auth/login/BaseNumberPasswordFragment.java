/*
 * Implements the keyboard hooks for a PIN entered into rows of single-character EditText boxes
 * supplied by getPinSquareRows. All rows are flattened in order into one list, and inputText's
 * length is the index of the next box. Typing therefore fills boxes left to right across rows, and
 * delete clears the last filled box. After each edit, processShowHidePass masks a row once its
 * last box has text, and getPinText reads a row back by joining its boxes.
 */
package com.mimenix.cltv.auth.login;

import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseNumberPasswordFragment extends BaseNumberKeyboardFragment {

    @Override
    protected void clearAll() {
        List<PinObject> pinList = getPinSquareRows();
        // With null or empty rows, no boxes are cleared, but inputText is still reset below.
        if (pinList != null && pinList.size() > 0) {
            for (PinObject pin : pinList) {
                clearPins(pin);
            }
        }
        inputText = "";
    }

    /**
     * One row of PIN boxes. The constructor argument replaces the list created by the field
     * initializer.
     */
    public class PinObject {
        public PinObject(List<EditText> list) {
            this.list = list;
        }

        List<EditText> list = new ArrayList<>();

        public List<EditText> getList() {
            return list;
        }
    }

    private void clearPins(PinObject pinObject) {
        for (EditText e : pinObject.getList()) {
            e.setText("");
        }
    }


    /**
     * Flattens the rows in order; with two rows of eight, index 8 is the first box of the second
     * row. getPinSquareRows must not return null here.
     */
    private List<EditText> getAllSquare() {

        List<EditText> list = new ArrayList<>();

        for (PinObject pins : getPinSquareRows()) {
            list.addAll(pins.getList());
        }

        return list;
    }

    @Override
    protected void delText() {
        List<EditText> list = getAllSquare();

        if (list == null || list.size() == 0) {
            return;
        }

        int size = list.size();

        int inputLenght = inputText.length();

        // Nothing is typed, so there is nothing to delete; this also keeps the substring below
        // from getting an end index of -1.
        if (inputLenght <= 0) {
            return;
        }

        // The loop finds the box at index length-1. For example, with inputText "123", box 2 (the
        // third box) is cleared and inputText becomes "12".
        for (int i = 0; i < size; i++) {
            if (inputText.length() == (i + 1)) {
                list.get(i).setText("");
                break;
            }
        }
        inputText = inputText.substring(0, inputText.length() - 1);
        processShowHidePass();
    }

    /**
     * Each row is masked when its last box has text and shown plainly otherwise, so a row stays
     * readable while being typed and hides once complete. Deleting from a full row reveals it
     * again. Every row must have at least one box.
     */
    protected void processShowHidePass() {
        List<PinObject> list = getPinSquareRows();

        for (PinObject e : list) {
            List<EditText> eList = e.getList();
            EditText last = eList.get(eList.size() - 1);

            if (last.getText() != null && !last.getText().toString().equals("") && last.getText().toString().length() != 0) {
                showPassForRow(e, false);
            } else {
                showPassForRow(e, true);
            }
        }
    }

    /**
     * true shows every box as plain text, while false masks all of them.
     */
    protected void showPassAll(final boolean b) {
        List<EditText> list = getAllSquare();

        if (list == null || list.size() == 0) {
            return;
        }

        for (EditText e : list) {
            // A null transformation shows the raw text; a PasswordTransformationMethod masks each
            // character.
            e.setTransformationMethod(b ? null : new PasswordTransformationMethod());
        }
    }

    protected void showPassForRow(PinObject pinObject, final boolean b) {
        List<EditText> list = pinObject.getList();

        if (list == null || list.size() == 0) {
            return;
        }

        for (EditText e : list) {
            e.setTransformationMethod(b ? null : new PasswordTransformationMethod());
        }
    }

    @Override
    protected void processText(String text) {
        List<EditText> list = getAllSquare();

        if (list == null || list.size() == 0) {
            return;
        }

        int size = list.size();

        // Once every box is filled, extra input is ignored; with 16 boxes, the 17th key does
        // nothing.
        if (inputText.length() >= size) {
            return;
        }

        // Writes into the box at index inputText.length(); with inputText "12", the text goes into
        // box 2.
        for (int i = 0; i < size; i++) {
            if (inputText.length() == i) {
                list.get(i).setText(text);
                break;
            }
        }
        inputText += text;

        processShowHidePass();
    }

    /**
     * Rebuilds inputText by joining every box's text in row order; it is left empty when there are
     * no rows.
     */
    private void updateInputText() {
        inputText = "";
        List<PinObject> pinList = getPinSquareRows();

        if (pinList == null || pinList.size() <= 0) {
            return;
        }

        for (PinObject pin : pinList) {
            List<EditText> list = pin.getList();
            for (EditText s : list) {
                inputText += s.getText().toString();
            }
        }
    }

    protected abstract List<PinObject> getPinSquareRows();

    /**
     * Empty boxes contribute nothing, so a half-filled row returns only its typed characters.
     */
    public String getPinText(PinObject pinObj) {
        String text = "";
        for (EditText e : pinObj.getList()) {
            text += e.getText().toString();
        }
        return text;
    }

    public String getPinText(int index) {
        List<PinObject> list = getPinSquareRows();

        // An index past the last row, or a null row list, gives an empty string instead of an
        // exception.
        if (list == null || list.size() <= index) {
            return "";
        }

        return getPinText(list.get(index));
    }
}
