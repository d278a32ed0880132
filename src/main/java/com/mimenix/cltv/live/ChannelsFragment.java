/*
 * Shows one menu section's live channels as a four-column grid that loads 24 cards per page. On
 * creation it builds the adapter and listeners, then fires two requests for the same page.
 * loadData maps channels to cards and appends them to the grid, while loadChannel stores the raw
 * channel list in MemoryShared. Selecting a card on the last row fetches the next page, unless a
 * request is running or an empty page has set isEnd. Clicking a card records its index and opens
 * the live player; an ERROR_RETRY event carrying this section's id reloads.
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
import com.mimenix.cltv.cards.models.Card;
import com.mimenix.cltv.cards.models.MenuHeaderItem;
import com.mimenix.cltv.cards.presenters.CardPresenterSelector;
import com.mimenix.cltv.data.remote.ClTvRequestFactory;
import com.mimenix.cltv.event.NotifyEvent;
import com.mimenix.cltv.live.player.LiveTvPlayerActivity;
import com.mimenix.cltv.model.Channel;
import com.mimenix.cltv.model.Type;
import com.mimenix.cltv.model.mapper.ChannelModelCardMapper;
import com.mimenix.cltv.shared.MemoryShared;
import com.mimenix.cltv.util.DataUtil;
import com.mimenix.cltv.util.GaUtil;
import com.mimenix.cltv.util.Utils;
import com.vn.fa.base.data.net.FaRequest;
import com.vn.fa.base.model.VegaObject;

import java.util.ArrayList;
import java.util.List;

public class ChannelsFragment extends GridFragment {
    private static final int COLUMNS = 4;
    private static final int LIMIT = 24;
    private final int ZOOM_FACTOR = FocusHighlight.ZOOM_FACTOR_MEDIUM;

    private ArrayObjectAdapter mAdapter;
    /**
     * Every card appended so far, including a lone placeholder; isGridComeLast measures rows
     * against this list.
     */
    private List<Card> listData = new ArrayList<>();
    /**
     * Set when a page comes back empty and never reset in this class, so paging stops for good.
     */
    private boolean isEnd = false;
    /**
     * True from the onStart of loadData's request until it finishes or fails; loadChannel's
     * request does not touch it.
     */
    private boolean isLoading = false;
    /**
     * Holds the list passed to the latest loadData(List) call; the click handler searches it for
     * the clicked card's index.
     */
    List<Card> cardRowList = new ArrayList<>();
    /**
     * Menu section read from the BUNDER_CARD argument. Its id forms the request path and is
     * compared with ERROR_RETRY payloads.
     */
    MenuHeaderItem item = null;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter must exist before loading, because the offset computation and the request
        // callbacks use mAdapter.
        setupAdapter();
        loadData();
        loadChannel();
    }

    private void setupAdapter() {


        VerticalGridPresenter gridPresenter = new VerticalGridPresenter(ZOOM_FACTOR);
        gridPresenter.setShadowEnabled(false);
        gridPresenter.setNumberOfColumns(COLUMNS);

        setGridPresenter(gridPresenter);

        CardPresenterSelector cardPresenter = new CardPresenterSelector(getActivity());
        mAdapter = new ArrayObjectAdapter(cardPresenter);
        setAdapter(mAdapter);
        mAdapter.notifyArrayItemRangeChanged(0, 0);
        setOnItemViewClickedListener(new OnItemViewClickedListener() {
            @Override
            public void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item,
                                      RowPresenter.ViewHolder rowViewHolder, Row row) {
                Card card = (Card) item;

                card.setDataType(Type.LIVE_CHANNEL);
                //======================== send ga ========================

                Bundle mBundle = getArguments();
                if (mBundle != null) {
                    // Reads the same BUNDER_CARD argument as loadData to name the menu section in
                    // the analytics event. The event is sent only when both that item and the main
                    // menu exist.
                    MenuHeaderItem menuHeaderItem = (MenuHeaderItem) mBundle.getSerializable("BUNDER_CARD");
                    if (menuHeaderItem != null && MemoryShared.getDefault().getMainMenu() != null) {
                        GaUtil.getInstant(getActivity()).sendDetailMenu(
                                MemoryShared.getDefault().getMainMenu().getTitle(),
                                menuHeaderItem.getName(),
                                card.getTitle());
                    }
                }
                //======================== End ========================
                for (int i = 0; i < cardRowList.size(); i++) {
                    if (card.getId() == cardRowList.get(i).getId()) {
                        Utils.posChan = i;
                        break;
                    }
                }

                Intent intent = new Intent(new Intent(getActivity(), LiveTvPlayerActivity.class));
                Bundle bundle = new Bundle();
                // The clicked card, already tagged LIVE_CHANNEL above, is passed under the
                // BUNDER_CARD key.
                bundle.putSerializable("BUNDER_CARD", card);

                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        setOnItemViewSelectedListener(new OnItemViewSelectedListener() {
            @Override
            public void onItemSelected(Presenter.ViewHolder itemViewHolder, Object item,
                                       RowPresenter.ViewHolder rowViewHolder, Row row) {
                Card card = (Card) item;
                // Selection triggers paging: both requests use the shown card count as their
                // offset, so they ask for the next page.
                if (isLoadMore(card)) {
                    loadData();
                    loadChannel();
                }
            }
        });
    }

    /**
     * Appends a page to both the adapter and listData, then notifies the fragment host. For
     * example, with 24 cards already shown the next page is inserted at adapter position 24.
     */
    private void loadData(List<Card> list) {

        cardRowList = list;
        // With 0 or 1 cards recorded the adapter and listData are emptied first, which drops a lone
        // NO_DATA or DATA_ERROR placeholder.
        if (listData.size() == 0 || listData.size() == 1) {
            mAdapter.clear();
            listData.clear();
        }

        int row = 0;
        if (listData.size() > 0) {
            row = listData.size();
        }

        mAdapter.addAll(row, list);
        listData.addAll(list);
        getMainFragmentAdapter().getFragmentHost().notifyDataReady(getMainFragmentAdapter());
        loadFont();
    }

    /**
     * Fetches the same page as loadData but keeps the raw Channel list in MemoryShared through
     * both temp setters instead of showing it. A null or empty list leaves the stored lists as
     * they were. Exceptions while building the request are caught and printed, and request errors
     * are ignored.
     */
    private void loadChannel() {
        try {
            Bundle mBundle = getArguments();
            if (mBundle == null) {
                return;
            }
            if (mBundle != null) {
                try {
                    item = (MenuHeaderItem) mBundle.getSerializable("BUNDER_CARD");
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
            if (item == null) {
                return;
            }
            // The offset is the number of channel cards already shown, e.g. 24 after one full page.
            int offset = loadedCardCount(mAdapter);
            ClTvRequestFactory.getInstance()
                    .getRequest(ClTvRequestFactory.ClTVRequestType.LIVE_CHANNEL_LIST)
                    .addSubPath(item.getId() + "/contents")
                    .addParams("limit", LIMIT + "")
                    .addParams("offset", offset + "")
                    .dataType(new TypeToken<VegaObject<List<Channel>>>() {
                    }.getType())
                    .callBack(new FaRequest.RequestCallBack<VegaObject<List<Channel>>>() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onFinish(VegaObject<List<Channel>> response) {
                            if (response != null) {
                                List<Channel> channelList = response.getData();
                                if (channelList != null && channelList.size() > 0) {
                                    MemoryShared.getDefault().setTempChannel(response.getData());
                                    MemoryShared.getDefault().setTempFragmentChannel(response.getData());
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable t) {

                        }
                    })
                    .container(this)
                    .doRequest();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Requests the next page, and ChannelModelCardMapper turns the response into cards before the
     * callback runs. It returns without a request when there is no argument bundle or no
     * BUNDER_CARD item.
     */
    private void loadData() {

        Bundle mBundle = getArguments();
        if (mBundle == null) {
            return;
        }

        if (mBundle != null) {
            try {
                item = (MenuHeaderItem) mBundle.getSerializable("BUNDER_CARD");
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
        if (item == null) {
            return;
        }
        int offset = loadedCardCount(mAdapter);
        ClTvRequestFactory.getInstance()
                .getRequest(ClTvRequestFactory.ClTVRequestType.LIVE_CHANNEL_LIST)
                .addSubPath(item.getId() + "/contents")
                .addParams("limit", LIMIT + "")
                .addParams("offset", offset + "")
                .dataType(new TypeToken<VegaObject<List<Channel>>>() {
                }.getType())
                .convert(new FaRequest.Convert<VegaObject<List<Channel>>, List<Card>>() {
                    @Override
                    public List<Card> apply(VegaObject<List<Channel>> response) {
                        return new ChannelModelCardMapper().transform(response);
                    }
                })
                .callBack(new FaRequest.RequestCallBack<List<Card>>() {
                    @Override
                    public void onStart() {
                        // The spinner appears only while the grid is empty; later pages load
                        // behind the existing cards.
                        if (mAdapter == null || mAdapter.size() == 0) {
                            showLoading();
                        }
                        isLoading = true;
                    }

                    @Override
                    public void onError(Throwable t) {
                        hideLoading();
                        // showErorData adds an error card only when the grid is empty, so a failed
                        // later page keeps the cards already loaded.
                        showErorData();
                        isLoading = false;
                    }

                    @Override
                    public void onFinish(List<Card> response) {
                        hideLoading();
                        isLoading = false;

                        // An empty page ends paging; showNoData adds its placeholder only if
                        // nothing is shown yet.
                        if (response != null && response.size() > 0) {
                            loadData(response);
                        } else {
                            showNoData();
                            isEnd = true;
                        }
                    }
                })
                .container(this)
                .doRequest();
    }

    @Override
    public void handleEvent(Object event) {
        // The superclass sees every event before this class looks for ERROR_RETRY.
        super.handleEvent(event);
        if (event instanceof NotifyEvent) {
            NotifyEvent notifyEvent = (NotifyEvent) event;

            switch (notifyEvent.getType()) {
                case ERROR_RETRY:
                    // Compared with the item's id, which is the same id showErorData puts on its
                    // error card.
                    int id = (int) notifyEvent.getPayLoad();
                    if (item != null && item.getId() == id) {
                        loadData();
                        loadChannel();
                    }
                    break;
            }
        }
    }

    /**
     * The placeholder goes through loadData(List), so it also becomes cardRowList and the one-item
     * listData that the next append clears.
     */
    protected void showNoData() {
        if (mAdapter.size() > 0) return;
        Card card = new Card();
        card.setType(Card.Type.NO_DATA);
        List<Card> listDataFake = new ArrayList<>();
        listDataFake.add(card);
        loadData(listDataFake);
    }

    protected void showErorData() {
        if (mAdapter.size() > 0) return;
        Card card = new Card();
        if (item != null && item.getId() > 0) {
            // Only a positive id is copied onto the error card; otherwise the card keeps its
            // default id.
            card.setId((int) item.getId());
        }
        card.setType(Card.Type.DATA_ERROR);
        List<Card> listDataFake = new ArrayList<>();
        listDataFake.add(card);
        loadData(listDataFake);
    }

    /**
     * Checks whether the selected card's row is the last row, using ceiling division by COLUMNS on
     * both positions. With 24 cards the last row is 6. An index of 21 gives position 22, which is
     * row 6, so the result is true. An index of 15 gives position 16, row 4, so it is false.
     */
    private boolean isGridComeLast(Card card) {
        int currentIndex = DataUtil.getLastPostIndex(listData, card) + 1;
        int totalInData = listData.size();

        int countRow = totalInData / COLUMNS;

        int lastRowIndex = countRow;
        if (totalInData % COLUMNS != 0) lastRowIndex = countRow + 1;
        int countRowWithCurrent = (currentIndex / COLUMNS);
        if (currentIndex % COLUMNS != 0) countRowWithCurrent = countRowWithCurrent + 1;

        return lastRowIndex == countRowWithCurrent;
    }

    /**
     * Paging needs all three conditions: no loadData request running, no empty page seen, and the
     * selected card on the last row.
     */
    private boolean isLoadMore(Card card) {
        return !isLoading && !isEnd && isGridComeLast(card);
    }
}
