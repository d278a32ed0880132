/*
 * Loads every live channel, asks the favorites endpoint about the first channels in that list,
 * merges the favorite flags into the channels and shows them in a recycler list. loadData chains
 * the two requests. The channel response is stored in channelList before flatMap uses it to build
 * the favorites query, so onFinish can later read that same list. The merged list goes to
 * MemoryShared and to loadDataToview, which keeps one adapter across reloads. handleEvent reacts
 * to bus events by moving focus to a channel matched by its control key code, or by reloading
 * everything.
 */
package com.mimenix.cltv.live.player.channels.select.classic;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mimenix.cltv.BaseFragment;
import com.mimenix.cltv.R;
import com.mimenix.cltv.data.remote.BaseRequest;
import com.mimenix.cltv.data.remote.ClTvRequestFactory;
import com.mimenix.cltv.event.FocusEvent;
import com.mimenix.cltv.event.NotifyEvent;
import com.mimenix.cltv.model.Channel;
import com.mimenix.cltv.model.Stub;
import com.mimenix.cltv.model.Suggest;
import com.mimenix.cltv.model.Type;
import com.mimenix.cltv.shared.MemoryShared;
import com.mimenix.cltv.util.UiUtil;
import com.mimenix.cltv.widget.LeftPaddingDecoration;
import com.vn.fa.adapter.multipleviewtype.VegaBindAdapter;
import com.vn.fa.base.data.net.FaRequest;
import com.vn.fa.base.model.VegaObject;
import com.vn.fa.widget.RecyclerViewWrapper;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class AllChannelFragment extends BaseFragment {

    @BindView(R.id.channel_label)
    TextView txtLabel;

    @BindView(R.id.list)
    RecyclerViewWrapper mRecycler;

    private VegaBindAdapter mAdapter;

    /**
     * Last channel list received from the all-channel request; it is written inside the request
     * chain and read by onFinish and getCurrentPosChannel, and stays null until the first response
     * arrives.
     */
    private List<Channel> channelList;

    @Override
    protected void initView(Bundle savedInstanceState) {
        mRecycler.addItemDecoration(new LeftPaddingDecoration());
        // Scroll bars are sized to zero and disabled on the inner RecyclerView, and the first load
        // starts right after the views are set up.
        mRecycler.getRecyclerView().setScrollBarSize(0);
        mRecycler.getRecyclerView().setHorizontalScrollBarEnabled(false);
        mRecycler.getRecyclerView().setVerticalScrollBarEnabled(false);
        loadData();
    }

    /**
     * Marks each channel for the all-channel item layout before handing the list to the adapter.
     * The first call creates and attaches the adapter; later calls clear and refill the same one,
     * so the recycler never gets a second adapter.
     */
    private void loadDataToview(List<Channel> channelList) {
        for (Channel channel : channelList) {
            channel.setDisPlayType(Channel.DisplayType.ALL_CHANNEL_ITEM);
        }
        if (mAdapter == null) {
            mAdapter = new VegaBindAdapter();
            mAdapter.addAllDataObject(channelList);
            mRecycler.setAdapter(mAdapter);
        } else {
            mAdapter.clear();
            mAdapter.addAllDataObject(channelList);
        }
    }

    /**
     * Builds the JSON for the favorites query as a list of Stub entries typed LIVE_CHANNEL. The
     * counter is checked after each add, so at most 22 channels are sent: at i = 21 the 22nd stub
     * is added, then 21 > 20 breaks. A null or empty list gives the JSON of an empty list.
     */
    private String getParams(List<Channel> channelList) {
        List<Stub> contents = new ArrayList<>();
        if (channelList != null && channelList.size() > 0) {
            int i = 0;
            for (Channel channel : channelList) {
                contents.add(new Stub(channel.getId(), Type.LIVE_CHANNEL));
                if (i > 20) {
                    break;
                }
                i++;
            }
        }
        Gson gson = new Gson();
        return gson.toJson(contents);
    }

    /**
     * Linear search for the suggest with a matching id; a channel that is missing from the
     * favorites answer gets 0.
     */
    private int getFavorite(int id, List<Suggest> suggests) {
        for (Suggest suggest : suggests) {
            if (suggest.getId() == id) {
                return suggest.getIs_favorited();
            }
        }
        return 0;
    }

    private void loadData() {
        // Keeps the full channel response in the field, because flatMap replaces the stream value
        // with the favorites response.
        Consumer<VegaObject<List<Channel>>> getAllChannelData = new Consumer<VegaObject<List<Channel>>>() {
            @Override
            public void accept(VegaObject<List<Channel>> vegaObject) throws Exception {
                channelList = vegaObject.getData();
            }
        };

        BaseRequest requestAllChannel = ClTvRequestFactory.getInstance().getRequest(ClTvRequestFactory.ClTVRequestType.ALL_LIVE_CHANNEL);
        requestAllChannel.dataType(new TypeToken<VegaObject<List<Channel>>>() {
        }.getType());

        BaseRequest requestFavorite = ClTvRequestFactory.getInstance().getRequest(ClTvRequestFactory.ClTVRequestType.FAV_CHANNEL);
        requestFavorite.dataType(new TypeToken<VegaObject<List<Suggest>>>() {
        }.getType());

        // The favorites request runs only after the channel list has arrived, and its contents
        // parameter is built from that list. The callback receives only the favorites result.
        new BaseRequest()
                .api(requestAllChannel.getApi()
                        .doOnNext(getAllChannelData)
                        .flatMap(new Function<VegaObject<List<Channel>>, ObservableSource<VegaObject<List<Suggest>>>>() {
                            @Override
                            public ObservableSource<VegaObject<List<Suggest>>> apply(VegaObject<List<Channel>> allChannelResult) throws Exception {
                                return (ObservableSource<VegaObject<List<Suggest>>>) requestFavorite
                                        .addParams("contents", getParams(allChannelResult.getData())).getApi();
                            }
                        })
                ).callBack(new FaRequest.RequestCallBack<VegaObject<List<Suggest>>>() {
            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                showToastMessage(getString(R.string.api_error));
                hideLoading();
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onFinish(VegaObject<List<Suggest>> result) {
                hideLoading();
                if (result != null) {
                    List<Suggest> suggests = result.getData();
                    // When either list is empty, the channels are still stored and shown without
                    // favorite flags. If there are no channels at all, nothing is stored and the
                    // view is left untouched.
                    if (channelList == null || suggests == null || suggests.size() <= 0 || channelList.size() <= 0) {
                        if (channelList == null || channelList.size() <= 0) {
                            return;
                        }
                        MemoryShared.getDefault().setAllChannel(channelList);
                        loadDataToview(channelList);
                    } else {
                        // Copies each channel's favorite flag from its matching suggest. Each
                        // channel does a full scan of the suggests, so the cost is channels ×
                        // suggests.
                        for (int i = 0; i < channelList.size(); i++) {
                            Channel channel = channelList.get(i);
                            channel.setIs_favorite(getFavorite(channel.getId(), suggests));
                        }
                        MemoryShared.getDefault().setAllChannel(channelList);
                        loadDataToview(channelList);
                    }
                }
            }

        }).container(this)
                .doRequest();
    }


    @Override
    public void handleEvent(Object event) {
        super.handleEvent(event);
        if (event instanceof FocusEvent) {
            FocusEvent focusEvent = (FocusEvent) event;
            // The event data serves both as the label text and as the control key code to look up.
            // Focus goes to that channel's index, or to index 0 when no channel matches.
            if (focusEvent.getType() == FocusEvent.Type.TV_ALL_CHANNEL_NEED_FOCUS) {
                if (focusEvent.getData() != null) {
                    txtLabel.setText((CharSequence) focusEvent.getData());
                }
                int position = getCurrentPosChannel((String) focusEvent.getData());
                UiUtil.focusToPosition1(mRecycler, position);
            }
        }
        if (event instanceof NotifyEvent) {
            NotifyEvent notifyEvent = (NotifyEvent) event;
            if (notifyEvent.getType() == NotifyEvent.Type.REFRESH_ALL_CHANNEL) {
                // A reload re-runs both requests, and loadDataToview then refills the existing
                // adapter.
                loadData();
            }
        }
    }

    /**
     * Counts while scanning and returns the index of the first channel whose control key code
     * equals the given one. It returns 0 when the list is empty or nothing matches, so an unknown
     * code focuses the first item.
     */
    private int getCurrentPosChannel(String controlKeyCode) {
        int result = 0;
        if (channelList == null || channelList.size() == 0) {
            return result;
        }

        for (Channel channel : channelList) {
            if (channel.getControl_key_code().equals(controlKeyCode)) {
                return result;
            }
            result++;
        }
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tv_all_channel;
    }

}
