/*
 * Shows the live channels of a chosen menu as a vertical list, with each channel annotated with
 * its current program. A LOAD_LIST_CHANNEL DataEvent passes a Menu and a left id to loadData.
 * loadData picks a channel request, chains a current-program request keyed by the returned channel
 * ids, merges the programs into the channels and hands the list to loadDataToview, which builds a
 * fresh adapter. A generation counter drops results from loads that a newer one has replaced.
 * NotifyEvents switch a center-lock mode on or off; in that mode padding lets the middle card rest
 * at the screen's vertical centre.
 */
package com.mimenix.cltv.live.player.channels.select.crystal;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.mimenix.cltv.BaseFragment;
import com.mimenix.cltv.R;
import com.mimenix.cltv.cards.models.MenuHeaderItem;
import com.mimenix.cltv.data.remote.BaseRequest;
import com.mimenix.cltv.data.remote.ClTvRequestFactory;
import com.mimenix.cltv.event.DataEvent;
import com.mimenix.cltv.event.NotifyEvent;
import com.mimenix.cltv.model.Channel;
import com.mimenix.cltv.model.Menu;
import com.mimenix.cltv.model.TvProgram;
import com.mimenix.cltv.shared.MemoryShared;
import com.mimenix.cltv.util.UiUtil;
import com.mimenix.cltv.widget.CenterLockListener;
import com.vn.fa.adapter.multipleviewtype.CircularAdapter;
import com.vn.fa.adapter.multipleviewtype.VegaBindAdapter;
import com.vn.fa.base.data.cache.CacheType;
import com.vn.fa.base.data.net.FaRequest;
import com.vn.fa.base.model.VegaObject;
import com.vn.fa.base.util.FaLog;
import com.vn.fa.widget.RecyclerViewWrapper;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class ChannelListFragment extends BaseFragment {
    /**
     * Sent as the page size, with offset 0, for menu and favourite requests only; the all-channel
     * request carries no limit.
     */
    public static final int LIMIT = 200;
    @BindView(R.id.list)
    RecyclerViewWrapper mRecycler;
    @BindView(R.id.center_indicator)
    TextView mCenterIndicator;
    private VegaBindAdapter mAdapter;
    /**
     * Taken from the event's second payload and stamped onto every channel when the list is
     * filled.
     */
    private int leftId;
    /**
     * Read by the global layout listener on every layout pass, so it decides whether center-lock
     * padding is reapplied or cleared.
     */
    private boolean enableCenterLock = false;
    /**
     * Holds the channel list from the latest load's channel response until the program response
     * arrives, because the chained observable emits only programs.
     */
    private List<Channel> tmpChannels = new ArrayList<>();
    /**
     * Set by loadData for the current menu; only the all-channel list gets auto-focus on the
     * current channel.
     */
    private boolean isAllChannel = true;
    /**
     * Kept so it can be removed before a new one is added; without that, every reload would stack
     * another listener on the indicator.
     */
    private ViewTreeObserver.OnGlobalLayoutListener centerLockLayoutListener;
    /**
     * Incremented by each loadData and compared by that load's callbacks; volatile so the new
     * value is seen by callbacks reading it on other threads.
     */
    private volatile int loadGeneration;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_channel_list;
    }

    @Override
    protected void initView(Bundle savedInstances) {
        // Not attached to the list here; it only gives loadDataToview a non-null adapter to clear
        // the first time.
        mAdapter = new CircularAdapter();
        mRecycler.addItemDecoration(new TvPaddingTopItemDecoration());
        mRecycler.getRecyclerView().setHorizontalScrollBarEnabled(false);
        mRecycler.getRecyclerView().setVerticalScrollBarEnabled(false);
        mRecycler.getRecyclerView().setScrollBarSize(0);
    }

    /**
     * Mutates the given channels in place, e.g. three channels get positions 0, 1, 2 and size 3,
     * so a list passed from MemoryShared is changed there too. It then swaps in a new adapter and
     * re-arms center lock off.
     */
    private void loadDataToview(List<Channel> channels) {
        int count = 0;
        for (Channel ch : channels) {
            ch.setDisPlayType(Channel.DisplayType.CHANNEL_ITEM_QUICK_SELECT);
            ch.setPosition(count);
            ch.setLeftId(leftId);
            ch.setSize(channels.size());
            count++;
        }
        mAdapter.clear();
        mAdapter = new VegaBindAdapter();
        mAdapter.addAllDataObject(channels);

        mRecycler.setAdapter(mAdapter);
        int cartHeight = (int) getResources().getDimension(R.dimen.wide_large_image_card_height);

        // Detach the listener from the previous fill before registering a new one.
        if (centerLockLayoutListener != null) {
            mCenterIndicator.getViewTreeObserver().removeOnGlobalLayoutListener(centerLockLayoutListener);
        }
        centerLockLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // With the lock enabled this recomputes the screen-based padding on each layout;
                // otherwise it zeroes the padding.
                if (mCenterIndicator != null && enableCenterLock) {
                    FaLog.e("onGlobalLayout " + enableCenterLock);
                    setUpCenterLock();
                } else {
                    disableCenterLock();
                }
            }
        };
        mCenterIndicator.getViewTreeObserver().addOnGlobalLayoutListener(centerLockLayoutListener);
        mRecycler.getRecyclerView().setPadding(0, 0, 0, 0);
        // Each fill starts unlocked; the delayed task below or a NotifyEvent turns the lock back
        // on.
        enableCenterLock = false;
        // Auto-focus the current channel in the all-channel list
        if (isAllChannel && MemoryShared.getDefault().isAllChannelAutoFocus()) {
            // Falls back to 0 when the current channel is not in the cached all-channel list.
            int pos = getCurrentPos(MemoryShared.getDefault().getAllChannel(), MemoryShared.getDefault().getCurrentChannel());
            // Focus is posted 300 ms after the new adapter is set; isAdded skips it if the
            // fragment has been detached since, and clearing the flag makes the auto-focus happen
            // once.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isAdded()) {
                        UiUtil.focusToPosition1(mRecycler, pos);
                        MemoryShared.getDefault().setAllChannelAutoFocus(false);
                    }
                }
            }, 300);

            // Center lock is enabled at 600 ms, after the 300 ms focus, and only for positions 2
            // and up; positions 0 and 1 leave the list unpadded.
            if (pos >= 2) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isAdded()) {
                            FaLog.e("Pos " + pos);
                            enableCenterLock = true;
                            setUpCenterLock();
                        }
                    }
                }, 600);

            }
        }
    }

    private void loadData(Menu data) {

        // Captured per call so later responses can tell whether this load is still the newest.
        final int generation = ++loadGeneration;
        // Stores the channels only if no newer load has started, so a late response cannot
        // overwrite a newer list.
        Consumer<VegaObject<List<Channel>>> doOnNextChannels = response -> {
            if (generation == loadGeneration) {
                tmpChannels = response.getData();
            }
        };

        //Retrieve Data first
        BaseRequest liveChannelSub = (BaseRequest) ClTvRequestFactory.getInstance().getRequest(ClTvRequestFactory.ClTVRequestType.LIVE_CHANNEL_LIST)
                .cache(true)
                .cacheType(CacheType.CACHE_FIRST)
                .dataType(new TypeToken<VegaObject<List<Channel>>>() {
                }.getType())
                .addSubPath(data.getId() + "/contents")
                .addParams("limit", LIMIT + "")
                .addParams("offset", "0");

        // All-channel uses its own request with no sub path or paging. Any cached all-channel list
        // is shown at once while the request runs.
        if (data.getMenuType() == Menu.MenuType.ALL_CHANNEL) {

            liveChannelSub = (BaseRequest) ClTvRequestFactory.getInstance().getRequest(ClTvRequestFactory.ClTVRequestType.ALL_CHANNEL)
                    .cache(true)
                    .cacheType(CacheType.CACHE_FIRST)
                    .dataType(new TypeToken<VegaObject<List<Channel>>>() {
                    }.getType());

            if (MemoryShared.getDefault().getAllChannel() != null && MemoryShared.getDefault().getAllChannel().size() > 0) {
                loadDataToview(MemoryShared.getDefault().getAllChannel());
            }
            isAllChannel = true;

        } else {
            isAllChannel = false;
        }
        //Favorites
        if (data.getMenuType() == Menu.MenuType.FAVOURITE_CHANNEL) {
            // Checked after the all-channel branch, so for favourites this request replaces the
            // menu-contents request built above.
            liveChannelSub = (BaseRequest) ClTvRequestFactory.getInstance().getRequest(ClTvRequestFactory.ClTVRequestType.FAV_CHANNELS)
                    .cache(true)
                    .cacheType(CacheType.CACHE_FIRST)
                    .dataType(new TypeToken<VegaObject<List<Channel>>>() {
                    }.getType())
                    .addParams("type", MenuHeaderItem.Type.LIVE_CHANNEL.toString())
                    .addParams("limit", LIMIT + "")
                    .addParams("offset", "0");
        }

        // Its live_channel_ids parameter is added only inside the flatMap below, once the channel
        // ids are known.
        BaseRequest liveTvCurrentProgram = (BaseRequest) ClTvRequestFactory.getInstance().getRequest(ClTvRequestFactory.ClTVRequestType.LIVE_CURRENT_PROGRAM)
                .cache(true)
                .cacheType(CacheType.CACHE_FIRST)
                .dataType(new TypeToken<VegaObject<List<TvProgram>>>() {
                }.getType());

        // Channel response → doOnNext stores the channels → flatMap adds the comma-joined ids to
        // the program request and subscribes to it; downstream sees only the program list.
        Observable<VegaObject<List<TvProgram>>> flatMap = liveChannelSub.getApi().doOnNext(doOnNextChannels)
                .flatMap(response -> liveTvCurrentProgram.addParams("live_channel_ids", buildParams((VegaObject) response)).getApi());
        // Wraps the composed observable in a BaseRequest so the callback and fragment container
        // apply to the whole chain.
        BaseRequest currentProgramBaseReq = new BaseRequest()
                .cache(true)
                .cacheType(CacheType.CACHE_FIRST)
                .api(flatMap);


        currentProgramBaseReq.callBack(new FaRequest.RequestCallBack<VegaObject<List<TvProgram>>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish(VegaObject<List<TvProgram>> body) {
                // A newer load has started; drop this result.
                if (generation != loadGeneration) {
                    return;
                }
                // Empty programs show the channels without them. Programs with no channels leave
                // the view unchanged.
                if (body != null) {
                    List<TvProgram> programs = body.getData();
                    if (programs != null && programs.size() > 0) {
                        if (tmpChannels != null && tmpChannels.size() > 0) {
                            // Programs are merged only when channels arrived; for all-channel the
                            // merged list also replaces the shared cache.
                            tmpChannels = mergeChannel(tmpChannels, programs);
                            if (data.getMenuType() == Menu.MenuType.ALL_CHANNEL) {
                                MemoryShared.getDefault().setAllChannel(tmpChannels);
                            }
                            loadDataToview(tmpChannels);
                        }
                    } else {
                        //From Server - Not have program
                        loadDataToview(tmpChannels != null ? tmpChannels : new ArrayList<>());
                    }
                }
            }

            @Override
            public void onError(Throwable error) {
                // On failure, channels are shown without programs only if the channel response
                // arrived first; otherwise the view is left as is.
                if (generation != loadGeneration) {
                    return;
                }
                //From Server - Error
                if (tmpChannels != null && tmpChannels.size() > 0) {
                    loadDataToview(tmpChannels);
                }
            }
        }).container(this).doRequest();

    }

    /**
     * Returns the same list, mutated. When several programs share a channel id, the last one in
     * the list wins; channels with no match keep whatever current program they had.
     */
    private List<Channel> mergeChannel(List<Channel> channels, List<TvProgram> programs) {
        for (Channel ch : channels) {

            for (TvProgram program : programs) {

                if (program.getLive_channel_id() == ch.getId()) {
                    ch.setCurrentProgram(program);
                }

            }

        }
        return channels;
    }

    /**
     * Joins channel ids with commas, e.g. ids 7, 12, 30 give "7,12,30"; null data or an empty list
     * gives "".
     */
    private String buildParams(VegaObject<List<Channel>> data) {
        String params = "";
        if (data != null) {
            List<Channel> list = data.getData();
            if (list != null && list.size() > 0) {
                for (Channel channel : list) {
                    if (params.length() == 0) {
                        params += channel.getId();
                    } else {
                        params += "," + channel.getId();
                    }
                }
            }
        }
        return params;
    }

    @Override
    public void handleEvent(Object o) {
        super.handleEvent(o);
        if (o instanceof DataEvent) {
            DataEvent event = (DataEvent) o;
            // getData2 must be an Integer, since a null would throw on unboxing; leftId is updated
            // even when the menu is null and no load follows.
            if (event != null && event.getType() == DataEvent.Type.LOAD_LIST_CHANNEL) {
                enableCenterLock = false;
                Menu data = (Menu) event.getData();
                leftId = (Integer) event.getData2();
                if (data != null) {
                    loadData(data);
                }
            }
        }


        if (o instanceof NotifyEvent) {
            NotifyEvent event = (NotifyEvent) o;
            // Turns the lock on for later layout passes and applies it at once.
            if (event.getType() == NotifyEvent.Type.CHANNEL_LIST_ENABLE_CENTER_LOCK) {
                enableCenterLock = true;
                FaLog.e("CHANNEL_LIST_ENABLE_CENTER_LOCK " + enableCenterLock);
                setUpCenterLock();
            }

            if (event.getType() == NotifyEvent.Type.CHANNEL_LIST_DISABLE_CENTER_LOCK) {
                enableCenterLock = false;
                disableCenterLock();
            }
            // After 500 ms, moves focus to the first visible row.
            if (event.getType() == NotifyEvent.Type.RELATE_NEED_FOCUS) {
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        LinearLayoutManager manager = (LinearLayoutManager) mRecycler.getRecyclerView().getLayoutManager();
                        int startPosition = manager.findFirstVisibleItemPosition();

                        UiUtil.focusToPosition(mRecycler, startPosition);
                    }
                }, 500);

            }
        }
    }

    /**
     * Pads top and bottom by half the screen height minus half a card, so the first and last cards
     * can scroll to the centre. E.g. screen 1080, card 300: centerY 540, padding 390, card spans
     * 390–690. It then sets a CenterLockListener on centerY.
     */
    private void setUpCenterLock() {
        FaLog.e("Center Log");
        //Center lock
        int cartHeight = (int) getResources().getDimension(R.dimen.wide_large_image_card_height);
        int centerY = getActivity().getWindowManager().getDefaultDisplay().getHeight() / 2;
        int maxSize = (centerY - cartHeight / 2);
        mRecycler.getRecyclerView().setPadding(0, maxSize, 0, maxSize);
        mRecycler.getRecyclerView().setOnScrollListener(new CenterLockListener(centerY));
    }

    private void disableCenterLock() {
        mRecycler.getRecyclerView().setPadding(0, 0, 0, 0);
    }

    /**
     * @return index of the given channel in the list, or 0 if it is not found
     */
    private int getCurrentPos(List<Channel> channels, Channel selectedItem) {
        // Matches by id and returns the first hit. Null inputs or no match give 0, the same value
        // as a match at index 0.
        if (selectedItem != null && channels != null) {
            for (int i = 0; i < channels.size(); i++) {
                if (selectedItem.getId() == channels.get(i).getId()) {
                    return i;
                }
            }
        }
        return 0;
    }

    /**
     * Gives every item a 5-pixel top gap; the value is raw pixels, not dp.
     */
    class TvPaddingTopItemDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.top = 5;
        }
    }

}
