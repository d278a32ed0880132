/*
 * Shows the clips of the current clip's season as a list and can keep the selected item centred on
 * an indicator. A LOAD_VIDEO_RELATE data event stores the clip, shows its season title and
 * requests that season's clips. A non-empty reply is tagged with position, list size and a playing
 * flag and placed in a new adapter, while an error or an empty reply sends NO_RELATE_VIDEO. Center
 * lock pads the list around the indicator's center and attaches a CenterLockListener; ENABLE and
 * DISABLE_CENTER_LOCK events switch it, and RELATE_NEED_FOCUS moves focus to a given clip and may
 * turn the lock on after a delay.
 */
package com.mimenix.cltv.vod.player;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.mimenix.cltv.BaseFragment;
import com.mimenix.cltv.R;
import com.mimenix.cltv.data.remote.ClTvRequestFactory;
import com.mimenix.cltv.event.DataEvent;
import com.mimenix.cltv.event.NotifyEvent;
import com.mimenix.cltv.model.Video;
import com.mimenix.cltv.util.UiUtil;
import com.mimenix.cltv.widget.CenterLockListener;
import com.vn.fa.adapter.multipleviewtype.VegaBindAdapter;
import com.vn.fa.base.data.net.FaRequest;
import com.vn.fa.base.model.VegaObjectList;
import com.vn.fa.widget.RecyclerViewWrapper;

import java.util.List;

public class RelateVideoFragment extends BaseFragment {

