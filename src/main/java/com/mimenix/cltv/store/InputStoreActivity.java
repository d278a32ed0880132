/*
 * Collects search text from an on-screen keyboard or hardware key presses and returns it to the
 * caller as the "searchKey" result extra. initView fills edtInput from the "KEY" extra and puts
 * focus on a keyboard button. handleEvent then edits the text for each KeyEvent it receives and
 * passes every event on to the base class. Only the on-screen search key finishes with RESULT_OK;
 * back finishes without setting a result.
 */
package com.mimenix.cltv.store;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.mimenix.cltv.BaseLearnBackActivity;
import com.mimenix.cltv.R;
import com.mimenix.cltv.event.KeyEvent;
import com.mimenix.cltv.event.SearchEvent;
import com.mimenix.cltv.widget.KeyBoardItem;
import com.mimenix.cltv.widget.keyboard.KeyBoardViewSearch;

public class InputStoreActivity extends BaseLearnBackActivity {

    @BindView(R.id.keyBoard)
    KeyBoardViewSearch keyBoard;
    @BindView(R.id.edtInput)
    EditText edtInput;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_input_store;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Focus starts inside the keyboard rather than on the text field.
        keyBoard.getBtn10().requestFocus();
        keyBoard.getBtn42().setVisibility(View.VISIBLE);
        String input = getIntent().getStringExtra("KEY");
        // An empty or missing "KEY" leaves the field blank.
        if(!TextUtils.isEmpty(input)){
            edtInput.setText(input);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void handleEvent(Object event) {
        if (event instanceof KeyEvent) {
            KeyEvent keyEvent = (KeyEvent) event;

            if (keyEvent.getType() == KeyEvent.Type.VIRTUAL_KEYBOARD_EVENT) {
                KeyBoardItem key = (KeyBoardItem) keyEvent.getKey();
                // Each key type is tested in its own if, so one key runs only the branch for its
                // type.
                if (key.getType() == KeyBoardItem.Type.KEY_ALPHABET) {
                    edtInput.setText(edtInput.getText() + key.getLabel() + "");
                }
                if(key.getType()== KeyBoardItem.Type.KEY_DEL){
                    if (edtInput.getText().length() > 0) {
                        // Drops the last character by rebuilding the text, so "abc" becomes "ab";
                        // the length check leaves an empty field alone.
                        edtInput.setText(edtInput.getText().toString().substring(0, edtInput.length() - 1));
                    }
                }
                if(key.getType()== KeyBoardItem.Type.KEY_SPACE){
                    edtInput.setText(edtInput.getText() + " ");
                }
                if(key.getType()== KeyBoardItem.Type.KEY_AC){
                    edtInput.setText("");
                }
                if(key.getType()== KeyBoardItem.Type.KEY_SEARCH){
                    String searchKey ;
                    String input = edtInput.getText().toString();
                    // Only non-empty input is trimmed, so "  cafe " comes back as "cafe" and empty
                    // input comes back as "".
                    if(!TextUtils.isEmpty(input)){
                        searchKey = input.trim();
                    }
                    else{
                        searchKey = input;
                    }
                    // Returns the launching intent with the key added, so the caller's "KEY" extra
                    // comes back as well.
                    Intent i = getIntent();
                    i.putExtra("searchKey",searchKey);
                    setResult(RESULT_OK, i);
                    finish();
                }

            }
            if (keyEvent.getType() == KeyEvent.Type.SOFT_KEYBOARD_EVENT) {
                int keyCode = keyEvent.getKeyCode();

                android.view.KeyEvent keyEvent1 = keyEvent.getEvent();

                // Digits 0-9 and letters A-Z append the character from getUnicodeChar, which
                // applies the event's meta state; for example, shift with A gives "A" and A alone
                // gives "a".
                if ((keyCode <= android.view.KeyEvent.KEYCODE_9 && keyCode >= android.view.KeyEvent.KEYCODE_0) || ( keyCode <= android.view.KeyEvent.KEYCODE_Z && keyCode >= android.view.KeyEvent.KEYCODE_A)) {
                    edtInput.setText(edtInput.getText().toString() + String.valueOf((char) keyEvent1.getUnicodeChar()));
                }
                // Space and delete from a hardware keyboard also post a SearchEvent with the
                // updated text, which letter and digit keys do not.
                if (keyCode == android.view.KeyEvent.KEYCODE_SPACE) {
                    edtInput.setText(edtInput.getText() + " ");
                    sendEvent(new SearchEvent(edtInput.getText() + ""));
                }
                if (keyCode == android.view.KeyEvent.KEYCODE_DEL) {
                    if (edtInput.getText().toString().length() > 0) {
                        edtInput.setText(edtInput.getText().toString().substring(0, edtInput.length() - 1));
                    }
                    sendEvent(new SearchEvent(edtInput.getText() + ""));
                }
            }
        }
        // Every event, handled here or not, still reaches the base class.
        super.handleEvent(event);
    }

    @Override
    public void onBackPressed() {
        // Back finishes without calling setResult, so the caller gets RESULT_CANCELED and keeps
        // its previous search key.
        finish();
    }

}
