/*
 * Fills the right quick-select list with the channels of the menu chosen in the left menu, which
 * arrives in a LOAD_LIST_CHANNEL event. handleEvent stores that menu and the left id. loadData
 * then either reuses the per-menu caches or chains a channel request into a current-program
 * request for those channel ids. mergeChannel attaches each channel's current program, and
 * loadDataToview tags the channels, rebuilds the adapter and restores focus. State is shared with
 * other screens through static fields in Utils (last menu, focus flags and positions, loadAll,
 * tmpChannels) and through MemoryShared.
 */
package com.mimenix.cltv.live.player.channels.select.crystal;

import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.com.tvrecyclerview.TvRecyclerView;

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
import com.mimenix.cltv.util.Utils;
import com.vn.fa.adapter.multipleviewtype.CircularAdapter;
import com.vn.fa.adapter.multipleviewtype.VegaBindAdapter;
import com.vn.fa.base.data.cache.CacheType;
import com.vn.fa.base.data.net.FaRequest;
import com.vn.fa.base.model.VegaObject;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

/**
 * Right-hand quick-select list showing the channels of the menu entry picked in the left menu.
 * Channel lists and current programs are cached per menu in Utils.channelsByMenu and
 * Utils.currentProgramsByMenu, keyed by menu id followed by menu type.
 */
public class ChannelListFragmentx extends BaseFragment {

    /**
     * Sent as the limit parameter, with offset 0, for menu-content and favourite requests, so only
     * the first page of up to this many items is requested.
     */
    public static final int LIMIT = 200;

    @BindView(R.id.tv_recycler_view)
    TvRecyclerView mRecycler;

    private VegaBindAdapter mAdapter;
    private boolean isAllChannel = true;
    /**
     * Taken from the event's second data value and copied into every shown channel by
     * loadDataToview.
     */
    private int leftId;
    @Override
    protected void initView(Bundle savedInstanceState) {

        // A one-column vertical grid behaves as a plain list; because GridLayoutManager extends
        // LinearLayoutManager, the cast in handleEvent works.
        final GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 1);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        layoutManager.supportsPredictiveItemAnimations();