    @BindView(R.id.list)
    RecyclerViewWrapper mRecycler;
    @BindView(R.id.center_indicator)
    TextView mCenterIndicator;
    @BindView(R.id.txt_season)
    TextView txtSeason;
    public static final int LIMIT = 200;
    private Video currentClip;
    private VegaBindAdapter mAdapter;
    /**
     * Gates both the layout listener and the delayed lock in handleEvent; it is reset to false
     * after each new list until an event sets it again.
     */
    private boolean enableCenterLock = false;
    private ViewTreeObserver.OnGlobalLayoutListener mCenterLayoutListener;
    List<Video> listClip;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_relate_video;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mRecycler.getRecyclerView().setVerticalScrollBarEnabled(false);
        mRecycler.getRecyclerView().setScrollBarSize(0);
        txtSeason.setSelected(true);
    }


    private void loadDataToview(List<Video> videos) {
        mAdapter = new VegaBindAdapter();
        int pos = 0;
        for (Video video : videos) {
            video.setDisPlayType(Video.Type.CLIP_RELATE);
            video.setPosition(pos);
            video.setSizeList(videos.size());
            // Only the clip whose id equals the current clip's id is flagged as playing; positions
            // run from 0 to size-1 and every item gets the same list size.
            if (currentClip.getId() == video.getId()) video.setPlaying(true);
            pos++;
        }
        this.listClip = videos;
        mAdapter.clear();
        mAdapter.addAllDataObject((List) videos);
        mRecycler.setAdapter(mAdapter);
        int itemWidth = (int) getResources().getDimension(R.dimen.wide_large_image_card_height);
        // The previous listener is removed first, so reloading the list does not stack layout
        // listeners on the indicator.
        if (mCenterLayoutListener != null) {
            mCenterIndicator.getViewTreeObserver().removeOnGlobalLayoutListener(mCenterLayoutListener);
        }
        mCenterLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (mCenterIndicator != null) {
                    if (enableCenterLock) {
                        // Example: indicator left 100 and right 300 give a center of 200; with
                        // itemWidth 120 the top and bottom padding is 200 - 60 = 140.
                        int focusViewOffsetCenter = (mCenterIndicator.getLeft() + mCenterIndicator.getRight()) / 2;
                        int defPadding = focusViewOffsetCenter - itemWidth / 2;
                        mRecycler.getRecyclerView().setPadding(0, defPadding, 0, defPadding);
                        // This runs on every global layout while the lock is on, so the padding
                        // follows the indicator's bounds, and a new CenterLockListener replaces
                        // the scroll listener each time.
                        mRecycler.getRecyclerView().setOnScrollListener(new CenterLockListener(focusViewOffsetCenter));
                    }
                }
            }
        };
        mCenterIndicator.getViewTreeObserver().addOnGlobalLayoutListener(mCenterLayoutListener);
        // Because the flag is cleared here, the listener above changes nothing until
        // ENABLE_CENTER_LOCK or the delayed task for RELATE_NEED_FOCUS sets it again.
        enableCenterLock = false;
    }

    private void loadData(int id) {
        // Requests the path "<seasonId>/clips" with limit 200 and offset 0; no later page is
        // requested.
        ClTvRequestFactory.getInstance().getRequest(ClTvRequestFactory.ClTVRequestType.CLIP_IN_SEASON).addSubPath(id + "/clips").addParams("limit", LIMIT + "").addParams("offset", "0").dataType(new TypeToken<VegaObjectList<Video>>() {
        }.getType()).callBack(new FaRequest.RequestCallBack<VegaObjectList<Video>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onError(Throwable e) {
                sendEvent(new com.mimenix.cltv.event.NotifyEvent(NotifyEvent.Type.NO_RELATE_VIDEO));
            }

            @Override
            public void onFinish(VegaObjectList<Video> videoVegaObjectList) {
                // A null reply, a null list and an empty list all end like an error:
                // NO_RELATE_VIDEO is sent and the shown list is left as it is.
                if (videoVegaObjectList != null) {
                    List<Video> clips = videoVegaObjectList.getList();
                    if (clips != null && clips.size() > 0) {
                        loadDataToview(clips);
                    } else {
                        sendEvent(new com.mimenix.cltv.event.NotifyEvent(NotifyEvent.Type.NO_RELATE_VIDEO));
                    }
                } else {
                    sendEvent(new com.mimenix.cltv.event.NotifyEvent(NotifyEvent.Type.NO_RELATE_VIDEO));
                }
            }
        }).container(this).doRequest();
    }

    @Override
    public void handleEvent(Object event) {
        super.handleEvent(event);
        if (event instanceof DataEvent) {
            DataEvent eventData = (DataEvent) event;
            if (eventData != null && eventData.getType() == DataEvent.Type.LOAD_VIDEO_RELATE) {
                this.currentClip = (Video) eventData.getData();
                if (currentClip != null) {
                    txtSeason.setText(currentClip.getSeason_title());
                    loadData(currentClip.getSeason_id());
                }
            }
        }
        if (event instanceof NotifyEvent) {
            NotifyEvent eventData = (NotifyEvent) event;
            if (eventData.getType() == NotifyEvent.Type.ENABLE_CENTER_LOCK) {
                enableCenterLock = true;
                setUpCenterLock();
            }
            if (eventData.getType() == NotifyEvent.Type.DISABLE_CENTER_LOCK) {
                enableCenterLock = false;
                disableCenterLock();
            }
            if (eventData.getType() == NotifyEvent.Type.RELATE_NEED_FOCUS) {
                // Clearing the flag first means layouts before the delayed task below leave the
                // padding alone.
                enableCenterLock = false;
                currentClip = (Video) eventData.getPayLoad();
                // A clip that is not in the list, or a list not loaded yet, gives position 0.
                int pos = getCurrentPos(listClip, currentClip);
                // Focus moves after 100 ms, and isAdded skips the move if the fragment was
                // detached in the meantime.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isAdded()) {
                            UiUtil.focusToPosition1(mRecycler, pos);
                        }
                    }
                }, 100);
                // Example: a clip at position 5 is focused at 100 ms and the lock comes on at 600
                // ms; at position 0 or 1 the lock stays off.
                if(pos >= 2) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (isAdded()) {
                                enableCenterLock = true;
                                setUpCenterLock();
                            }
                        }
                    }, 600);
                }
            }
        }
    }

    private int getCurrentPos(List<Video> list, Video video) {
        if (video != null && list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (video.getId() == list.get(i).getId()) {
                    return i;
                }
            }
        }
        return 0;
    }


    /**
     * Adds a top offset equal to the grid padding dimension to each item, on top of the base
     * decoration's offsets.
     */
    class TvPaddingItemDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.top = (int) view.getContext().getResources().getDimension(R.dimen.defalut_item_grid_padding);
        }
    }

    /**
     * Uses the same arithmetic as the layout listener in loadDataToview, but applies it once, from
     * the indicator's current bounds.
     */
    private void setUpCenterLock() {
        int itemWidth = (int) getResources().getDimension(R.dimen.wide_large_image_card_height);
        int focusViewOffsetCenter = (mCenterIndicator.getLeft() + mCenterIndicator.getRight()) / 2;
        int defPadding = focusViewOffsetCenter - itemWidth / 2;
        mRecycler.getRecyclerView().setPadding(0, defPadding, 0, defPadding);
        mRecycler.getRecyclerView().setOnScrollListener(new CenterLockListener(focusViewOffsetCenter));

    }

    /**
     * Only the padding is cleared; the CenterLockListener set earlier stays attached to the
     * RecyclerView.
     */
    private void disableCenterLock() {
        mRecycler.getRecyclerView().setPadding(0, 0, 0, 0);
    }
}
