/*
 * Shows the user's favourite live channels as a four-column Leanback grid loaded in pages of 24,
 * and opens the live player for a clicked channel. Each page load sends two FAV_CHANNELS requests
 * with the same parameters. loadData() maps its result to cards for the grid, while loadChannel()
 * stores the raw channel list in MemoryShared. Both are triggered together on create, on focusing
 * the last loaded row, on a retry event for this menu item, and on REFRESH_HOME, which also
 * empties the grid and clears isEnd. An empty or failed first load leaves a single placeholder
 * card.
 */
package com.mimenix.cltv.live;

import android.content.Intent;
import android.os.Bundle;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.FocusHighlight;
import androidx.leanback.widget.OnItemViewClickedListener;
import androidx.leanback.widget.OnItemViewSelectedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;
import androidx.leanback.widget.VerticalGridPresenter;

import com.google.gson.reflect.TypeToken;
import com.mimenix.cltv.GridFragment;
import com.mimenix.cltv.R;
import com.mimenix.cltv.cards.models.Card;
import com.mimenix.cltv.cards.models.MenuHeaderItem;
import com.mimenix.cltv.cards.presenters.CardPresenterSelector;
import com.mimenix.cltv.data.remote.BaseRequest;
import com.mimenix.cltv.data.remote.ClTvRequestFactory;
import com.mimenix.cltv.event.NotifyEvent;
import com.mimenix.cltv.live.player.LiveTvPlayerActivity;
import com.mimenix.cltv.model.Channel;
import com.mimenix.cltv.model.mapper.ChannelModelCardMapper;
import com.mimenix.cltv.shared.MemoryShared;
import com.mimenix.cltv.util.DataUtil;
import com.mimenix.cltv.util.GaUtil;
import com.mimenix.cltv.util.Utils;
import com.vn.fa.base.data.net.FaRequest;
import com.vn.fa.base.model.VegaObject;

import java.util.ArrayList;
import java.util.List;

public class FavouriteChannelsFragment extends GridFragment {
    private final int ZOOM_FACTOR = FocusHighlight.ZOOM_FACTOR_MEDIUM;
    private static final int COLUMNS = 4;
    private static final int LIMIT = 24;
    private ArrayObjectAdapter mAdapter;
    /**
     * Mirrors mAdapter's cards in order; isGridComeLast measures rows against it.
     */
    private List<Card> listData = new ArrayList<>();
    /**
     * Set when a page returns empty; only a REFRESH_HOME event clears it.
     */
    private boolean isEnd = false;
    /**
     * Raised in onStart and lowered when the card request ends; the request sent by loadChannel
     * does not touch it.
     */
    private boolean isLoading = false;

