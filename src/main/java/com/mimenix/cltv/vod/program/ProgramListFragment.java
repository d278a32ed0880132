/*
 * A paged four-column grid of the contents under one sub-menu, whose `MenuHeaderItem` arrives in
 * the fragment arguments. `loadData` asks for up to 32 items from `<id>/contents` at the current
 * offset, maps them to cards and appends them to both the adapter and `listData`. Selecting a card
 * in the last grid row requests the next page, unless a request is in flight or an empty page has
 * already marked the end. An empty first result shows a no-data card and a failed one shows an
 * error card; a matching `ERROR_RETRY` event reloads. Clicking a card opens a detail or player
 * screen chosen by the card's data type.
 */
package com.mimenix.cltv.vod.program;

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
import com.mimenix.cltv.model.Program;
import com.mimenix.cltv.model.Type;
import com.mimenix.cltv.model.mapper.ProgramModelCardMapper;
import com.mimenix.cltv.shared.MemoryShared;
import com.mimenix.cltv.util.DataUtil;
import com.mimenix.cltv.util.GaUtil;
import com.mimenix.cltv.vod.film.detail.FilmDetailActivity;
import com.mimenix.cltv.vod.player.FilmPlayerActivity;
import com.mimenix.cltv.vod.program.detail.ProgramDetailActivity;
import com.vn.fa.base.data.net.FaRequest;
import com.vn.fa.base.model.VegaObject;

import java.util.ArrayList;
import java.util.List;

