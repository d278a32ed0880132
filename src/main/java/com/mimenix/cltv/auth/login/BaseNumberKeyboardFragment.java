/*
 * Turns key events passed to handleEvent into edits for a number-keyboard screen. Both virtual
 * keyboard items and hardware key codes are mapped onto three hooks, processText, delText and
 * clearAll, which subclasses implement while keeping the typed value in inputText. Each time the
 * fragment resumes, focus moves to the keyboard's 0 button.
 */
package com.mimenix.cltv.auth.login;

import android.os.Bundle;

import butterknife.BindView;

import com.mimenix.cltv.BaseFragment;
import com.mimenix.cltv.R;
import com.mimenix.cltv.event.KeyEvent;
import com.mimenix.cltv.widget.KeyBoardItem;
import com.mimenix.cltv.widget.NumberKeyboard;

public abstract class BaseNumberKeyboardFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        // Subclasses override this with their real layout; ChangePasswordFragment returns
        // fragment_change_pass.
        return 0;
    }

    @BindView(R.id.number_keyboard)
    public NumberKeyboard numberKeyboard;

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    /**
     * Holds the characters typed so far. It starts empty, and subclasses append to it or trim it;
     * its length drives which box is filled next.
     */
    protected String inputText = "";

    @Override
    public void onResume() {
        super.onResume();
        // Focus goes back to the keyboard on every resume, not only the first, so remote or D-pad
        // navigation starts on the 0 key; numberKeyboard must already be bound at this point.
        numberKeyboard.getBtn0().requestFocus();
    }

    protected abstract void delText();

    protected abstract void clearAll();

    protected abstract void processText(String text);

    @Override
    public void handleEvent(Object obj) {
        if (obj instanceof KeyEvent) {//sự kiện phím bấm
            KeyEvent event = (KeyEvent) obj;
            if (event.getType() == KeyEvent.Type.VIRTUAL_KEYBOARD_EVENT) {//bàn phím ảo
                // The cast assumes virtual-keyboard events always carry a KeyBoardItem. The three
                // type checks below are separate ifs, but an item has one type, so at most one
                // hook runs.
                KeyBoardItem keyBoardItem = (KeyBoardItem) event.getKey();//object của mỗi key
                //bấm ký tự
                if (keyBoardItem.getType() == KeyBoardItem.Type.KEY_ALPHABET) {
                    processText(keyBoardItem.getLabel());
                }
                //bấm del
                if (keyBoardItem.getType() == KeyBoardItem.Type.KEY_DEL) {
                    delText();
                }
                //bấm clear
                if (keyBoardItem.getType() == KeyBoardItem.Type.KEY_AC) {
                    clearAll();
                }
            }
            if (event.getType() == KeyEvent.Type.SOFT_KEYBOARD_EVENT) {//bàn phím cứng
                int key = event.getKeyCode();//mã phím
                android.view.KeyEvent it = event.getEvent();
                //chữ A đến Z, số 0 đến 9
                if ((key <= android.view.KeyEvent.KEYCODE_Z && key >= android.view.KeyEvent.KEYCODE_A) ||
                        (key <= android.view.KeyEvent.KEYCODE_9 && key >= android.view.KeyEvent.KEYCODE_0)) {
                    // A key code from A to Z or 0 to 9 is converted with getUnicodeChar, which
                    // applies the event's meta state, so the typed character comes from the event
                    // rather than from the code alone.
                    processText(String.valueOf((char) it.getUnicodeChar()));
                }
                //bấm del
                if (key == android.view.KeyEvent.KEYCODE_DEL) {
                    // DEL is the only hardware key that edits; hardware input has no clear-all.
                    delText();
                }
            }
        }
    }

}
