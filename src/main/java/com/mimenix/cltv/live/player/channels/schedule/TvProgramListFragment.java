/*
 * Shows the program schedule of one channel as a horizontal list that can be padded so a program
 * sits under the center indicator. The list stays empty until handleEvent gets a LOAD_LIST_PROGRAM
 * DataEvent, which the channel rows send when focused. loadData then requests that channel's
 * schedule, and loadDataToview fills the reused adapter. The enableCenterLock flag, set by
 * NotifyEvents, decides in the shared layout listener whether padding is applied or removed.
 */
package com.mimenix.cltv.live.player.channels.schedule;

import android.os.Bundle;
import android.os.Handler;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.mimenix.cltv.BaseFragment;
import com.mimenix.cltv.R;
import com.mimenix.cltv.data.remote.ClTvRequestFactory;
import com.mimenix.cltv.event.DataEvent;
import com.mimenix.cltv.event.NotifyEvent;
import com.mimenix.cltv.model.Channel;
import com.mimenix.cltv.model.TvProgram;
import com.mimenix.cltv.util.UiUtil;
import com.mimenix.cltv.widget.CenterLockListener;
import com.vn.fa.adapter.multipleviewtype.VegaBindAdapter;
import com.vn.fa.base.data.net.FaRequest;
import com.vn.fa.base.model.VegaObject;
import com.vn.fa.widget.RecyclerViewWrapper;

import java.util.List;

public class TvProgramListFragment extends BaseFragment {


    public static final int LIMIT = 200;
    @BindView(R.id.list)
    RecyclerViewWrapper mRecycler;
    @BindView(R.id.center_indicator)
    TextView mCenterIndicator;

    private VegaBindAdapter mAdapter;
    private boolean enableCenterLock = false;
    /**
     * Channel of the most recent request; responses for any other channel are dropped.
     */
    private Channel mLatestChannel;
    /**
     * Held in a field so the same instance can be removed before it is added again, which keeps a
     * single registration however many loads happen.
     */
    private final ViewTreeObserver.OnGlobalLayoutListener mCenterLockLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            if (mCenterIndicator != null && enableCenterLock) {
                setUpCenterLock();
            }else {
                disableCenterLock();
            }
        }
    };
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_channel_schedule_list;
    }



    @Override
    protected void initView(Bundle savedInstanceState) {
        mAdapter = new VegaBindAdapter();
        mRecycler.getRecyclerView().setScrollBarSize(0);
    }

    private void loadDataToview(List<TvProgram> data){
        int pos = 0;

        // Each program learns its index and the list size, for example positions 0 to 3 with size
        // 4.
        for (TvProgram program: data){
            program.setTypex(TvProgram.Type.LIST_CHANNEL_SCHEDULE);
            program.setPosition(pos);
            program.setSize(data.size());
            pos ++;
        }
        mAdapter.clear();
        mAdapter.addAllDataObject(data);
        mRecycler.setAdapter(mAdapter);
        float scheduleViewHeight = getResources().getDimension(R.dimen.item_program_width);
        mCenterIndicator.getViewTreeObserver().removeOnGlobalLayoutListener(mCenterLockLayoutListener);
        mCenterIndicator.getViewTreeObserver().addOnGlobalLayoutListener(mCenterLockLayoutListener);
        // After each load the lock is off, so the next layout pass removes the padding until an
        // enable event arrives.
        enableCenterLock = false;
    }
    private void loadData(final Channel channel){
        mLatestChannel = channel;
        ClTvRequestFactory.getInstance().getRequest(ClTvRequestFactory.ClTVRequestType.LIVE_SHEDULE)
                .dataType(new TypeToken<VegaObject<List<TvProgram>>>(){}.getType())
                .addParams("live_channel_id", channel.getId()+"")
                .callBack(new FaRequest.RequestCallBack<VegaObject<List<TvProgram>>>() {
                    @Override
                    public void onFinish(VegaObject<List<TvProgram>> object) {
                        // Compares references. If focus moved from channel A to channel B before
                        // A's schedule arrived, A's response finds mLatestChannel set to B and is
                        // ignored, so an older reply cannot overwrite the newer list.
                        if (channel != mLatestChannel) {
                            return;
                        }
                        // A null response or an empty schedule leaves the previous channel's
                        // programs on screen.
                        if (object == null) {
                            return;
                        }
                        List<TvProgram> data = object.getData();
                        if (data == null || data.size() <= 0) {
                            return;
                        }
                        loadDataToview(data);
                    }
                    @Override
                    public void onError(Throwable error) {
                    }

                    @Override
                    public void onStart() {
                    }
                }).container(this).doRequest();
    }

    @Override
    public void handleEvent(Object event) {
        super.handleEvent(event);
        if (event instanceof DataEvent) {
            DataEvent dataEvent = (DataEvent) event;
            if (dataEvent != null && dataEvent.getType() == DataEvent.Type.LOAD_LIST_PROGRAM) {
                Channel channel = (Channel) dataEvent.getData();
                if (channel != null) {
                    loadData(channel);
                }
            }
        }
        if (event instanceof NotifyEvent) {
            NotifyEvent notifyEvent = (NotifyEvent) event;
            if (notifyEvent.getType() == NotifyEvent.Type.PROGRAM_LIST_ENABLE_CENTER_LOCK){
                enableCenterLock = true;
                setUpCenterLock();
            }
            if (notifyEvent.getType() == NotifyEvent.Type.PROGRAM_LIST_DISABLE_CENTER_LOCK){
                enableCenterLock = false;
                disableCenterLock();
            }
            // After 500 ms, focus goes to the first visible program; the cast assumes a
            // LinearLayoutManager.
            if (notifyEvent.getType() == NotifyEvent.Type.RELATE_NEED_FOCUS){
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecycler.getRecyclerView().getLayoutManager();
                        int pos = layoutManager.findFirstVisibleItemPosition();
                        UiUtil.focusToPosition(mRecycler, pos);
                    }
                }, 500);

            }
        }

    }

    private void setUpCenterLock(){
        // Centers a program under the indicator. Example: an indicator spanning x 600 to 680 has
        // center 640; with 200-pixel programs the offset is 640 - 100 = 540 on both sides, and
        // CenterLockListener is given 640. The values come from the laid-out indicator, which is
        // why the layout listener reapplies them.
        int scheduleViewWidth = (int) getResources().getDimension(R.dimen.item_program_width);
        int indicatorCenter = (mCenterIndicator.getLeft() + mCenterIndicator.getRight()) / 2;
        int offset = indicatorCenter - scheduleViewWidth / 2;
        mRecycler.getRecyclerView().setPadding(offset, 0, offset, 0);
        mRecycler.getRecyclerView().setOnScrollListener(new CenterLockListener(indicatorCenter));
    }

    private void disableCenterLock(){
        mRecycler.getRecyclerView().setPadding(0, 0, 0, 0);
    }
}