public class ProgramListFragment extends GridFragment {
    private static final int COLUMNS = 4;
    private static final int LIMIT = 32;
    /**
     * The focused card is zoomed by Leanback's medium factor, and shadows are turned off below.
     */
    private final int ZOOM_FACTOR = FocusHighlight.ZOOM_FACTOR_MEDIUM;
    private ArrayObjectAdapter mAdapter;
    /**
     * Mirrors the cards added to the adapter, including placeholder cards. The last-row check uses
     * it to count rows.
     */
    private List<Card> listData = new ArrayList<>();
    /**
     * Set once a page comes back empty and never reset, which stops further loads from selection.
     */
    private boolean isEnd = false;
    /**
     * True from a request's start until it finishes or fails, so selections cannot start a second
     * overlapping page request.
     */
    private boolean isLoading = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupAdapter();
        loadData();
    }

    private void setupAdapter() {
        VerticalGridPresenter gridPresenter = new VerticalGridPresenter(ZOOM_FACTOR);
        gridPresenter.setShadowEnabled(false);
        gridPresenter.setNumberOfColumns(COLUMNS);
        setGridPresenter(gridPresenter);
        CardPresenterSelector presenter = new CardPresenterSelector(getActivity());
        mAdapter = new ArrayObjectAdapter(presenter);
        setAdapter(mAdapter);
        mAdapter.notifyArrayItemRangeChanged(0, 0);
        setOnItemViewClickedListener(new OnItemViewClickedListener() {
            @Override
            public void onItemClicked(Presenter.ViewHolder itemViewHolder, Object o, RowPresenter.ViewHolder rowViewHolder, Row row) {
                final Card item = (Card) o;
                // An analytics event named after the main menu's title, with the action `Click
                // <header name>`, is sent only when both the header item and the main menu are
                // present.
                Bundle bundle = getArguments();
                if (bundle != null) {
                    MenuHeaderItem headerItem = (MenuHeaderItem) bundle.getSerializable("BUNDER_CARD");
                    if (headerItem != null) {
                        if (MemoryShared.getDefault().getMainMenu() != null) {
                            GaUtil.getInstant().sendEvent(MemoryShared.getDefault().getMainMenu().getTitle(), "Click " + headerItem.getName(), null);
                        }
                    }
                }
                // The data type picks the target: `SHOW` opens the program detail, `CLIP` opens
                // the player directly and `FILM` opens the film detail. Each gets the card under
                // `BUNDER_CARD`. Any other data type opens nothing.
                if (item != null) {
                    if (item.getDataType() == Type.SHOW) {
                        Intent intent = new Intent(getActivity(), ProgramDetailActivity.class);
                        Bundle bundleCard = new Bundle();
                        bundleCard.putSerializable("BUNDER_CARD", item);
                        intent.putExtras(bundleCard);
                        startActivity(intent);
                    }
                    if (item.getDataType() == Type.CLIP) {
                        Intent intent = new Intent(getActivity(), FilmPlayerActivity.class);
                        Bundle bundleCard = new Bundle();
                        bundleCard.putSerializable("BUNDER_CARD", item);
                        intent.putExtras(bundleCard);
                        startActivity(intent);
                    }
                    if (item.getDataType() == Type.FILM) {
                        Intent intent = new Intent(getActivity(), FilmDetailActivity.class);
                        Bundle bundleCard = new Bundle();
                        bundleCard.putSerializable("BUNDER_CARD", item);
                        intent.putExtras(bundleCard);
                        startActivity(intent);
                    }
                }
            }
        });
        setOnItemViewSelectedListener(new OnItemViewSelectedListener() {
            @Override
            public void onItemSelected(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Row row) {
                Card itemSelected = (Card) item;
                // Every selection checks whether the card sits in the last row. Moving focus onto
                // that row is what fetches the next page.
                if (isLoadMore(itemSelected)) {
                    loadData();
                }
            }
        });
    }


    private void loadData(List<Card> data) {
        // With zero or one entries, the adapter and list are emptied first, so a lone placeholder
        // card is replaced when the first real page arrives.
        if (listData.size() == 0 || listData.size() == 1) {
            mAdapter.clear();
            listData.clear();
        }
        // The insert position is the current adapter size, so the new page is appended after the
        // cards already shown.
        int start = mAdapter.size() > 0 ? mAdapter.size() : 0;
        mAdapter.addAll(start, data);
        listData.addAll(data);
        // Tells the browse host that this page has data so it can finish showing it.
        getMainFragmentAdapter().getFragmentHost().notifyDataReady(getMainFragmentAdapter());
    }

    /**
     * Filled from the arguments on each load. The retry handler and the error card both read it.
     */
    MenuHeaderItem item = null;

    private void loadData() {

        Bundle bundle = getArguments();
        if (bundle != null) {
            try {
                item = (MenuHeaderItem) bundle.getSerializable("BUNDER_CARD");
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        // The offset equals the real cards already in the adapter, so after one full page of 32 the
        // next request asks for offset 32.
        int start = loadedCardCount(mAdapter);
        // With no header item in the arguments, no request is made and the grid stays empty.
        if (item == null) return;
        // Example: for item id 12 with 32 cards already loaded, the request path is `12/contents`
        // with `limit=32` and `offset=32`.
        ClTvRequestFactory.getInstance().
                getRequest(ClTvRequestFactory.ClTVRequestType.LIST_PROGRAM)
                .addSubPath(item.getId() + "/contents")
                .addParams("limit", LIMIT + "")
                .addParams("offset", start + "")
                .dataType(new TypeToken<VegaObject<List<Program>>>() {
                }.getType())
                .convert(new FaRequest.Convert<VegaObject<List<Program>>, List<Card>>() {
                    @Override
                    public List<Card> apply(VegaObject<List<Program>> listVegaObject) throws Exception {
                        return new ProgramModelCardMapper().transform(listVegaObject);
                    }
                })
                .callBack(new FaRequest.RequestCallBack<List<Card>>() {
                    @Override
                    public void onStart() {
                        // The spinner appears only while the grid is empty, so later pages load
                        // without covering the cards already shown.
                        if (mAdapter == null || mAdapter.size() == 0) {
                            showLoading();
                        }
                        isLoading = true;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // `isLoading` is cleared, so a later selection in the last row can request
                        // the page again. The error card appears only if nothing is shown yet.
                        hideLoading();
                        isLoading = false;
                        showErorData();
                    }

                    @Override
                    public void onFinish(List<Card> data) {
                        hideLoading();
                        isLoading = false;
                        // A null or empty page marks the end. `showNoData` adds its card only when
                        // the grid is still empty.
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
    public void handleEvent(Object o) {
        super.handleEvent(o);
        if (o instanceof NotifyEvent) {
            NotifyEvent notifyEvent = (NotifyEvent) o;
            if (notifyEvent.getType() == NotifyEvent.Type.ERROR_RETRY) {
                // The payload must be an `Integer`. Only the list whose header item has that id
                // reloads, and this path does not check `isEnd`.
                int itemId = (Integer) notifyEvent.getPayLoad();
                if (item != null && item.getId() == itemId) {
                    loadData();
                }
            }
        }
    }

    protected void showNoData() {
        // Placeholders are added only to an empty grid, so pages already shown are never replaced
        // by a no-data card.
        if (mAdapter.size() > 0) return;
        Card card = new Card();
        card.setType(Card.Type.NO_DATA);
        List<Card> list = new ArrayList<>();
        list.add(card);
        loadData(list);
    }

    protected void showErorData() {
        if (mAdapter.size() > 0) return;
        Card card = new Card();
        // The error card carries the sub-menu id when that id is positive. Otherwise it keeps the
        // default id of a new `Card`.
        if (item != null && item.getId() > 0)
            card.setId((int) item.getId());
        card.setType(Card.Type.DATA_ERROR);
        List<Card> list = new ArrayList<>();
        list.add(card);
        loadData(list);
    }


    // True when the card lies in the last row of the grid.
    private boolean isGridComeLast(Card card) {
        // The index found for the card is made 1-based, and both counts round up to whole rows.
        // Example: with 10 cards and 4 columns there are 3 rows. A card at index 8 has position 9
        // and falls in row 3, so it is in the last row. A card at index 7 has position 8 and falls
        // in row 2, so it is not.
        int position = DataUtil.getLastPostIndex(listData, card);
        position++;
        int total = listData.size();
        int totalRows = total / COLUMNS;
        if (total % COLUMNS != 0) totalRows += 1;
        int rowSelected = position / COLUMNS;
        if (position % COLUMNS != 0) rowSelected += 1;
        return totalRows == rowSelected;
    }

    /**
     * A new page is fetched only when no request is running, the end has not been reached and the
     * card is in the last row.
     */
    private boolean isLoadMore(Card card) {
        return !isLoading && !isEnd && isGridComeLast(card);
    }


}
