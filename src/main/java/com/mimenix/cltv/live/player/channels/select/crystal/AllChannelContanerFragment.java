/*
 * Shows one of two channel-list layouts, classic or crystal, chosen by the integer preference
 * ALL_CHANNEL_DISPLAY_MODE, and offers a button that switches between them. initView applies the
 * stored mode once. onSelectChange flips the mode, saves it, and relabels the button to offer the
 * other mode. handleEvent records the channel carried by LOAD_QUICK_CHANNEL events. When a channel
 * has been recorded, each toggle also posts a short delayed task that sends either that channel or
 * a focus request, depending on the mode that was just saved.
 */
package com.mimenix.cltv.live.player.channels.select.crystal;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.mimenix.cltv.BaseFragment;
import com.mimenix.cltv.R;
import com.mimenix.cltv.event.DataEvent;
import com.mimenix.cltv.event.FocusEvent;
import com.mimenix.cltv.model.Channel;
import com.vn.fa.base.util.SharedPrefsUtils;

public class AllChannelContanerFragment extends BaseFragment{
    @BindView(R.id.all_channel_classic)
    View classicView;
    @BindView(R.id.all_channel_crystal)
    View crystalView;
    @BindView(R.id.btn_select)
    Button btnSelect;

    /**
     * Created with no Looper argument, so its tasks run on the thread that constructs the
     * fragment.
     */
    private Handler handler = new Handler();
    /**
     * Keeps the pending delayed task so that a second click within the delay cancels it before
     * posting a new one.
     */
    private Runnable runnable = null;
    /**
     * Stays null until a LOAD_QUICK_CHANNEL event arrives, and while it is null a toggle posts no
     * follow-up task.
     */
    private Channel channel;

    @Override
    protected void initView(Bundle savedInstanceState) {

        // Any stored value other than 0 takes the crystal branch. The button text and icon always
        // name the mode the user would switch to, not the mode now shown.
        if (SharedPrefsUtils.getIntegerPreference(getActivity(), "ALL_CHANNEL_DISPLAY_MODE", 0) == 0) {
            classicView.setVisibility(View.VISIBLE);
            crystalView.setVisibility(View.GONE);
            btnSelect.setText(getResources().getString(R.string.txt_crystal_display));
            Drawable d = getResources().getDrawable(R.drawable.ic_crystal_style);
            // setCompoundDrawables draws using the drawable's own bounds, so without setBounds the
            // icon would be drawn at zero size.
            d.setBounds(0, 0, 40, 40);
            btnSelect.setCompoundDrawables(d, null, null, null);
        } else {
            classicView.setVisibility(View.GONE);
            crystalView.setVisibility(View.VISIBLE);
            btnSelect.setText(getResources().getString(R.string.txt_classic_display));
            Drawable d = getResources().getDrawable(R.drawable.ic_classic_style);
            d.setBounds(0, 0, 40, 40);
            btnSelect.setCompoundDrawables(d, null, null, null);
        }

        btnSelect.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

            }
        });
    }

    @OnClick(R.id.btn_select)
    public void onSelectChange() {

        // Only an exact 1 switches back to classic. A stored 0, or any other value, falls to the
        // else branch and is overwritten with 1.
        if (SharedPrefsUtils.getIntegerPreference(getActivity(), "ALL_CHANNEL_DISPLAY_MODE", 0) == 1) {
            classicView.setVisibility(View.VISIBLE);
            crystalView.setVisibility(View.GONE);
            SharedPrefsUtils.setIntegerPreference(getActivity(), "ALL_CHANNEL_DISPLAY_MODE", 0);

            btnSelect.setText(getResources().getString(R.string.txt_crystal_display));
            Drawable d = getResources().getDrawable(R.drawable.ic_crystal_style);
            d.setBounds(0, 0, 40, 40);
            btnSelect.setCompoundDrawables(d, null, null, null);
        } else {
            classicView.setVisibility(View.GONE);
            crystalView.setVisibility(View.VISIBLE);
            SharedPrefsUtils.setIntegerPreference(getActivity(), "ALL_CHANNEL_DISPLAY_MODE", 1);

            btnSelect.setText(getResources().getString(R.string.txt_classic_display));
            Drawable d = getResources().getDrawable(R.drawable.ic_classic_style);
            d.setBounds(0, 0, 40, 40);
            btnSelect.setCompoundDrawables(d, null, null, null);
        }

        if (channel != null) {
            if (runnable != null) {
                handler.removeCallbacks(runnable);
            }
            // The preference and the channel field are both read when the task runs, not when it
            // is posted. A LOAD_QUICK_CHANNEL event that arrives during the delay therefore
            // changes what is sent.
            runnable = new Runnable() {
                @Override
                public void run() {
                    if (!isAdded()) return; //fragment not attached to an activity

                    if (SharedPrefsUtils.getIntegerPreference(getActivity(), "ALL_CHANNEL_DISPLAY_MODE", 0) == 1) {
                        sendEvent(new DataEvent(DataEvent.Type.LOAD_QUICK_CHANNEL, channel));
                    } else {
                        sendEvent(new FocusEvent<String>(FocusEvent.Type.TV_ALL_CHANNEL_NEED_FOCUS, channel != null ? channel.getControl_key_code() : "0"));
                    }
                }
            };
            // For example, two clicks 50 ms apart leave only the second task, which fires 100 ms
            // after the second click.
            handler.postDelayed(runnable, 100);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_all_channel_contaner;
    }

    @Override
    public void handleEvent(Object data){
        super.handleEvent(data);
        if( data instanceof DataEvent) {
            DataEvent event = (DataEvent) data;
            if (event.getType() == DataEvent.Type.LOAD_QUICK_CHANNEL){
                channel = (Channel) event.getData();
            }
        }
    }
}
