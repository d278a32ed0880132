/*
 * Shows hot channels as a four-column card grid that pages in more channels as the user moves
 * focus. onCreate builds the grid, then sends two HOT_CHANNELS requests at the same offset: one is
 * mapped to cards and appended to the grid, and the other stores the raw Channel list in
 * MemoryShared as both the temp and the fragment channel list. Selecting a card on the last row
 * repeats both requests unless a load is running or an empty page has set isEnd. Clicking a card
 * records its index in Utils.posChan and opens LiveTvPlayerActivity with that card. An ERROR_RETRY
 * event whose payload matches this menu's id reruns both requests.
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
import com.mimenix.cltv.model.mapper.ChannelModelCardMapper;
import com.mimenix.cltv.shared.MemoryShared;
import com.mimenix.cltv.util.DataUtil;
import com.mimenix.cltv.util.GaUtil;
import com.mimenix.cltv.util.Utils;
import com.vn.fa.base.data.net.FaRequest;
import com.vn.fa.base.model.VegaObject;

import java.util.ArrayList;
import java.util.List;

public class HotChannelsFragment extends GridFragment {

    private static final int COLUMNS = 4;
    private static final int LIMIT = 24;
    /**
     * Medium zoom is applied to the focused card by the VerticalGridPresenter built in
     * setupAdapter.
     */
    private final int ZOOM_FACTOR = FocusHighlight.ZOOM_FACTOR_MEDIUM;

    private ArrayObjectAdapter mAdapter;

    /**
     * Mirrors the cards added to mAdapter so that isGridComeLast can work out which row the
     * selected card is on.
     */
    private List<Card> listData = new ArrayList<>();
    /**
     * Set when a page comes back null or empty, and from then on isLoadMore always returns false.
     */
    private boolean isEnd = false;
    /**
     * True from the request's onStart until onFinish or onError, so focus events cannot start
     * overlapping page requests.
     */
    private boolean isLoading = false;

    /**
     * Reassigned to each batch passed to loadData(List), so it holds the most recently added
     * cards, and the click handler searches it by id.
     */
    List<Card> cardRowList = new ArrayList<>();

    /**
     * The MenuHeaderItem read from the "BUNDER_CARD" argument; its id is compared with retry
     * events and copied onto the error card.
     */
    MenuHeaderItem item = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupAdapter();
        loadData();
        loadChannel();
    }

    private void setupAdapter() {
        VerticalGridPresenter gridPresenter = new VerticalGridPresenter(ZOOM_FACTOR);
        gridPresenter.setShadowEnabled(false);
        gridPresenter.setNumberOfColumns(COLUMNS);
        setGridPresenter(gridPresenter);

        CardPresenterSelector cardPresenterSelector = new CardPresenterSelector(getActivity());
        mAdapter = new ArrayObjectAdapter(cardPresenterSelector);
        setAdapter(mAdapter);
        mAdapter.notifyArrayItemRangeChanged(0, 0);

        setOnItemViewClickedListener(new OnItemViewClickedListener() {
            @Override
            public void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item,
                                      RowPresenter.ViewHolder rowViewHolder, Row row) {
                Card card = (Card) item;
                // Analytics are sent only when the arguments carry a MenuHeaderItem and a main
                // menu is set in MemoryShared.
                if (getArguments() != null) {
                    MenuHeaderItem menu = (MenuHeaderItem) getArguments().getSerializable("BUNDER_CARD");
                    if (menu != null && MemoryShared.getDefault().getMainMenu() != null)
                        GaUtil.getInstant(getActivity()).sendDetailMenu(MemoryShared.getDefault().getMainMenu().getTitle(), menu.getName(), card.getTitle());
                }
                // Cards are matched by id, and the first match sets Utils.posChan; if nothing
                // matches, posChan keeps its previous value.
                if (cardRowList.size() > 0) {
                    for (int i = 0; i < cardRowList.size(); i++) {
                        if (card.getId() == cardRowList.get(i).getId()) {
                            Utils.posChan = i;
                            break;
                        }
                    }
                }
                Intent intent = new Intent(new Intent(getActivity(), LiveTvPlayerActivity.class));
                Bundle transferBundle = new Bundle();
                // The clicked card travels to the player under the same "BUNDER_CARD" key.
                transferBundle.putSerializable("BUNDER_CARD", card);
                intent.putExtras(transferBundle);
                startActivity(intent);
            }
        });

        setOnItemViewSelectedListener(new OnItemViewSelectedListener() {
            @Override
            public void onItemSelected(Presenter.ViewHolder itemViewHolder, Object item,
                                       RowPresenter.ViewHolder rowViewHolder, Row row) {
                // The cast assumes every grid item is a Card.
                Card rowItem = (Card) item;
                if (isLoadMore(rowItem)) {
                    loadData();
                    loadChannel();
                }
            }
        });
    }

    private void loadChannel() {
        try {
            Bundle bundle = getArguments();
            if (bundle == null) return;
            if (bundle != null) {
                try {
                    item = (MenuHeaderItem) bundle.getSerializable("BUNDER_CARD");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (item == null)
                return;

            // The page offset comes from loadedCardCount(mAdapter), and LIMIT 24 fills six rows of
            // four per page.
            int offset = loadedCardCount(mAdapter);
            ClTvRequestFactory.getInstance().getRequest(ClTvRequestFactory.ClTVRequestType.HOT_CHANNELS)
                    .addParams("limit", LIMIT + "")
                    .addParams("offset", offset + "")
                    .dataType(new TypeToken<VegaObject<List<Channel>>>() {
                    }.getType())
                    .callBack(new FaRequest.RequestCallBack<VegaObject<List<Channel>>>() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onError(Throwable throwable) {
                        }

                        @Override
                        public void onFinish(VegaObject<List<com.mimenix.cltv.model.Channel>> data) {
                            if (data != null) {
                                List<Channel> channelList = data.getData();
                                // Only a non-empty page overwrites the shared lists, so an error
                                // or empty response leaves the previous channels in MemoryShared.
                                if (channelList != null && channelList.size() > 0) {
                                    MemoryShared.getDefault().setTempChannel(data.getData());
                                    MemoryShared.getDefault().setTempFragmentChannel(data.getData());
                                }
                            }
                        }
                    })
                    .container(this)
                    .doRequest();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadData(final List<Card> cardList) {
        cardRowList = cardList;
        // While listData holds at most one card (for example a single NO_DATA or DATA_ERROR
        // placeholder), the adapter and listData are emptied first so new cards replace it.
        if (listData.size() == 0 || listData.size() == 1) {
            mAdapter.clear();
            listData.clear();
        }
        // subPosition equals the current adapter size, so addAll appends the batch after the
        // existing cards.
        int subPosition = 0;
        if (mAdapter.size() > 0) {
            subPosition = mAdapter.size();
        }
        mAdapter.addAll(subPosition, cardList);
        listData.addAll(cardList);
        // Tells the hosting fragment that the grid has data.
        getMainFragmentAdapter().getFragmentHost().notifyDataReady(getMainFragmentAdapter());
    }

    private void loadData() {
        Bundle bundle = getArguments();
        if (bundle == null) return;
        if (bundle != null) {
            try {
                item = (MenuHeaderItem) bundle.getSerializable("BUNDER_CARD");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (item == null)
            return;

        int offset = loadedCardCount(mAdapter);

        ClTvRequestFactory.getInstance().getRequest(ClTvRequestFactory.ClTVRequestType.HOT_CHANNELS)
                .addParams("limit", LIMIT + "")
                .addParams("offset", offset + "")
                .dataType(new TypeToken<VegaObject<List<Channel>>>() {
                }.getType())
                .convert(new FaRequest.Convert<VegaObject<List<com.mimenix.cltv.model.Channel>>, List<Card>>() {
                    @Override
                    public List<Card> apply(VegaObject<List<com.mimenix.cltv.model.Channel>> listVegaObject) throws Exception {
                        return new ChannelModelCardMapper().transform(listVegaObject);
                    }
                })
                .callBack(new FaRequest.RequestCallBack<List<Card>>() {
                    @Override
                    public void onStart() {
                        // The spinner appears only while the grid is empty, so paging does not
                        // cover cards that are already shown.
                        if (mAdapter == null || mAdapter.size() == 0) {
                            showLoading();
                        }
                        isLoading = true;
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        hideLoading();
                        showErorData();
                        isLoading = false;
                    }

                    @Override
                    public void onFinish(List<Card> data) {
                        hideLoading();
                        isLoading = false;
                        // A null or empty page shows the no-data card only if the grid is empty,
                        // and in either case it stops further paging.
                        if (data != null && data.size() > 0) {
                            loadData(data);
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
        super.handleEvent(event);
        if (event instanceof NotifyEvent) {
            final NotifyEvent ev = (NotifyEvent) event;
            if (ev.getType() == NotifyEvent.Type.ERROR_RETRY) {
                // The payload must be an Integer menu id, or the cast throws.
                int menuID = (int) ev.getPayLoad();
                if (item != null && item.getId() == menuID) {
                    loadData();
                    loadChannel();
                }
            }

        }
    }

    protected void showNoData() {
        // Both placeholders appear only on an empty grid; they go through loadData(List), so
        // listData then holds one card, which the next real page replaces.
        if (mAdapter.size() > 0)
            return;
        Card card = new Card();
        card.setType(Card.Type.NO_DATA);
        List<Card> lst = new ArrayList<>();
        lst.add(card);
        loadData(lst);
    }

    protected void showErorData() {
        if (mAdapter.size() > 0)
            return;
        Card card = new Card();
        // The DATA_ERROR card carries the menu id when that id is positive.
        if (item != null && item.getId() > 0) {
            card.setId((int) item.getId());
        }
        card.setType(Card.Type.DATA_ERROR);

        List<Card> lst = new ArrayList<>();
        lst.add(card);
        loadData(lst);
    }

    private boolean isLoadMore(Card item) {
        // A new page starts only when no request is running, the end has not been reached and the
        // card is on the last row.
        return !isLoading && !isEnd && isGridComeLast(item);
    }

    /**
     * Counts rows by rounding up. With 24 cards, rows is 6; the card at index 20 gives 21/4 = 5
     * with remainder 1, so it is on row 6 and the method returns true; index 19 gives 20/4 = 5
     * with no remainder, so it is on row 5 and the method returns false.
     */
    private boolean isGridComeLast(Card item) {
        int index = DataUtil.getLastPostIndex(listData, item);
        // last row
        int rows = (listData.size() / COLUMNS);
        if ((listData.size() % COLUMNS) != 0) {
            rows += 1;
        }

        int currentRow = ((index + 1) / COLUMNS);
        if (((index + 1) % COLUMNS) != 0) {
            currentRow += 1;
        }
        return rows == currentRow;
    }
}
