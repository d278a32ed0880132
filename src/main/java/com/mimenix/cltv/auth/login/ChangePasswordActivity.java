/*
 * Hosts the password-change flow. It first shows ChangeUltraOldPassFragement in content_container
 * and finishes on a CLOSE_CHANGE_PASS NotifyEvent, such as the one ChangePasswordFragment sends
 * after a successful change.
 */
package com.mimenix.cltv.auth.login;

import android.os.Bundle;

import com.mimenix.cltv.BaseLearnBackActivity;
import com.mimenix.cltv.R;
import com.mimenix.cltv.event.NotifyEvent;

public class ChangePasswordActivity extends BaseLearnBackActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_pass;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        showFragment(new ChangeUltraOldPassFragement(), new Bundle(), R.id.content_container);
    }

    @Override
    public void handleEvent(Object o) {
        // All other event objects and NotifyEvent types are ignored here.
        if (o instanceof NotifyEvent) {
            NotifyEvent event = (NotifyEvent) o;

            if (event.getType() == NotifyEvent.Type.CLOSE_CHANGE_PASS) {
                finish();
            }
        }
    }

    @Override
    protected boolean isListenOnSleep() {
        return true;
    }
}
