/*
 * Dispatches key events to delText, clearAll and processText in the same way as
 * BaseNumberKeyboardFragment. It binds no keyboard view and does not move focus on resume. Virtual
 * keyboard items and hardware letter, digit and DEL keys all end up in these three abstract hooks.
 */
package com.mimenix.cltv.auth.login;

import android.os.Bundle;

import com.mimenix.cltv.BaseFragment;
import com.mimenix.cltv.event.KeyEvent;
import com.mimenix.cltv.widget.KeyBoardItem;

public abstract class BaseUltraKeyBoardFragment extends BaseFragment {


    @Override
    protected int getLayoutId() {
        // Subclasses override this with their own layout.
        return 0;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }


    protected abstract void delText();

    protected abstract void clearAll();

    protected abstract void processText(String text);

    @Override
    public void handleEvent(Object obj) {
        // Objects that are not KeyEvents are ignored.
        if (obj instanceof KeyEvent) {//sự kiện phím bấm
            KeyEvent event = (KeyEvent) obj;
            if (event.getType() == KeyEvent.Type.VIRTUAL_KEYBOARD_EVENT) {//bàn phím ảo
                // Assumes virtual-keyboard events carry a KeyBoardItem; each item has one type, so
                // only one of the three checks below fires.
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
                    // For letter and digit key codes, getUnicodeChar applies the event's meta
                    // state, so the character passed on comes from the event, not from the key
                    // code alone.
                    processText(String.valueOf((char) it.getUnicodeChar()));
                }
                //bấm del
                if (key == android.view.KeyEvent.KEYCODE_DEL) {
                    // The hardware path has no equivalent of KEY_AC, so clearAll is reachable only
                    // from the virtual keyboard.
                    delText();
                }
            }
        }
    }

}
