/*
 * Receives broadcasts, but onReceive has an empty body, so any intent delivered here is ignored.
 */
package com.mimenix.cltv.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BootCompleteReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
