/*
 * Settings page inside the live TV browse screen with two buttons that pick how the channel menu
 * is listed: the publisher button saves 1 and the channel button saves 0 under the
 * "LIVE_TV_SETTING" preference. Each click persists the value, posts a TV_SETTING_CLICK event so
 * the live TV screen reloads its menu, and moves the check icon to the chosen button. Bus events
 * also let the screen refocus the selected button and move focus between the two buttons with the
 * left and right keys.
 */
package com.mimenix.cltv.live;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.leanback.app.BrowseSupportFragment;

import butterknife.BindView;

import com.mimenix.cltv.BaseFragment;
import com.mimenix.cltv.BaseLearnBackActivity;
import com.mimenix.cltv.R;
import com.mimenix.cltv.event.ClickEvent;
import com.mimenix.cltv.event.KeyEvent;
import com.mimenix.cltv.event.NotifyEvent;
import com.mimenix.cltv.util.AnimationUtil;
import com.mimenix.cltv.util.UiUtil;
import com.vn.fa.base.util.SharedPrefsUtils;

public class SettingFragment extends BaseFragment implements BrowseSupportFragment.MainFragmentAdapterProvider {
    /**
     * Returned to the browse host so this fragment can be shown as a header page; onResume reaches
     * the host through it to report readiness.
     */
    private BrowseSupportFragment.MainFragmentAdapter mMainFragmentAdapter = new BrowseSupportFragment.MainFragmentAdapter<>(this);
    @BindView(R.id.channel)
    Button channel;
    @BindView(R.id.publisher)
    Button publisher;

    private int currentDisplay;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The check icon is placed before the listeners are attached, so it reflects the saved
        // choice as soon as the view is built.
        loadSelected();
        // On focus the text colour switches between white and light grey, and the button scales
        // up, scaling back down when focus leaves.
        publisher.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean visible) {
                UiUtil.changeTextFocus((TextView) view, visible, R.color.white, R.color.gray_light);
                if (visible) {
                    AnimationUtil.scaleUp(view);
                } else {
                    AnimationUtil.scaleDown(view);
                }
            }
        });
        // Same focus styling as the publisher button.
        channel.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean visible) {
                UiUtil.changeTextFocus((TextView) view, visible, R.color.white, R.color.gray_light);
                if (visible) {
                    AnimationUtil.scaleUp(view);
                } else {
                    AnimationUtil.scaleDown(view);
                }
            }
        });
        // The preference is written before the event is posted because the live TV screen reads it
        // again when it reloads the menu; the value also travels as the event payload.
        publisher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentDisplay = 1;
                SharedPrefsUtils.setIntegerPreference(getActivity(), "LIVE_TV_SETTING", currentDisplay);
                sendEvent(new ClickEvent(ClickEvent.Type.TV_SETTING_CLICK, Integer.valueOf(currentDisplay)));
                loadSelected();
            }
        });

        channel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentDisplay = 0;
                SharedPrefsUtils.setIntegerPreference(getActivity(), "LIVE_TV_SETTING", currentDisplay);
                sendEvent(new ClickEvent(ClickEvent.Type.TV_SETTING_CLICK, Integer.valueOf(currentDisplay)));
                loadSelected();
            }
        });

        // Closes the loading indicator only while the fragment is attached; the cast requires the
        // host activity to be a BaseLearnBackActivity.
        if (isAdded()) {
            ((BaseLearnBackActivity) getActivity()).hideLoading();
        }
    }

    private void loadSelected(){
        // This read defaults to 0, so with no saved value the channel button shows the check.
        currentDisplay = SharedPrefsUtils.getIntegerPreference(getActivity(), "LIVE_TV_SETTING", 0);
        Drawable img = getActivity().getResources().getDrawable( R.drawable.ic_white_check);
        // setCompoundDrawables draws with the bounds as given, so the icon is fixed at 60 by 60
        // pixels; the other button is cleared with the intrinsic-bounds variant, which accepts
        // nulls.
        img.setBounds(0, 0, 60, 60);
        if (currentDisplay == 1) {
            publisher.setCompoundDrawables(img, null, null, null);
            channel.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else {
            publisher.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            channel.setCompoundDrawables(img, null, null, null);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tv_setting;
    }

    @Override
    public BrowseSupportFragment.MainFragmentAdapter getMainFragmentAdapter() {
        return mMainFragmentAdapter;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Tells the browse host that this page is ready to show.
        getMainFragmentAdapter().getFragmentHost().notifyDataReady(getMainFragmentAdapter());
    }


    @Override
    public void handleEvent(Object object) {
        // A refocus request moves focus to whichever button matches the saved setting.
        if (object instanceof NotifyEvent) {
            NotifyEvent notifyEvent = (NotifyEvent) object;
            if (notifyEvent.getType() == NotifyEvent.Type.NEED_SETTING_REFOCUS) {
                currentDisplay = SharedPrefsUtils.getIntegerPreference(getActivity(), "LIVE_TV_SETTING", 0);
                if (currentDisplay == 1) {
                    publisher.requestFocus();

                } else {
                    channel.requestFocus();
                }
            }
        }
        if (object instanceof KeyEvent) {
            KeyEvent keyEvent = (KeyEvent) object;
            keyEvent.getEvent();
            // Right from the channel button moves focus to publisher, and left from publisher
            // moves it back to channel; the focus change is posted to the main loop so it runs
            // after the current key event has been handled.
            if (keyEvent.getKeyCode() == android.view.KeyEvent.KEYCODE_DPAD_RIGHT) {
                View focusedView = getActivity().getCurrentFocus();
                if (focusedView != null) {
                    if (focusedView.getId() == channel.getId())
                        new Handler().post(new Runnable() {
                            @Override
                            public void run() {
                                publisher.requestFocus();
                            }
                        });
                }
            }

            if (keyEvent.getKeyCode() == android.view.KeyEvent.KEYCODE_DPAD_LEFT) {
                View focusedView = getActivity().getCurrentFocus();
                if (focusedView != null) {
                    if (focusedView.getId() == publisher.getId())
                        new Handler().post(new Runnable() {
                            @Override
                            public void run() {
                                channel.requestFocus();
                            }
                        });
                }
            }

        }
        // The base handling runs after this fragment's own handling.
        super.handleEvent(object);
    }
}