    @Override

    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setupAdapter();
        // Both calls read the BUNDER_CARD argument, and neither sends a request if the arguments
        // or the menu item are missing.
        loadData();
        loadChannel();
    }

    private void setupAdapter() {
        VerticalGridPresenter vGridPresenter = new VerticalGridPresenter(ZOOM_FACTOR);
        vGridPresenter.setShadowEnabled(false);
        vGridPresenter.setNumberOfColumns(COLUMNS);
        setGridPresenter(vGridPresenter);
        CardPresenterSelector cardPresenterSelector = new CardPresenterSelector(getActivity());
        mAdapter = new ArrayObjectAdapter(cardPresenterSelector);
        setAdapter(mAdapter);
        mAdapter.notifyArrayItemRangeChanged(0, 0);

        // A click sends analytics, records the clicked card's position for the player, then opens
        // the live player with the clicked card.
        setOnItemViewClickedListener(new OnItemViewClickedListener() {
            @Override
            public void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item,

                                      RowPresenter.ViewHolder rowViewHolder, Row row) {
                Card card = (Card) item;

                Bundle args = getArguments();
                if (args != null) {
                    MenuHeaderItem menuHeaderItem = (MenuHeaderItem) args.getSerializable("BUNDER_CARD");
                    if (menuHeaderItem != null && MemoryShared.getDefault().getMainMenu() != null) {
                        GaUtil.getInstant(getActivity()).sendDetailMenu(MemoryShared.getDefault().getMainMenu().getTitle(), menuHeaderItem.getName(), card.getTitle());
                    }
                }

                // Utils.posChan becomes the card's index in cardRowList, matched by id. Because
                // cardRowList holds only the last batch passed to loadData(List), a card on a
                // later page is counted from the start of that page, and if no id matches, posChan
                // keeps its previous value.
                for(int i = 0; i< cardRowList.size(); i++){
                    if(card.getId() == cardRowList.get(i).getId()){
                        Utils.posChan = i;
                        break;
                    }
                }
                Intent intent = new Intent(new Intent(getActivity(), LiveTvPlayerActivity.class));
                Bundle bundle = new Bundle();
                bundle.putSerializable("BUNDER_CARD", card);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        setOnItemViewSelectedListener(new OnItemViewSelectedListener() {
            @Override
            public void onItemSelected(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Row row) {
                Card card = (Card) item;
                if (isLoadMore(card)) {
                    loadData();
                    loadChannel();
                }
            }
        });

    }

    /**
     * Fetches the same favourites page as loadData() but keeps the channels themselves. A
     * non-empty list is stored in MemoryShared as both the temp channel list and the temp fragment
     * channel list, replacing what was there. Errors and empty pages are ignored, and any
     * exception thrown while building the request is caught and printed.
     */
    private void loadChannel() {

        try {
            Bundle args = getArguments();
            if (args == null) {
                return;
            }

            if (args != null) {
                try {
                    // Writes the same item field that loadData() sets.
                    item = (MenuHeaderItem) args.getSerializable("BUNDER_CARD");
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            if (item == null) {
                return;
            }

            // The offset counts the loaded cards in the adapter, leaving out a lone placeholder card,
            // which matches the offset loadData computes for the same page.
            int offset = loadedCardCount(mAdapter);
            BaseRequest request = ClTvRequestFactory.getInstance().getRequest(ClTvRequestFactory.ClTVRequestType.FAV_CHANNELS);
            request.addParams("type", MenuHeaderItem.Type.LIVE_CHANNEL.toString())
                    .addParams("limit", "" + LIMIT).addParams("offset", offset + "").dataType(new TypeToken<VegaObject<List<Channel>>>() {
            }.getType())
                    .callBack(new FaRequest.RequestCallBack<VegaObject<List<Channel>>>() {

                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onFinish(VegaObject<List<Channel>> data) {

                            if (data != null) {
                                List<Channel> list = data.getData();

                                if(list != null && list.size()>0){
                                    MemoryShared.getDefault().setTempChannel(data.getData());
                                    MemoryShared.getDefault().setTempFragmentChannel(data.getData());

                                }
                            }
                        }
                    }).container(this).doRequest();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Holds the last batch handed to loadData(List), not the whole grid; the click handler
     * searches it for the clicked card's position.
     */
    List<Card> cardRowList = new ArrayList<>();
    private void loadData(List<Card> list) {
        cardRowList = list;
        // When listData holds 0 or 1 cards, the adapter and listData are cleared first so a lone
        // placeholder card added through this method is replaced.
        if (listData.size() == 0 || listData.size() == 1) {
            mAdapter.clear();
            listData.clear();
        }


        // Appends at the end of the adapter; both branches yield that index.
        mAdapter.addAll(mAdapter.size() > 0 ? mAdapter.size() : 0, list);
        listData.addAll(list);
        getMainFragmentAdapter().getFragmentHost().notifyDataReady(getMainFragmentAdapter());
        loadFont();
    }

    /**
     * Menu entry from the BUNDER_CARD argument, shared by loadData(), loadChannel(), the retry
     * check and the error card's id.
     */
    MenuHeaderItem item = null;

    private void loadData() {
        Bundle args = getArguments();
        if (args == null) {
            return;
        }

        if (args != null) {
            try {
                item = (MenuHeaderItem) args.getSerializable("BUNDER_CARD");
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        if (item == null) {
            return;
        }

        // After REFRESH_HOME empties the adapter this yields 0, so paging restarts from the first
        // favourite.
        int offset = loadedCardCount(mAdapter);
        BaseRequest request = ClTvRequestFactory.getInstance().getRequest(ClTvRequestFactory.ClTVRequestType.FAV_CHANNELS);
        request.addParams("type", MenuHeaderItem.Type.LIVE_CHANNEL.toString())
                .addParams("limit", "" + LIMIT).addParams("offset", offset + "").dataType(new TypeToken<VegaObject<List<Channel>>>() {
        }.getType())
                .convert(new FaRequest.Convert<VegaObject<List<Channel>>, List<Card>>() {

                    @Override
                    public List<Card> apply(VegaObject<List<Channel>> vegaObject) throws Exception {
                        return new ChannelModelCardMapper().transform(vegaObject);
                    }
                }).callBack(new FaRequest.RequestCallBack<List<Card>>() {
            @Override
            public void onStart() {

                // The loading indicator shows only while the grid is empty, that is, for the first
                // page or after a refresh.
                if (mAdapter == null || (mAdapter != null && mAdapter.size() == 0)) {
                    showLoading();
                }
                isLoading = true;
            }

            @Override
            public void onError(Throwable e) {
                hideLoading();
                // showErorData adds a card only to an empty grid, so a failed later page keeps the
                // loaded cards.
                showErorData();
                isLoading = false;
            }

            @Override
            public void onFinish(List<Card> data) {

                hideLoading();
                isLoading = false;
                if (data != null && data.size() > 0) {
                    loadData(data);
                } else {
                    showNoData();
                    isEnd = true;
                }
            }
        }).container(this).doRequest();
    }

    @Override
    protected boolean isListenOnSleep() {
        return true;
    }

    @Override
    public void handleEvent(Object event) {
        super.handleEvent(event);
        if (event instanceof NotifyEvent) {
            NotifyEvent e = (NotifyEvent) event;
            if (e.getType() == NotifyEvent.Type.ERROR_RETRY) {
                int id = (int) e.getPayLoad();
                // Retry events are matched against this fragment's menu item id, which is also the
                // id given to its error card. The grid is not cleared first; the lone error card
                // is replaced when the next batch arrives through loadData(List).
                if (item != null && id == item.getId()) {
                    loadData();
                    loadChannel();
                }

            }

            // A home refresh empties both lists, clears isEnd so paging can resume, and reattaches
            // the adapter before loading from the start.
            if (e.getType() == NotifyEvent.Type.REFRESH_HOME) {
                mAdapter.clear();
                listData.clear();
                isEnd = false;
                setAdapter(mAdapter);
                loadData();
                loadChannel();
            }
        }
    }

    /**
     * Adds the NO_DATA card only to an empty grid; as the lone card in listData it is replaced by
     * the next batch through loadData(List).
     */
    protected void showNoData() {
        if (mAdapter.size() > 0) {
            return;
        }
        Card card = new Card();
        card.setTitle(getString(R.string.fav_no_data));
        card.setType(Card.Type.NO_DATA);
        List<Card> list = new ArrayList<>();
        list.add(card);
        loadData(list);
    }

    protected void showErorData() {
        if (mAdapter.size() > 0) {
            return;
        }
        Card card = new Card();
        // The error card takes the menu item's id when it is positive, so the ERROR_RETRY check in
        // handleEvent can recognise it; otherwise no id is set.
        if (item != null && item.getId() > 0) {
            card.setId((int) item.getId());
        }
        card.setType(Card.Type.DATA_ERROR);
        List<Card> list = new ArrayList<>();
        list.add(card);
        loadData(list);
    }

    /**
     * Uses the same last-row test as a row count rounded up over COLUMNS: 10 cards make 3 rows,
     * and a last index of 8 (9 loaded) also gives 3 rows, so the result is true.
     */
    private boolean isGridComeLast(Card item) {
        int lastIndex = DataUtil.getLastPostIndex(listData, item);
        int loadedItemCount = lastIndex + 1;
        int totalRowCount = listData.size() / COLUMNS;
        //check N has remainder
        if (listData.size() % COLUMNS != 0) {
            totalRowCount += 1;
        }

        int stepRowCount = loadedItemCount / COLUMNS;
        //check N has remainder
        if (loadedItemCount % COLUMNS != 0) {
            stepRowCount += 1;
        }

        if (totalRowCount == stepRowCount) {
            return true;
        }

        return false;
    }


    /**
     * A new page is allowed only when no card request is running, the end has not been reached,
     * and item sits in the last loaded row.
     */
    private boolean isLoadMore(Card item) {
        if (isLoading || isEnd) {
            return false;
        }
        if (isGridComeLast(item)) {
            return true;
        }
        return false;
    }
}
