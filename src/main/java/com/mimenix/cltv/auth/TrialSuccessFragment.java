/*
 * Opens HomeActivity with RECOVERY_MODE set to false and finishes the current activity. This
 * happens either when the button is pressed or on its own 5000 ms after initView runs.
 */
package com.mimenix.cltv.auth;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import butterknife.OnClick;

import com.mimenix.cltv.BaseFragment;
import com.mimenix.cltv.R;
import com.mimenix.cltv.home.HomeActivity;

public class TrialSuccessFragment extends BaseFragment {


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_auth_success;
    }


    private Handler handler;
    private Runnable runnable;

    public TrialSuccessFragment() {
        // A Handler made with no arguments uses the looper of the thread that builds the fragment,
        // so the delayed runnable runs on that thread.
        handler = new Handler();
        runnable =
                new Runnable() {
                    @Override
                    public void run() {
                        // Skips navigation if the fragment was detached during the 5-second wait,
                        // when getActivity would return null.
                        if (!isAdded()) {
                            return;
                        }

                        Intent intent = new Intent(getActivity(), HomeActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("RECOVERY_MODE", false);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        getActivity().finish();
                    }
                };
    }
    @Override
    protected void initView(Bundle savedInstanceState) {
        handler.postDelayed(runnable, 5000L);
    }

    @OnClick(R.id.btn_try)
    public void tryOneMonth() {
        Intent intent = new Intent(getActivity(), HomeActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("RECOVERY_MODE", false);
        intent.putExtras(bundle);
        startActivity(intent);
        // Removing the pending runnable stops the timer from launching HomeActivity a second time
        // after the button already has.
        handler.removeCallbacks(runnable);
        getActivity().finish();
    }
}
