/*
 * Fragment with two buttons, each posting a ClickEvent with no payload through sendEvent. The
 * first button posts RETRY_LOGIN and the second posts SHOW_LOGIN, and whoever receives the events
 * acts on them.
 */
package com.mimenix.cltv.auth;

import android.os.Bundle;

import butterknife.OnClick;

import com.mimenix.cltv.BaseFragment;
import com.mimenix.cltv.R;
import com.mimenix.cltv.event.ClickEvent;

public class NoSignalFragment extends BaseFragment {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_no_signal;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
    }

    @OnClick(R.id.btn_try)
    public void loginAuto(){
        sendEvent(new ClickEvent(ClickEvent.Type.RETRY_LOGIN, null));
    }

    @OnClick(R.id.btn_try_login)
    public void login(){
        sendEvent(new ClickEvent(ClickEvent.Type.SHOW_LOGIN, null));
    }

}
