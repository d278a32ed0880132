/*
 * Shows one KOL's clips in a four-column leanback grid, loaded page by page through the
 * GET_KOL_ALL_CLIP request for the MenuHeaderItem passed under "BUNDER_CARD". Selecting a card in
 * the last row requests the next page, with the offset equal to the network cards already held.
 * isLoading and isEnd stop overlapping requests and paging past an empty page. listData holds the
 * network cards and drives offsets and row math; cached cards from a DataEvent go into the adapter
 * only. Clicking a clip opens the player, and up in the first row asks the host to focus its
 * continue button.
 */
package com.mimenix.cltv.vod.kol;

import android.content.Intent;
import android.os.Bundle;

import androidx.leanback.widget.FocusHighlight;
import androidx.leanback.widget.OnItemViewClickedListener;
import androidx.leanback.widget.OnItemViewSelectedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;
import androidx.leanback.widget.VerticalGridPresenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mimenix.cltv.GridFragment;
import com.mimenix.cltv.cards.base.CustomArrayObjectAdapter;
import com.mimenix.cltv.cards.models.Card;
import com.mimenix.cltv.cards.models.MenuHeaderItem;
import com.mimenix.cltv.cards.presenters.CardPresenterSelector;
import com.mimenix.cltv.data.local.cache.CacheManager;
import com.mimenix.cltv.data.remote.ClTvRequestFactory;
import com.mimenix.cltv.event.DataEvent;
import com.mimenix.cltv.event.KeyEvent;
import com.mimenix.cltv.event.NotifyEvent;
import com.mimenix.cltv.model.KolVideo;
import com.mimenix.cltv.model.Type;
import com.mimenix.cltv.model.mapper.FilmModelLanscapeCardMapper;
import com.mimenix.cltv.model.mapper.KolVideoModelLanscapeCardMapper;
import com.mimenix.cltv.shared.MemoryShared;
import com.mimenix.cltv.util.DataUtil;
import com.mimenix.cltv.util.DiskCacheUtil;
import com.mimenix.cltv.util.GaUtil;
import com.mimenix.cltv.vod.player.FilmPlayerActivity;
import com.vn.fa.base.data.net.FaRequest;
import com.vn.fa.base.model.VegaObject;

