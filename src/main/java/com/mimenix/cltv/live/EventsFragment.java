/*
 * Shows a four-column Leanback grid of TV programme cards fetched page by page, 24 at a time, and
 * opens a matching screen when one is clicked. onCreate builds the grid and adapter, then
 * loadData() requests the first page. The request callback maps the response to cards and hands
 * them to loadData(List), which appends them to both mAdapter and its listData mirror. Focusing a
 * card in the last loaded row calls loadData() again, guarded by isLoading and isEnd. An empty or
 * failed first page leaves one placeholder card, and an ERROR_RETRY event for the error card's id
 * starts loading again from the beginning.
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
import com.mimenix.cltv.data.remote.BaseRequest;
import com.mimenix.cltv.data.remote.ClTvRequestFactory;
import com.mimenix.cltv.event.NotifyEvent;
import com.mimenix.cltv.live.player.LiveTvPlayerActivity;
import com.mimenix.cltv.model.TvProgram;
import com.mimenix.cltv.model.Type;
import com.mimenix.cltv.model.mapper.TvProgramModelCardMapper;
import com.mimenix.cltv.shared.MemoryShared;
import com.mimenix.cltv.util.DataUtil;
import com.mimenix.cltv.util.DateTimeUtil;
import com.mimenix.cltv.util.GaUtil;
import com.vn.fa.base.data.net.FaRequest;
import com.vn.fa.base.model.VegaObject;

import java.util.ArrayList;
import java.util.List;

public class EventsFragment extends GridFragment {

    private final int ZOOM_FACTOR = FocusHighlight.ZOOM_FACTOR_MEDIUM;
    private static final int COLUMNS = 4;
    private static final int LIMIT = 24;
    private ArrayObjectAdapter mAdapter;
    /**
     * Mirrors the cards in mAdapter in the same order; its size drives both the request offset and
     * the last-row test in isGridComeLast.
     */
    private List<Card> listData = new ArrayList<>();
    /**
     * Set once a page comes back empty; from then on isLoadMore refuses every further page.
     */
    private boolean isEnd = false;
    /**
     * True between a request's onStart and its onError or onFinish, so scrolling cannot start a
     * second request for the same page.
     */
    private boolean isLoading = false;

    /**
     * Chooses the type parameter sent for hard-added menu items: "2" when true, "1" otherwise. It
     * is kept across recreation through onSaveInstanceState.
     */
    private boolean isTvSeries = false;


    public EventsFragment() {
    }

    /**
     * Passing true makes a hard-added menu item request the series listing; the no-argument
     * constructor leaves the flag false.
     */
    public EventsFragment(boolean isTvSeries) {
        this.isTvSeries = isTvSeries;
    }

    @Override

    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // A restored bundle overrides the current value, falling back to it if the key is absent;
        // this matters because the framework recreates fragments through the no-argument
        // constructor.
        if (savedInstanceState != null) {
            isTvSeries = savedInstanceState.getBoolean("IS_TV_SERIES", isTvSeries);
        }
        // setupAdapter must run before loadData, because the request callbacks and loadData(List)
        // write into mAdapter.
        setupAdapter();
        loadData();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("IS_TV_SERIES", isTvSeries);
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

        // Clicks are routed by time: a programme playing now opens the live player with the
        // clicked card, one reported as next opens the waiting alert, and any other opens the
        // player only when is_recorded is 1. Analytics are sent before routing in every case.
        setOnItemViewClickedListener(new OnItemViewClickedListener() {
            @Override
            public void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item,

                                      RowPresenter.ViewHolder rowViewHolder, Row row) {
                Card card = (Card) item;
                if (card != null) {
                    // Only cards carrying a TvProgram payload go further; a card without one does
                    // nothing on click.
                    TvProgram t = (TvProgram) card.getPayLoad();
                    if (t != null) {


                        Bundle args = getArguments();
                        if (args != null) {
                            MenuHeaderItem menuHeaderItem = (MenuHeaderItem) args.getSerializable("BUNDER_CARD");
                            if (menuHeaderItem != null && MemoryShared.getDefault().getMainMenu() != null) {
                                // The analytics label is the title, prefixed by the channel name
                                // and an underscore when one is present; channel "A" and title "B"
                                // give "A_B".
                                String label = t.getTitle();
                                if (t.getLive_channel_name() != null) {
                                    label = t.getLive_channel_name() + "_" + t.getTitle();
                                }
                                GaUtil.getInstant(getActivity()).sendDetailMenu(MemoryShared.getDefault().getMainMenu().getTitle(), menuHeaderItem.getName(), label);
                            }
                        }

                        if (DateTimeUtil.isPlaying(t.getStart_timestamp(), t.getEnd_timestamp(), t.getSystem_time())) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("BUNDER_CARD", card);
                            Intent intent = new Intent(getActivity(), LiveTvPlayerActivity.class);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        } else if (DateTimeUtil.isInNext(t.getStart_timestamp(), t.getEnd_timestamp(), t.getSystem_time())) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("BUNDER_CARD", card);
                            Intent intent = new Intent(getActivity(), WaitingTvProgramAlertActivity.class);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        } else {
                            // Recorded programmes are wrapped in a fresh card typed
                            // LIVE_CHANNEL_SCHEDULE, so the player receives the programme as a
                            // schedule entry rather than the clicked card.
                            if (t.getIs_recorded() == 1) {
                                Intent intent = new Intent(getActivity(), LiveTvPlayerActivity.class);
                                Bundle bundle = new Bundle();
                                Card rowCard = new Card();

                                rowCard.setDataType(Type.LIVE_CHANNEL_SCHEDULE);
                                rowCard.setPayLoad(t);

                                bundle.putSerializable("BUNDER_CARD", rowCard);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                        }
                    }
                }
            }
        });
        // Focus drives paging: when the selected card sits in the last loaded row and isLoadMore
        // allows it, the next page is requested.
        setOnItemViewSelectedListener(new OnItemViewSelectedListener() {
            @Override
            public void onItemSelected(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Row row) {
                Card card = (Card) item;
                if (isLoadMore(card)) {
                    loadData();
                }
            }
        });

    }

    private void loadData(List<Card> list) {
        // When listData holds 0 or 1 cards, the adapter and listData are cleared first. This lets
        // the single no-data or error card added through this method be replaced by real content.
        if (listData.size() == 0 || listData.size() == 1) {
            mAdapter.clear();
            listData.clear();
        }


        // Inserting at mAdapter.size() puts the page after the existing cards; both branches yield
        // the end index, which is 0 for an empty adapter.
        mAdapter.addAll(mAdapter.size() > 0 ? mAdapter.size() : 0, list);
        listData.addAll(list);
        // Tells the host the grid has content, then calls the base class's loadFont after every
        // batch.
        getMainFragmentAdapter().getFragmentHost().notifyDataReady(getMainFragmentAdapter());
        loadFont();
    }

    /**
     * Menu entry read from the "BUNDER_CARD" argument on every loadData() call; it picks the
     * endpoint and supplies the id for the contents path.
     */
    MenuHeaderItem item = null;

    /**
     * Requests the page that follows what listData already holds; the grid itself changes only in
     * the callbacks below.
     */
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

        // The offset is the number of cards already shown, except that a leading DATA_ERROR card
        // counts as zero. For example, 24 loaded cards give offset 24, while a lone error card
        // gives 0.
        int offset = 0;
        if (listData != null && listData.size() > 0 && listData.get(0).getType() != Card.Type.DATA_ERROR) {
            offset = listData.size();
        }

        BaseRequest request = ClTvRequestFactory.getInstance().getRequest(ClTvRequestFactory.ClTVRequestType.TV_FEATURES);

        // Items that are not hard-added fetch their own contents path (the id followed by
        // /contents), while hard-added ones use the features request filtered by isTvSeries. The
        // request built before this branch is replaced either way.
        if (!item.isHardAdded()) {
            request = ClTvRequestFactory.getInstance().getRequest(ClTvRequestFactory.ClTVRequestType.TV_PROGRAM_RECOREDED);
            request.addSubPath(item.getId() + "/contents");
        } else {
            request = ClTvRequestFactory.getInstance().getRequest(ClTvRequestFactory.ClTVRequestType.TV_FEATURES);
            request.addParams("type", isTvSeries ? "2" : "1");
        }
        // The converter turns the VegaObject response into cards before any callback runs, so the
        // callbacks deal only in List<Card>.
        request.dataType(new TypeToken<VegaObject<List<TvProgram>>>() {
        }.getType()).addParams("limit", "" + LIMIT)
                .addParams("offset", offset + "").convert(new FaRequest.Convert<VegaObject<List<TvProgram>>, List<Card>>() {

            @Override
            public List<Card> apply(VegaObject<List<TvProgram>> vegaObject) throws Exception {
                return new TvProgramModelCardMapper().transform(vegaObject);
            }
        }).callBack(new FaRequest.RequestCallBack<List<Card>>() {
            @Override
            public void onStart() {

                // The loading indicator shows only for the first page; later pages load behind the
                // existing cards.
                if (listData == null || (listData != null && listData.size() == 0)) {
                    showLoading();
                }
                isLoading = true;
            }

            @Override
            public void onError(Throwable e) {
                hideLoading();
                isLoading = false;
                // The error card is added only to an empty grid, so a failed later page keeps the
                // loaded cards and leaves isEnd false, letting the next focus on the last row try
                // again.
                showErorData();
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
    public void handleEvent(Object event) {
        super.handleEvent(event);
        if (event instanceof NotifyEvent) {
            NotifyEvent e = (NotifyEvent) event;
            if (e.getType() == NotifyEvent.Type.ERROR_RETRY) {
                // The payload must be an Integer; the int cast throws on anything else.
                int id = (int) e.getPayLoad();
                // 1000000 is the id given to the error card in showErorData()
                if (1000000 == id) {
                    // Clearing both lists first makes the new request start at offset 0 and lets
                    // onStart show the loading indicator again.
                    listData.clear();
                    mAdapter.clear();
                    loadData();
                }

            }

        }
    }

    /**
     * Does nothing when any card is shown; otherwise loadData(List) puts the single NO_DATA card
     * into the empty grid.
     */
    protected void showNoData() {
        if (mAdapter.size() > 0) {
            return;
        }
        Card card = new Card();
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
        card.setId(1000000);
        card.setType(Card.Type.DATA_ERROR);
        List<Card> list = new ArrayList<>();
        list.add(card);
        loadData(list);
    }

    /**
     * Tells whether item lies in the last loaded row by comparing row counts, each a card count
     * divided by COLUMNS and rounded up. With 24 cards there are 6 rows: a last index of 20 gives
     * 21 loaded cards and 6 rows, so true, while an index of 19 gives 20 cards and 5 rows, so
     * false.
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
     * Paging is allowed only when no request is running, the end has not been reached, and item is
     * in the last loaded row.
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
