/*
 * Gives browse screens shared plumbing: an API client, toast and loading helpers, a delayed font
 * swap and EventBus wiring. isListenOnSleep picks when the fragment is registered. With false, the
 * default, it registers in onStart and unregisters in onStop. With true it stays registered from
 * onCreate to onDestroy, so it still hears events while stopped. Every posted object reaches
 * receiveEvent on the main thread and is handed to handleEvent, which subclasses override. Loading
 * calls go to the host, which must be a BaseLearnBackActivity.
 */
package com.mimenix.cltv;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.leanback.app.BrowseSupportFragment;

import com.mimenix.cltv.data.remote.EndPoints;
import com.mimenix.cltv.util.KeyEventUtil;
import com.vn.fa.base.util.FontHelper;
import com.vn.fa.net.RequestLoader;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseBrowseFragment extends BrowseSupportFragment {
    protected EndPoints api = ClTvApplication.getApi();

    protected boolean headShow = true;

    protected void showToastMessage(String message) {
        try {
            if (getActivity() == null) {
                return;
            }
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Log.e("showToastMessage", "L\u1ed7i show Toast");
        }
    }

            @Override
            public void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
        if (isListenOnSleep()) EventBus.getDefault().register(this);
            }

            @Override
            public void onStart() {
                // The try also swallows anything thrown by super.onStart or by a second EventBus
                // registration of the same instance, only printing the trace.
                try {
                super.onStart();
                if (!isListenOnSleep()) {
                    EventBus.getDefault().register(this);
                }
                } catch (Exception e) {
                e.printStackTrace();
            }
        }

    /**
     * Must return the same value for the fragment's whole lifetime, or a register call and its
     * matching unregister end up in different callback pairs.
     */
    protected boolean isListenOnSleep() {
        return false;
    }

    @Override
    public void onStop() {
        if (!isListenOnSleep()) {
        EventBus.getDefault().unregister(this);
        }
        super.onStop();
    }

    public void sendEvent(Object message) {
        if (message == null) {
            throw new IllegalArgumentException("Object message can not be null");
        }
        EventBus.getDefault().post(message);
    }

    /**
     * Subscribed to Object, so every event posted to the default bus arrives here, whatever its
     * type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEvent(Object object) {
        handleEvent(object);
    }

    public void handleEvent(Object event) {
    }

    @Override
    public void onDestroyView() {
        // Cancels loader requests tied to this fragment before its views are torn down, so late
        // responses are not delivered against a destroyed view.
        RequestLoader.getDefault().cancelAll(this);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (isListenOnSleep()) EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.loadFont();
    }

    protected void loadFont() {
        Handler handler = new Handler();
        // Runs 100 ms later on the main looper; the isAdded check covers the fragment being
        // detached in the meantime.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isAdded()) {
                    return;
                }
                FontHelper.getDefault(getActivity().getAssets(), "fonts/SanFranciscoText-Regular.otf")
                        .replaceFonts((ViewGroup) getView());
            }
        }, 100);
    }

    public void showLoading() {
        // A host that is not a BaseLearnBackActivity throws ClassCastException, which is caught
        // and logged, so the loading state just stays as it was.
        try {
            if (getActivity() == null) {
                return;
            }
            ((BaseLearnBackActivity) getActivity()).showLoading();
        } catch (Exception e) {
            Log.e("showLoading", e.toString());
        }
    }

    public void hideLoading() {
        try {
            if (getActivity() == null) {
                return;
            }
            ((BaseLearnBackActivity) getActivity()).hideLoading();
        } catch (Exception e) {
            Log.e("hideLoading", "Lỗi hideLoading");
        }
    }

    protected void changeHeaderStatus(boolean isShow) {
        headShow = isShow;
    }

    protected void openMenu() {
        // Sends five left D-pad key events in a row; the count is fixed whatever currently has
        // focus.
        for(int i = 0; i < 5; i++) {
            KeyEventUtil.sendKey(KeyEvent.KEYCODE_DPAD_LEFT);
        }
    }
}
