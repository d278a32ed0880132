/*
 * Lets the user fill in a name box and an ID box from an on-screen keyboard or from hardware key
 * presses, then moves on to a date selection screen. Tapping a box makes it the current target and
 * swaps the two backgrounds so only that box shows as selected. Events passed to handleEvent then
 * edit whichever box is current. Virtual keys append a label or a space, or remove the last
 * character, and the next key replaces this screen in the host activity's content container.
 */
package com.mimenix.cltv.setting.payment.visa;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.mimenix.cltv.BaseFragment;
import com.mimenix.cltv.BaseLearnBackActivity;
import com.mimenix.cltv.R;
import com.mimenix.cltv.event.KeyEvent;
import com.mimenix.cltv.widget.KeyBoardItem;

public class VisaPaymentIdFragment extends BaseFragment {
    @BindView(R.id.visa_name) TextView visaName;
    @BindView(R.id.visa_id) TextView visaId;
    /**
     * The box that keyboard input edits; null until the user taps one, and after that always one
     * of the two bound views.
     */
    private TextView currentTextFocus;
    @Override
    protected void initView(Bundle savedInstanceState) {
        visaName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentTextFocus = visaName;
                // The other box goes back to the plain input background, so at most one box looks
                // selected.
                visaId.setBackgroundResource(R.drawable.txt_input);
                currentTextFocus.setBackgroundResource(R.drawable.bg_txt_selected);
            }
        });
        visaId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentTextFocus = visaId;
                visaName.setBackgroundResource(R.drawable.txt_input);
                currentTextFocus.setBackgroundResource(R.drawable.bg_txt_selected);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_payment_visa_id;
    }

    @Override
    public void handleEvent(Object event) {
        // The base class sees the event first; the rest reacts only to the app's own KeyEvent
        // type, not to Android's KeyEvent.
        super.handleEvent(event);
        if(event instanceof KeyEvent) {
            KeyEvent keyEvent = (KeyEvent) event;
            if (keyEvent.getType() == KeyEvent.Type.VIRTUAL_KEYBOARD_EVENT) {
                // The key of a virtual keyboard event is assumed to be a KeyBoardItem; the cast
                // throws for any other object.
                KeyBoardItem key = (KeyBoardItem) keyEvent.getKey();
                if(key.getType() == KeyBoardItem.Type.KEY_ALPHABET) {
                    // With no box chosen, letters and spaces only show a toast and nothing is
                    // typed.
                    if(currentTextFocus != null) {
                        currentTextFocus.setText(currentTextFocus.getText() + key.getLabel());
                    } else {
                        showToastMessage("Please choose one text box");
                    }
                }
                if(key.getType() == KeyBoardItem.Type.KEY_DEL) {
                    // Delete does nothing when no box is chosen or the box is empty; otherwise it
                    // keeps all but the last character, for example "AB" has length 2 and
                    // substring(0, 1) gives "A".
                    if(currentTextFocus != null && currentTextFocus.getText().length() > 0) {
                        String text = currentTextFocus.getText().toString().substring(0, currentTextFocus.length() -1);
                        currentTextFocus.setText(text);
                    }
                }
                if(key.getType() == KeyBoardItem.Type.KEY_SPACE) {
                    if(currentTextFocus != null) {
                        currentTextFocus.setText(currentTextFocus.getText() + " ");
                    } else {
                        showToastMessage("Please choose one text box");
                    }
                }

                // Next does not check whether the boxes are filled, and it needs the host activity
                // to be a BaseLearnBackActivity or the cast throws.
                if(key.getType() == KeyBoardItem.Type.KEY_NEXT) {
                    ((BaseLearnBackActivity)getActivity()).showFragment(new VisaDatetimeSelectorFragment(), new Bundle(), R.id.content_container);
                }

            }
            // Hardware keys are ignored, with no toast, while no box is chosen.
            if(keyEvent.getType() == KeyEvent.Type.SOFT_KEYBOARD_EVENT && currentTextFocus != null) {
                int keyCode = keyEvent.getKeyCode();
                android.view.KeyEvent event1 = keyEvent.getEvent();
                // digits 0-9 or letters A-Z
                if(keyCode <= android.view.KeyEvent.KEYCODE_9 && keyCode >= android.view.KeyEvent.KEYCODE_0 || keyCode <= android.view.KeyEvent.KEYCODE_Z && keyCode >= android.view.KeyEvent.KEYCODE_A) {
                    // The appended character comes from getUnicodeChar on the Android event, which
                    // applies the event's meta state, not from the key code itself.
                    currentTextFocus.setText(currentTextFocus.getText().toString() + String.valueOf((char) event1.getUnicodeChar()));
                }
                if(keyCode == android.view.KeyEvent.KEYCODE_SPACE) {
                    currentTextFocus.setText(currentTextFocus.getText() + " ");
                }
                if(keyCode == android.view.KeyEvent.KEYCODE_DEL && currentTextFocus.getText().toString().length() > 0) {
                    String text = currentTextFocus.getText().toString().substring(0, currentTextFocus.length() -1);
                    currentTextFocus.setText(text);
                }
            }
        }
    }
}