import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class KolThumbFragment extends GridFragment {
    /**
     * Grid width, also used by isGridComeLast to turn positions into row numbers; the first-row
     * test in onItemSelected uses the literal 4, which equals this value.
     */
    private static final int COLUMNS = 4;
    /**
     * Page size, sent as the limit parameter of each clip request.
     */
    private static final int LIMIT = 24;
    private final int ZOOM_FACTOR = FocusHighlight.ZOOM_FACTOR_MEDIUM;
    private CustomArrayObjectAdapter mAdapter;
    /**
     * Cards appended from network pages, in display order; its size is the next page's offset.
     */
    private List<Card> listData = new ArrayList<>();
    /**
     * Set when a page comes back null or empty; after that, last-row selections load nothing more.
     */
    private boolean isEnd = false;
    /**
     * True from a request's onStart until its onError or onFinish, so selections in between start
     * no second request.
     */
    private boolean isLoading = false;
    /**
     * Whether the last selected card is in the first row; it is read when up is pressed.
     */
    private boolean isSelectTop = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupAdapter();
        loadData();
    }

    private void setupAdapter() {
        VerticalGridPresenter presenter = new VerticalGridPresenter(ZOOM_FACTOR);
        presenter.setShadowEnabled(false);
        presenter.setNumberOfColumns(COLUMNS);
        setGridPresenter(presenter);

        CardPresenterSelector cardPresenter = new CardPresenterSelector(getActivity());
        mAdapter = new CustomArrayObjectAdapter(cardPresenter);
        setAdapter(mAdapter);
        mAdapter.notifyArrayItemRangeChanged(0, 0);

        setOnItemViewClickedListener(new OnItemViewClickedListener() {
            @Override
            public void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item,
                                      RowPresenter.ViewHolder rowViewHolder, Row row) {
                Card card = (Card) item;

                Bundle args = getArguments();
                if (args != null) {
                    MenuHeaderItem item1 = (MenuHeaderItem) args.getSerializable("BUNDER_CARD");
                    if (item1 != null) {
                        // The analytics event is sent only when both the argument item and the
                        // main menu exist, using the menu title and "Click " plus the KOL name.
                        if (MemoryShared.getDefault().getMainMenu() != null) {
                            GaUtil.getInstant().sendEvent(MemoryShared.getDefault().getMainMenu().getTitle(), "Click " + item1.getName(), null);
                        }
                    }
                }
                // Only CLIP cards open the player; other card types, such as the no-data or error
                // placeholders, do nothing on click.
                if (card.getDataType() == Type.CLIP) {
                    Intent intent = new Intent(getActivity(), FilmPlayerActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("BUNDER_CARD", card);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
        setOnItemViewSelectedListener(new OnItemViewSelectedListener() {
            @Override
            public void onItemSelected(Presenter.ViewHolder itemViewHolder, Object item,
                                       RowPresenter.ViewHolder rowViewHolder, Row row) {
                Card card = (Card) item;
                // One-based position: positions 1 to 4 make up the first row, so position 5 sets
                // isSelectTop to false.
                int currentItem = DataUtil.getLastPostIndex(listData, card) + 1;
                isSelectTop = currentItem <= 4;
                if (isLoadMore(card)) {
                    loadData();
                }
            }
        });
    }

    /**
     * Cached cards go to the top of the adapter and stay out of listData, so offsets count only
     * network cards. A non-cache call with offset 0 clears the adapter first; later pages append
     * at listData.size(), the end of the network cards. The host is then told that data is ready,
     * and fonts are applied again.
     */
    private void loadData(List<Card> data, boolean isCache, int offset) {
        if (isCache) {
            mAdapter.addAll(0, data);
        } else {
            if (offset == 0) {
                mAdapter.clear();
            }
            mAdapter.addAll(listData.size() > 0 ? listData.size() : 0, data);
            listData.addAll(data);
        }
        getMainFragmentAdapter().getFragmentHost().notifyDataReady(getMainFragmentAdapter());
        loadFont();
    }

    /**
     * The KOL being shown; loadData sets it from the arguments each time, and handleEvent compares
     * event ids with it.
     */
    private MenuHeaderItem item = null;

    private void loadData() {
        Bundle args = getArguments();
        if (args != null) {
            try {
                item = (MenuHeaderItem) args.getSerializable("BUNDER_CARD");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Without a header item there is no id to request, so nothing loads.
        if (item == null) return;

        // The offset is the number of network cards already held; after two full pages it is 48.
        int offset = 0;
        if (listData != null && listData.size() > 0) {
            offset = listData.size();
        }

        int catId = (int) item.getId();

        int finalOffset = offset;

        Consumer<List<Card>> save2Cache = new Consumer<List<Card>>() {
            @Override
            public void accept(List<Card> cards) throws Exception {
                String json = new Gson().toJson(cards);
                DiskCacheUtil.saveFilmToCache(getActivity(), json, catId);
            }
        };

        Consumer<List<Card>> loadCache = new Consumer<List<Card>>() {
            @Override
            public void accept(List<Card> cards) throws Exception {
                if (cards != null && cards.size() > 0) {
                    if (MemoryShared.getDefault().isShowCache()) {
                        sendEvent(new DataEvent(DataEvent.Type.LOAD_FILM_FROM_CACHE, cards, catId));
                    }
                }
            }
        };

        if (finalOffset == 0) {
            Observable<List<Card>> diskObservable = CacheManager.getFilmFromCache(getActivity(), catId)
                    .doOnNext(loadCache);
            Observable<List<Card>> networkObservable = api.filmList(catId, LIMIT, finalOffset)
                    .map(new FilmModelLanscapeCardMapper()::transform)
                    .doOnNext(save2Cache);
            Observable.zip(diskObservable, networkObservable
                    , new BiFunction<List<Card>, List<Card>, List<Card>>() {
                        @Override
                        public List<Card> apply(List<Card> cachedData, List<Card> freshData) throws Exception {
                            return freshData;
                        }
                    }
            );
        } else {
            Observable<List<Card>> networkObservable = api.filmList(((int) item.getId()), LIMIT, finalOffset)
                    .map(new FilmModelLanscapeCardMapper()::transform);
        }

        // Requests LIMIT cards for this KOL starting at finalOffset and maps the response to Card
        // objects with KolVideoModelLanscapeCardMapper.
        ClTvRequestFactory.getInstance()
                .getRequest(ClTvRequestFactory.ClTVRequestType.GET_KOL_ALL_CLIP)
                .addSubPath(item.getId() + "")
                .addParams("limit", LIMIT + "")
                .addParams("offset", "" + finalOffset)
                .dataType(new TypeToken<VegaObject<List<KolVideo>>>() {
                }.getType())
                .convert(response -> new KolVideoModelLanscapeCardMapper().transform((VegaObject<List<KolVideo>>) response))
                .callBack(new FaRequest.RequestCallBack<List<Card>>() {
                    @Override
                    public void onStart() {
                        // The loading view appears only when the grid is empty, so loading a
                        // further page does not cover the cards on screen.
                        if (mAdapter == null || mAdapter.size() == 0) {

                            showLoading();
                        }
                        isLoading = true;
                    }

                    @Override
                    public void onError(Throwable error) {
                        hideLoading();
                        isLoading = false;
                        // An error card appears only when nothing is shown. A failed later page
                        // leaves the grid as it is and leaves isEnd false, so the next last-row
                        // selection tries again.
                        if (mAdapter == null || mAdapter.size() == 0) {

                            showErorData();
                        }
                    }

                    @Override
                    public void onFinish(List<Card> response) {
                        hideLoading();
                        isLoading = false;
                        // A non-empty page is appended. A null or empty one ends paging and shows
                        // the no-data card only when the grid is empty.
                        if (response != null && response.size() > 0) {
                            loadData(response, false, finalOffset);
                        } else {
                            if (mAdapter == null || mAdapter.size() == 0) {
                                showNoData();
                            }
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
        if (event instanceof KeyEvent) {
            KeyEvent keyEvent = (KeyEvent) event;
            // 19 is the d-pad up key code
            if (keyEvent.getKeyCode() == android.view.KeyEvent.KEYCODE_DPAD_UP) {
                // Up from the first row sends a notice that KolActivity answers by focusing its
                // continue button.
                if (isSelectTop) {
                    sendEvent(new NotifyEvent(NotifyEvent.Type.FOCUS_VIEW_GO_KOL_CHANNEL));
                }
            }
        }

        if (event instanceof DataEvent) {
            DataEvent dataEvent = (DataEvent) event;
            if (dataEvent.getType() == DataEvent.Type.LOAD_FILM_FROM_CACHE) {
                List<Card> data = (List<Card>) dataEvent.getData();
                // getData2 holds the category id; only the fragment showing that KOL takes the
                // cards, and fragments for other KOLs ignore them.
                int itemId = (int) dataEvent.getData2();
                MenuHeaderItem item = this.item;
                if (item != null && item.getId() == itemId) {
                    hideLoading();
                    loadData(data, true, 0);
                }
            }
        }

        if (event instanceof NotifyEvent) {
            NotifyEvent notifyEvent = (NotifyEvent) event;
            if (notifyEvent.getType() == NotifyEvent.Type.ERROR_RETRY) {
                int header = (int) notifyEvent.getPayLoad();
                MenuHeaderItem item = this.item;
                // A retry for this KOL empties listData, so loadData starts again at offset 0, and
                // the first page then clears the adapter.
                if (item != null && item.getId() == header) {
                    listData.clear();
                    loadData();
                }
            }
        }
    }

    /**
     * The NO_DATA placeholder is added only to an empty adapter, through the non-cache path with
     * offset 0.
     */
    protected void showNoData() {
        if (mAdapter.size() > 0) {
            return;
        }
        Card data = new Card();
        data.setType(Card.Type.NO_DATA);
        List<Card> listData = new ArrayList<>();
        listData.add(data);
        loadData(listData, false, 0);
    }

    protected void showErorData() {
        if (mAdapter.size() > 0) {
            return;
        }
        Card data = new Card();
        if (item != null) {
            // The error card carries this KOL's id, the same id ERROR_RETRY events are matched
            // against.
            data.setId((int) item.getId());
        }
        data.setType(Card.Type.DATA_ERROR);
        List<Card> listData = new ArrayList<>();
        listData.add(data);
        loadData(listData, false, 0);
    }

    // True when the card sits in the last row of the grid
    private boolean isGridComeLast(Card card) {
        int currentItem = DataUtil.getLastPostIndex(listData, card) + 1;
        // With 10 cards, rows is 2 and totalRows is 3. Position 9 gives idx 2 and currentRows 3,
        // so it is in the last row. Position 8 divides evenly and gives currentRows 2.
        int rows = listData.size() / COLUMNS;
        int totalRows = listData.size() % COLUMNS != 0 ? rows + 1 : rows;

        int idx = currentItem / COLUMNS;
        int currentRows = currentItem % COLUMNS != 0 ? idx + 1 : idx;

        return totalRows == currentRows;
    }

    /**
     * More loads only when no request is running, the end has not been reached and the selected
     * card is in the last row.
     */
    private boolean isLoadMore(Card card) {
        return !isLoading && !isEnd && isGridComeLast(card);
    }
}
