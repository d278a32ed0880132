/*
 * Shows every live channel as a vertical list and focuses the channel whose id arrived in the
 * hosting activity's intent. It can also pad the list so the focused row scrolls to the middle of
 * the screen. loadData fetches the channels, stores them in MemoryShared and hands them to
 * loadDataToview, which numbers the rows and schedules focus and center lock. The enableCenterLock
 * flag is shared by a global layout listener, the delayed runnables and handleEvent. handleEvent
 * also refocuses a given channel, or the first visible row, on request.
 */
package com.mimenix.cltv.live.player.channels.schedule;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.mimenix.cltv.BaseFragment;
import com.mimenix.cltv.R;
import com.mimenix.cltv.event.DataEvent;
import com.mimenix.cltv.event.NotifyEvent;
import com.mimenix.cltv.model.Channel;
import com.mimenix.cltv.shared.MemoryShared;
import com.mimenix.cltv.util.UiUtil;
import com.mimenix.cltv.widget.CenterLockListener;
import com.vn.fa.adapter.multipleviewtype.VegaBindAdapter;
import com.vn.fa.base.model.VegaObject;
import com.vn.fa.net.RequestLoader;
import com.vn.fa.widget.RecyclerViewWrapper;

import java.util.List;

public class ChannelsFragment extends BaseFragment {
    public static final int LIMIT = 200;


    @BindView(R.id.list)
    RecyclerViewWrapper mRecycler;
    @BindView(R.id.center_indicator)
    TextView mCenterIndicator;
    /**
     * Id of the channel to focus; stays 0 when the intent has no extras or no CHANNEL_ID key.
     */
    private int channelId;

