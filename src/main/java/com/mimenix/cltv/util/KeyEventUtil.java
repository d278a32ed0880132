package com.mimenix.cltv.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;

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
                activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
                activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
            }
        });
    }
}