        mRecycler.setLayoutManager(layoutManager);
        // loadDataToview clears this adapter and replaces it with a VegaBindAdapter on every load.
        mAdapter = new CircularAdapter();
        mRecycler.addItemDecoration(new TvPaddingTopItemDecoration());
    }

    /**
     * Each channel is tagged with its index, the list size and leftId so its item view knows where
     * it sits; for example, 3 channels get positions 0, 1 and 2, each with size 3.
     */
    private void loadDataToview(List<Channel> channels) {

        int pos = 0;
        for (Channel channel : channels) {
            channel.setDisPlayType(Channel.DisplayType.CHANNEL_ITEM_QUICK_SELECT);
            channel.setPosition(pos);
            channel.setLeftId(leftId);
            channel.setSize(channels.size());
            pos++;
        }

        mAdapter.clear();
        mAdapter = new VegaBindAdapter();
        mAdapter.addAllDataObject(channels);
        mRecycler.setAdapter(mAdapter);

        getResources().getDimension(R.dimen.wide_large_image_card_height);
        mRecycler.setPadding(0,0,0,0);

        // Index of the playing channel within the shown list, or 0 when it is missing or not
        // found.
        int post = getCurrentPos(channels, MemoryShared.getDefault().getCurrentChannel());

        // Focus is moved only when Utils.channelFocus is set and the fragment is attached. With
        // posMenu 2 and posChan 5, row 5 is focused; if either is 0, the playing channel's row is
        // focused instead.
        if (Utils.channelFocus) {
            if (isAdded()) {
                if (Utils.posMenu == 0 || Utils.posChan == 0) {
                    UiUtil.focusToPosition1(mRecycler, post);
                } else {
                    UiUtil.focusToPosition1(mRecycler, Utils.posChan);
                }
                Log.e("POSAAA", "PosChanelFocus: " + Utils.posChan);
                MemoryShared.getDefault().setAllChannelAutoFocus(false);
            }
        }

    }


    /**
     * Skips loading when selectedMenu is the last menu loaded. Menus are compared by id, or by menu
     * type when the id is 0.
     */
    private void loadData(Menu selectedMenu) {
        if (Utils.cache != null) {
            if (selectedMenu.getId() != 0) {
                if (Utils.cache.getId() == selectedMenu.getId()) {
                    return;
                }
            } else {
                if (Utils.cache.getMenuType() == selectedMenu.getMenuType()) {
                    return;
                }
            }
        }
        // Recorded before any request starts, so a repeated event for the same menu is ignored
        // even while its first load is still running.
        Utils.cache = selectedMenu;
        // A program entry under this key is written only in onFinish, after the consumer has
        // already stored the channels under the same key. A hit therefore means both lists were
        // fetched, although the stored program list may be null or empty.
        if (Utils.currentProgramsByMenu.containsKey(selectedMenu.getId() + "" + selectedMenu.getMenuType())) {
            Log.e("KIENNNN", "klhong loat");
            List<TvProgram> data = Utils.currentProgramsByMenu.get(selectedMenu.getId() + "" + selectedMenu.getMenuType());
            Log.e("cardRowList", selectedMenu.getId() + "menuID");
            if (data != null && data.size() > 0) {
                Log.e("cardRowList", data.size() + "phantu");
                Log.e("cardRowList", data.get(0).getLive_channel_name());
            }


            List<Channel> channels = Utils.channelsByMenu.get(selectedMenu.getId() + "" +selectedMenu.getMenuType());

            // Cached channels are merged with programs only if both lists are non-empty. An empty
            // program list shows the channels without them.
            if (data != null && data.size() > 0) {
                // When programs exist but no channels are cached under the key, the view is left
                // as it was.
                if(channels != null && channels.size()>0){
                    mergeChannel(channels, data);
                    // Reads Utils.menu rather than selectedMenu. handleEvent sets both to the same menu
                    // before calling.
                    if (Utils.menu.getMenuType() == Menu.MenuType.ALL_CHANNEL) {
                        // The merged all-channel list is published through MemoryShared and
                        // loadAll is set; any other menu's list is kept in Utils.tmpChannels with
                        // loadAll cleared.
                        MemoryShared.getDefault().setAllChannel(channels);
                        Utils.loadAll = true;
                    } else {
                        Utils.loadAll = false;
                        Utils.tmpChannels = channels;
                    }
                    loadDataToview(channels);
                }

            } else {
                loadDataToview(channels != null ? channels : new ArrayList<>());
            }

            // Both focus flags are cleared after a load, so a later load moves focus only if a
            // caller sets them again; loadDataToview reads channelFocus and handleEvent reads
            // channelFocus1.
            Utils.channelFocus = false;
            Utils.channelFocus1 = false;

        } else {
            Log.e("KIENNNN", "Loadlai");

            // Runs on the channel response before flatMap, so loadedChannels and the channel cache
            // are filled before program ids are requested.
            final List<Channel>[] loadedChannels = new List[1];
            Consumer consumer = (Consumer<VegaObject<List<Channel>>>) channelVegaObject -> {
                loadedChannels[0] = channelVegaObject.getData();
                Utils.channelsByMenu.put(selectedMenu.getId() + "" + selectedMenu.getMenuType(), loadedChannels[0]);
            };
            // Default request: the menu's contents under "<id>/contents". It is replaced below for
            // the ALL_CHANNEL and FAVOURITE_CHANNEL menu types.
            BaseRequest request = (BaseRequest) ClTvRequestFactory.getInstance().getRequest(ClTvRequestFactory.ClTVRequestType.LIVE_CHANNEL_LIST)
                    .cache(true)
                    .cacheType(CacheType.CACHE_FIRST)
                    .dataType(new TypeToken<VegaObject<List<Channel>>>() {
                    }.getType())
                    .addSubPath(selectedMenu.getId() + "/contents")
                    .addParams("limit", LIMIT+ "")
                    .addParams("offset", "0");

            if (selectedMenu.getMenuType() == Menu.MenuType.ALL_CHANNEL) {

                request = (BaseRequest) ClTvRequestFactory.getInstance().getRequest(ClTvRequestFactory.ClTVRequestType.ALL_CHANNEL)
                        .cache(true)
                        .cacheType(CacheType.CACHE_FIRST)
                        .dataType(new TypeToken<VegaObject<List<Channel>>>() {
                        }.getType());

                // An all-channel list already held in MemoryShared is drawn at once, while the
                // request still runs; onFinish draws again once the programs arrive.
                if (MemoryShared.getDefault().getAllChannel() != null && MemoryShared.getDefault().getAllChannel().size() > 0) {
                    loadDataToview(MemoryShared.getDefault().getAllChannel());
                    isAllChannel = true;

                }
            } else {
                isAllChannel = false;
            }

            if (selectedMenu.getMenuType() == Menu.MenuType.FAVOURITE_CHANNEL) {

                // Favourites are requested filtered to the live-channel type, with the same limit
                // and offset as the default request.
                request = (BaseRequest) ClTvRequestFactory.getInstance().getRequest(ClTvRequestFactory.ClTVRequestType.FAV_CHANNELS)
                        .cache(true)
                        .cacheType(CacheType.CACHE_FIRST)
                        .dataType(new TypeToken<VegaObject<List<Channel>>>() {
                        }.getType())
                        .addParams("type", MenuHeaderItem.Type.LIVE_CHANNEL.toString())
                        .addParams("limit", LIMIT + "")
                        .addParams("offset", "0");
            }


            BaseRequest currentProgramRequest = (BaseRequest) ClTvRequestFactory.getInstance().getRequest(ClTvRequestFactory.ClTVRequestType.LIVE_CURRENT_PROGRAM)
                    .cache(true)
                    .cacheType(CacheType.CACHE_FIRST)
                    .dataType(new TypeToken<VegaObject<List<TvProgram>>>() {
                    }.getType());

            // Load the channels first, then the current programs of those channels
            Observable observable = request.getApi().doOnNext(consumer).flatMap(new Function() {
                @Override
                public Object apply(Object o) {
                    // The program request receives the comma-separated ids of exactly the channels
                    // just returned; see buildParams.
                    return currentProgramRequest.addParams("live_channel_ids", buildParams((VegaObject<List<Channel>>) o)).getApi();
                }
            });

            BaseRequest chainedRequest = new BaseRequest();
            chainedRequest.cache(true)
                    .cacheType(CacheType.CACHE_FIRST)
                    .api(observable)
                    .callBack(new FaRequest.RequestCallBack<VegaObject<List<TvProgram>>>() {

                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Called when either chained request fails. Channels fetched before
                            // the failure are shown without programs; if the channel request
                            // itself failed, loadedChannels is still null and nothing is redrawn.
                            if (loadedChannels[0] != null && loadedChannels[0].size() > 0) {
                                loadDataToview(loadedChannels[0]);
                            }


                        }

                        @Override
                        public void onFinish(VegaObject<List<TvProgram>> inforData) {
                            if (inforData != null) {
                                List<TvProgram> data = inforData.getData();
                                // The program list is cached even when null or empty. A later
                                // loadData for this menu then takes the cache branch and shows the
                                // cached channels without programs.
                                Utils.currentProgramsByMenu.put(selectedMenu.getId() + "" +selectedMenu.getMenuType(),data);

                                if (data != null && data.size() > 0) {
                                    List<Channel> channels = loadedChannels[0];
                                    if (channels != null && channels.size() > 0) {
                                        mergeChannel(channels, data);
                                        if (selectedMenu.getMenuType() == Menu.MenuType.ALL_CHANNEL) {
                                            MemoryShared.getDefault().setAllChannel(channels);
                                            Utils.loadAll = true;
                                        } else {
                                            Utils.loadAll = false;
                                            Utils.tmpChannels = channels;
                                        }
                                        loadDataToview(channels);


                                    }
                                } else {
                                    loadDataToview(loadedChannels[0] != null ? loadedChannels[0] : new ArrayList<>());
                                }
                            }

                            Utils.channelFocus = false;
                            Utils.channelFocus1 = false;
                        }
                    }).container(this).doRequest();
        }
    }

    /**
     * For each channel, every program is scanned and matched on live channel id; if several
     * programs match, the last one wins. The list is changed in place and the same list is
     * returned.
     */
    private List<Channel> mergeChannel(List<Channel> channels, List<TvProgram> tvPrograms) {

        for (Channel channel : channels) {
            for (TvProgram tvProgram : tvPrograms) {
                if (tvProgram.getLive_channel_id() == channel.getId()) {
                    channel.setCurrentProgram(tvProgram);
                }
            }
        }
        return channels;
    }

    /**
     * Joins channel ids in list order with commas, so ids 4, 7 and 9 give "4,7,9". A null object
     * or a null or empty list gives an empty string.
     */
    private String buildParams(VegaObject<List<Channel>> vegaObject) {
        String result = "";
        if (vegaObject != null) {
            List<Channel> channels = vegaObject.getData();
            if (channels != null && channels.size() > 0) {
                for (Channel channel : channels) {
                    if (result.length() == 0) {
                        result += channel.getId();
                    } else {
                        result += "," + channel.getId();
                    }
                }
            }
        }
        return result;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_channel_listx;
    }

    @Override
    public void handleEvent(Object object) {
        super.handleEvent(object);

        if (object instanceof DataEvent) {
            DataEvent dataEvent = (DataEvent) object;
            // The event's first data value must be a Menu and the second an Integer; otherwise the
            // casts throw ClassCastException.
            if (dataEvent != null && dataEvent.getType() == DataEvent.Type.LOAD_LIST_CHANNEL) {
                Utils.menu = (Menu) dataEvent.getData();
                leftId = (int) dataEvent.getData2();
                if (Utils.menu != null) {
                    loadData(Utils.menu);
                }

            }
        }

        if (object instanceof NotifyEvent) {
            NotifyEvent notifyEvent = (NotifyEvent) object;
            if (notifyEvent.getType() == NotifyEvent.Type.RELATE_NEED_FOCUS) {
                // Only when channelFocus1 is set does this focus the first visible row.
                if (Utils.channelFocus1) {
                    LinearLayoutManager llm = (LinearLayoutManager) mRecycler.getLayoutManager();
                    int x = llm.findFirstVisibleItemPosition();
                    UiUtil.focusToPosition1(mRecycler, x);

                }
            }

        }
    }


    /**
     * Linear scan returning the first index whose id matches the current channel's id.
     */
    private int getCurrentPos(List<Channel> listChannels, Channel currentChannel) {
        if (currentChannel != null && listChannels != null) {
            for (int i = 0; i < listChannels.size(); i++) {
                if (currentChannel.getId() == listChannels.get(i).getId()) {
                    return i;
                }
            }
        }
        return 0;
    }

    class TvPaddingTopItemDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Adds a 5-pixel gap above every item; ItemDecoration offsets are in raw pixels.
            outRect.top = 5;
        }
    }
}