    private VegaBindAdapter mAdapter;
    /**
     * Read by the global layout listener on each layout pass to choose between padding the list
     * and removing the padding, so it must be set before the next layout.
     */
    private boolean enableCenterLock = false;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_channel_list;
    }



    @Override
    protected void initView(Bundle savedInstanceState) {
        mAdapter = new VegaBindAdapter();
        mRecycler.addItemDecoration(new TvPaddingTopItemDecoration());
        mRecycler.getRecyclerView().setScrollBarSize(0);
        mRecycler.getRecyclerView().setVerticalScrollBarEnabled(false);
        loadData();
        if (getActivity() != null && getActivity().getIntent() != null){
            Bundle extra = getActivity().getIntent().getExtras();
            if (extra != null){
                channelId = extra.getInt("CHANNEL_ID", 0);
            }
        }
    }

    /**
     * Returns the index of the first channel whose id matches, or 0 when either argument is null
     * or no id matches. Example: ids 5, 9, 12 and a channel with id 12 give 2.
     */
    private int getCurrentPos(List<Channel> list, Channel channel){
        int pos = 0;
        if (channel == null || list == null){
            return pos;
        }
        for (int i = 0; i < list.size(); i++){
            if (channel.getId() == list.get(i).getId()){
                return i;
            }
        }
        return pos;
    }

    private void loadDataToview(List<Channel> data){
        int pos = 0;
        int needfocus = 0;
        // The loop does not stop at a match, so if several channels share channelId the last one
        // is focused; with no match, row 0 is focused. Each channel also gets its index as its
        // position, which the row view compares against 2 and 3.
        for (Channel channel: data){
            if (channel.getId() == channelId){
                needfocus = pos;
            }
            channel.setDisPlayType(Channel.DisplayType.CHANNEL_ITEM_SELECT_PROGRAM);
            channel.setPosition(pos);
            pos ++;
        }
        mAdapter.clear();
        // A fresh adapter replaces the old one, so rows from an earlier load are not kept.
        mAdapter = new VegaBindAdapter();
        mAdapter.addAllDataObject(data);
        mRecycler.setAdapter(mAdapter);
        float scheduleViewHeight = getResources().getDimension(R.dimen.item_channel_select_program_height);
        // Runs on every layout pass of the indicator's view tree and reapplies or removes the
        // padding according to enableCenterLock, so a relayout keeps the list in the chosen mode.
        mCenterIndicator.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (mCenterIndicator != null && enableCenterLock) {
                    setUpCenterLock();
                }else {
                    disableCenterLock();
                }
            }
        });
        // Each load starts with no padding and the lock off; the delayed steps below turn the lock
        // back on when needed.
        mRecycler.getRecyclerView().setPadding(0, 0, 0, 0);
        enableCenterLock = false;
        final int focusPosition = needfocus;
        // Focus moves after 300 ms; the isAdded check drops the step if the fragment has been
        // detached by then.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isAdded()){
                    return;
                }
                UiUtil.focusToPosition1(mRecycler, focusPosition);
            }
        }, 300);

        // The lock is only turned on for rows 2 and later, 300 ms after the focus step. For
        // example, channelId at row 5 focuses row 5 at 300 ms and pads the list at 600 ms, while
        // row 1 stays unpadded.
        if (focusPosition >=2){
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isAdded()){
                        return;
                    }
                    enableCenterLock = true;
                    setUpCenterLock();
                }
            }, 600);
        }
    }
    private void loadData(){
        new RequestLoader.Builder()
                .api(api.tvAllChannel())
                .callback(new RequestLoader.CallBack<VegaObject<List<Channel>>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFinish(VegaObject<List<Channel>> object) {
                            // A null response or an empty list leaves both the cache and the shown
                            // list as they were; errors are ignored too.
                            if (object == null){
                                return;
                            }
                            List<Channel> data = object.getData();
                            if (data == null || data.size() <= 0){
                                return;
                            }
                            if (data != null && data.size() > 0){
                                MemoryShared.getDefault().setAllChannel(data);
                            }
                            loadDataToview(data);
                    }

                    @Override
                    public void onError(Throwable error) {

                    }
                }).container(this).build();
    }
    @Override
    public void handleEvent(Object event) {
        super.handleEvent(event);
        if (event instanceof DataEvent) {
            DataEvent dataEvent = (DataEvent) event;
            if (dataEvent != null && dataEvent.getType() == DataEvent.Type.LOAD_ALL_CHANNEL_SELECT_PROGRAM_NEED_FOCUS) {
                Channel channel = (Channel) dataEvent.getData();
                if (channel != null) {
                    // The position comes from the channel list cached by loadData, not from the
                    // adapter, and falls back to 0 if the channel is not found.
                    int pos = getCurrentPos(MemoryShared.getDefault().getAllChannel(),channel);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!isAdded()){
                                return;
                            }
                            UiUtil.focusToPosition1(mRecycler, pos);
                        }
                    }, 300);

                    if (pos >=2){
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!isAdded()){
                                    return;
                                }
                                enableCenterLock = true;
                                setUpCenterLock();
                            }
                        }, 600);
                    }
                }
            }
        }
        if (event instanceof NotifyEvent) {
            NotifyEvent notifyEvent = (NotifyEvent) event;
            if (notifyEvent.getType() == NotifyEvent.Type.CHANNEL_LIST_ENABLE_CENTER_LOCK){
                enableCenterLock = true;
                setUpCenterLock();
            }
            if (notifyEvent.getType() == NotifyEvent.Type.CHANNEL_LIST_DISABLE_CENTER_LOCK){
                enableCenterLock = false;
                disableCenterLock();
            }
            // After 500 ms, focus goes to the first visible row; the cast assumes the wrapped
            // RecyclerView uses a LinearLayoutManager.
            if (notifyEvent.getType() == NotifyEvent.Type.CHANNEL_NEED_FOCUS){
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isAdded() || mRecycler == null){
                            return;
                        }
                        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecycler.getRecyclerView().getLayoutManager();
                        int pos = layoutManager.findFirstVisibleItemPosition();
                        UiUtil.focusToPosition(mRecycler, pos);
                    }
                }, 500);

            }
        }

    }
    class TvPaddingTopItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Every row gets 2 pixels of space above it.
            outRect.top = 2;
        }
    }



    // Pads the list so the focused item can scroll to the vertical middle of the screen
    private void setUpCenterLock(){
        // Example: a 1080-pixel screen and 120-pixel rows give an offset of 540 - 60 = 480,
        // applied at top and bottom so even the first and last rows can reach the middle.
        // CenterLockListener gets the screen's center line, 540.
        int scheduleViewHeight = (int) getResources().getDimension(R.dimen.item_channel_select_program_height);
        int screenHeight = getActivity().getWindowManager().getDefaultDisplay().getHeight();
        int offset = screenHeight / 2 - scheduleViewHeight / 2;
        float headerHeight = getResources().getDimension(R.dimen.label_top_channel);
        int hpadding = (int)headerHeight / 2;
        mRecycler.getRecyclerView().setPadding(0, offset, 0, offset);
        mRecycler.getRecyclerView().setOnScrollListener(new CenterLockListener(screenHeight/2));
    }

    private void disableCenterLock(){
        if (mRecycler != null) {
            mRecycler.getRecyclerView().setPadding(0, 0, 0, 0);
        }
    }

}
