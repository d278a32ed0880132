package com.mimenix.cltv.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.mimenix.cltv.event.NotifyEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Passes the screen turning off or on to the screens as ACTION_SCREEN_OFF / ACTION_SCREEN_ON
 * events. It is registered at runtime, as these broadcasts reach no manifest receiver.
 */
public class ScreenReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
            EventBus.getDefault().post(new NotifyEvent(NotifyEvent.Type.ACTION_SCREEN_OFF));
        } else if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
            EventBus.getDefault().post(new NotifyEvent(NotifyEvent.Type.ACTION_SCREEN_ON));
        }
    }
}
