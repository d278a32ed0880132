package com.mimenix.cltv.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

/**
 * Presses a remote-control key for the app itself, as if the user had pressed it.
 */
public class KeyEventUtil {

    /**
     * Sends a key down and up to the activity in front. The press is posted to the main thread, so
     * it runs after the focus or key callback that asked for it has returned.
     */
    public static void sendKey(final int keyCode) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Activity activity = Utils.currentActivity;
                if (activity == null || activity.isFinishing()) return;
                boolean handled = activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
                handled |= activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
                // A D-pad key no view takes moves the focus, as the window does with a real press.
                int direction = keyCode == KeyEvent.KEYCODE_DPAD_LEFT ? View.FOCUS_LEFT : keyCode == KeyEvent.KEYCODE_DPAD_RIGHT ? View.FOCUS_RIGHT
                        : keyCode == KeyEvent.KEYCODE_DPAD_UP ? View.FOCUS_UP : keyCode == KeyEvent.KEYCODE_DPAD_DOWN ? View.FOCUS_DOWN : 0;
                View focused = activity.getWindow().getDecorView().findFocus();
                View next = handled || direction == 0 || focused == null ? null : focused.focusSearch(direction);
                if (next != null) next.requestFocus(direction);
            }
        });
    }
}
