/*
 * Shows the contents of one menu entry, taken from the fragment arguments under "BUNDER_CARD", as
 * a five-column grid of portrait cards fetched 40 at a time. onCreate sets up the grid and its
 * listeners, then calls loadData(). That method's request callbacks pass each page to
 * loadData(list, img, offset), which adds it to the adapter and to listData; the size of listData
 * becomes the next offset. Focusing a card on the last row fetches another page, unless a request
 * is pending or an empty page has set isEnd. Clicks open a screen chosen by the card's data type,
 * and handleEvent handles cache-loaded and retry events for the matching menu id.
 */
package com.mimenix.cltv.vod.film;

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

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mimenix.cltv.GridFragment;
import com.mimenix.cltv.cards.models.Card;
import com.mimenix.cltv.cards.models.MenuHeaderItem;
import com.mimenix.cltv.cards.presenters.CardPresenterSelector;
import com.mimenix.cltv.data.local.cache.CacheManager;
import com.mimenix.cltv.data.remote.ClTvRequestFactory;
import com.mimenix.cltv.event.DataEvent;
import com.mimenix.cltv.event.NotifyEvent;
import com.mimenix.cltv.model.Film;
import com.mimenix.cltv.model.Type;
import com.mimenix.cltv.model.mapper.FilmModelPortraitCardMapper;
import com.mimenix.cltv.shared.MemoryShared;
import com.mimenix.cltv.util.DataUtil;
import com.mimenix.cltv.util.DiskCacheUtil;
import com.mimenix.cltv.util.GaUtil;
import com.mimenix.cltv.vod.elearning.detail.ElearningDetailActivity;
import com.mimenix.cltv.vod.film.detail.FilmDetailActivity;
import com.mimenix.cltv.vod.player.FilmPlayerActivity;
import com.mimenix.cltv.vod.program.detail.ProgramDetailActivity;
import com.vn.fa.base.data.net.FaRequest;
import com.vn.fa.base.model.VegaObject;

import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class PortraitThumbFragment extends GridFragment {

    private ArrayObjectAdapter mAdapter;
    private final int ZOOM_FACTOR = FocusHighlight.ZOOM_FACTOR_MEDIUM;

    /**
     * Shared by the presenter, isGridComeLast and getColumn.
     */
    private static final int COLUMNS = 5;
    /**
     * The limit sent with each request; 40 fills eight rows of five.
     */
    private static final int LIMIT = 40;

    /**
     * Cards from the server in order, plus any NO_DATA placeholder. Its size is the next request's
     * offset, so cards inserted through the img path are left out of it.
     */
    private List<Card> listData = new ArrayList<>();
    /**
     * Becomes true on an empty or null page and is never cleared here, so paging stops for good.
     */
    private boolean isEnd = false;
    /**
     * Covers the time from onStart to onError or onFinish, so isLoadMore refuses to overlap
     * requests.
     */
    private boolean isLoading = false;


    /**
     * Filled again from the arguments by each loadData() call, and used to match event ids.
     */
    private MenuHeaderItem item = null;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setupAdapter runs first because the request callbacks use mAdapter.
        setupAdapter();
        loadData();
    }

    private void setupAdapter() {
        VerticalGridPresenter presenter = new VerticalGridPresenter(ZOOM_FACTOR);
        presenter.setShadowEnabled(false);
        presenter.setNumberOfColumns(COLUMNS);
        setGridPresenter(presenter);
        CardPresenterSelector cardPresenterSelector = new CardPresenterSelector(getActivity());
        mAdapter = new ArrayObjectAdapter(cardPresenterSelector);
        setAdapter(mAdapter);
        mAdapter.notifyArrayItemRangeChanged(0, 0);


        // The analytics event is sent only when the argument menu item and the shared main menu
        // both exist. The card is then forwarded under "BUNDER_CARD" to the activity for its data
        // type, and types without a branch open nothing.
        setOnItemViewClickedListener(new OnItemViewClickedListener() {
            @Override
            public void onItemClicked(Presenter.ViewHolder viewHolder,
                                      Object item,
                                      RowPresenter.ViewHolder rowViewHolder,
                                      Row row) {

                Card card = (Card) item;

                Bundle bundle = getArguments();

                if (bundle != null) {
                    MenuHeaderItem menuHeaderItem = (MenuHeaderItem) bundle.getSerializable("BUNDER_CARD");

                    if (menuHeaderItem != null && MemoryShared.getDefault().getMainMenu() != null) {
                        GaUtil.getInstant()
                                .sendEvent(MemoryShared.getDefault().getMainMenu().getTitle(),
                                        "Click " + menuHeaderItem.getName(), null);
                    }
                }


                if(card.getDataType() == Type.SHOW){
                    Intent intent = new Intent(getActivity(), ProgramDetailActivity.class);
                    Bundle bundle2 = new Bundle();
                    bundle2.putSerializable("BUNDER_CARD", card);
                    intent.putExtras(bundle2);
                    startActivity(intent);
                }


                if(card.getDataType() == Type.FILM){
                    Intent intent = new Intent(getActivity(), FilmDetailActivity.class);
                    Bundle bundle2 = new Bundle();
                    bundle2.putSerializable("BUNDER_CARD", card);
                    intent.putExtras(bundle2);
                    startActivity(intent);
                }

                if(card.getDataType() == Type.COURSE){
                    Intent intent = new Intent(getActivity(), ElearningDetailActivity.class);
                    Bundle bundle2 = new Bundle();
                    bundle2.putSerializable("BUNDER_CARD", card);
                    intent.putExtras(bundle2);
                    startActivity(intent);
                }

                if(card.getDataType() == Type.CLIP){
                    Intent intent = new Intent(getActivity(), FilmPlayerActivity.class);
                    Bundle bundle2 = new Bundle();
                    bundle2.putSerializable("BUNDER_CARD", card);
                    intent.putExtras(bundle2);
                    startActivity(intent);
                }

            }

        });
        setOnItemViewSelectedListener(new OnItemViewSelectedListener() {
            @Override
            public void onItemSelected(Presenter.ViewHolder itemViewHolder,
                                       Object item,
                                       RowPresenter.ViewHolder rowViewHolder, Row row) {
                Card card = (Card) item;

                // Paging is driven by selection, not by scrolling.
                if (isLoadMore(card))
                    loadData();
            }
        });
    }


    /**
     * img true inserts at the front without recording the cards in listData; this path is used for
     * cache and error cards. Otherwise offset 0 empties the adapter first, which removes those
     * cards, and the list is placed after the cards already paged in and appended to listData.
     */
    private void loadData(List<Card> list, boolean img, int offset) {
        if (img) {
            mAdapter.addAll(0, list);
        } else {

            if (offset == 0) {
                mAdapter.clear();
            }

            mAdapter.addAll(listData.size() > 0 ? listData.size() : 0, list);

            listData.addAll(list);

        }
        // The host is notified after every insertion, placeholders included.
        getMainFragmentAdapter().getFragmentHost().notifyDataReady(getMainFragmentAdapter());

        loadFont();
    }

    /**
     * Fetches the page that starts after the cards in listData. With 80 cards loaded it asks for
     * limit 40, offset 80; with none it asks for offset 0.
     */
    private void loadData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            try {
                item = (MenuHeaderItem) bundle.getSerializable("BUNDER_CARD");
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        // No menu item means no id to ask for, so the method returns before any request or loading
        // state.
        if (item == null)
            return;

        int offset = 0;
        if (listData != null && listData.size() > 0)
            offset = listData.size();

        final int id = (int) item.getId();

        // Stores a page as JSON in the disk cache under the menu id.
        Consumer<List<Card>> saveToCache = new Consumer<List<Card>>() {
            @Override
            public void accept(List<Card> list) {
                DiskCacheUtil.saveFilmToCache(getActivity(), new Gson().toJson(list), id);
            }
        };

        // Posts cached cards as a LOAD_FILM_FROM_CACHE event, only for a non-empty list while the
        // shared show-cache flag is on.
        Consumer<List<Card>> showCacheHandler = new Consumer<List<Card>>() {
            @Override
            public void accept(List<Card> list) {
                if (list != null && list.size() > 0 && MemoryShared.getDefault().isShowCache()) {
                    sendEvent(new DataEvent(DataEvent.Type.LOAD_FILM_FROM_CACHE, list, id)); //offset == 0 : load from cache
                }
            }
        };

        // These observables are built but never subscribed
        if (offset == 0) {
            Observable.zip(CacheManager.getFilmFromCache(getActivity(), id).doOnNext(showCacheHandler),
                    api.filmList(id, LIMIT, offset).map(new FilmModelPortraitCardMapper()::transform).doOnNext(saveToCache), new BiFunction<List<Card>, List<Card>, List<Card>>() {
                        @Override
                        public List<Card> apply(List<Card> cards, List<Card> cards2) {
                            return cards2;
                        }
                    });
        } else {
            api.filmList((int) item.getId(), LIMIT, offset).map(new FilmModelPortraitCardMapper()::transform);
        }

        // Copies the reassigned offset into a final local so the anonymous callback can use it.
        final int finalOffSet = offset;
        // Requests the menu id followed by "/contents", and maps the VegaObject<List<Film>>
        // response to portrait cards before the callback gets it.
        ClTvRequestFactory.getInstance().getRequest(ClTvRequestFactory.ClTVRequestType.LIST_FILM)
                .addSubPath(item.getId() + "/contents")
                .addParams("limit", LIMIT + "")
                .addParams("offset", offset + "")
                .dataType(new TypeToken<VegaObject<List<Film>>>() {
                }.getType())
                .convert(new FaRequest.Convert<VegaObject<List<Film>>, List<Card>>() {
                    @Override
                    public List<Card> apply(VegaObject<List<Film>> listVegaObject) throws Exception {
                        return new FilmModelPortraitCardMapper().transform(listVegaObject);
                    }
                })
                .callBack(new FaRequest.RequestCallBack<List<Card>>() {
                    @Override
                    public void onStart() {
                        // The loading indicator appears only when the grid is empty.
                        if (mAdapter == null || mAdapter.size() == 0) {
                            showLoading();
                        }
                        isLoading = true;
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        hideLoading();
                        isLoading = false;
                        // A failure on a later page keeps the existing cards and leaves isEnd
                        // false, so the next selection on the last row tries again.
                        if (mAdapter == null || mAdapter.size() == 0) {
                            showErorData();
                        }
                    }

                    @Override
                    public void onFinish(List<Card> cards) {
                        hideLoading();
                        isLoading = false;
                        // A non-empty page is added at its offset. An empty or null page sets
                        // isEnd, and shows NO_DATA if nothing is on screen.
                        if (cards != null && cards.size() > 0) {
                            loadData(cards, false, finalOffSet);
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

    /**
     * The NO_DATA card goes through the non-img path, so it is also counted in listData.
     */
    protected void showNoData() {
        if (mAdapter.size() > 0)
            return;
        Card card = new Card();
        card.setType(Card.Type.NO_DATA);

        List<Card> listTemp = new ArrayList<>();
        listTemp.add(card);

        loadData(listTemp, false, 0);
    }

    /**
     * The error card holds the menu item's id and is inserted at the front without entering
     * listData, so a retry starts again at offset 0.
     */
    protected void showErorData() {
        if (mAdapter.size() > 0)
            return;
        Card card = new Card();

        if (item != null) {
            card.setId((int) item.getId());
        }
        card.setType(Card.Type.DATA_ERROR);

        List<Card> listTemp = new ArrayList<>();
        listTemp.add(card);

        loadData(listTemp, true, 0);
    }

/**
 * Cached cards for the matching id go to the front. An ERROR_RETRY for the matching id reloads,
 * and the first page of that reload clears the error card.
 */
@Override
public void handleEvent(Object o) {
        super.handleEvent(o);

        if (o instanceof DataEvent) {
        DataEvent event = (DataEvent) o;
        if (event.getType() == DataEvent.Type.LOAD_FILM_FROM_CACHE) {
        List<Card> list = (List<Card>) event.getData();
        int id = (int) event.getData2();
        if (item != null && item.getId() == id) {
        hideLoading();
        loadData(list, true, 0);
        }
        }
        }

        if (o instanceof NotifyEvent) {
        NotifyEvent event = (NotifyEvent) o;
        if (event.getType() == NotifyEvent.Type.ERROR_RETRY) {
        int id = (int) event.getPayLoad();
        if (item != null && item.getId() == id) {
        loadData();
        }
        }
        }
        }

    /**
     * Rounds both counts up to row numbers. With 40 cards the last row is 8. Position 36 gives
     * 36/5 = 7 remainder 1, which is row 8, a match; position 35 divides evenly to row 7 and does
     * not match.
     */
    private boolean isGridComeLast(Card card) {
        int lastPostShow = DataUtil.getLastPostIndex(listData, card) + 1;
        int dataSize = listData.size();
        int divMain = (dataSize / COLUMNS);
        int mainRow = dataSize % COLUMNS != 0 ? divMain + 1 : divMain;

        int divSub = (lastPostShow / COLUMNS);
        int subRow = lastPostShow % COLUMNS != 0 ? divSub + 1 : divSub;

        return mainRow == subRow;
    }

    /**
     * Needs no request running, no empty page seen, and the selected card on the last row.
     */
    private boolean isLoadMore(Card card) {
        return !isLoading && !isEnd && isGridComeLast(card);
    }

    /**
     * Gives GridFragment the same column count that the presenter uses.
     */
    @Override
    protected int getColumn() {
        return COLUMNS;
    }

}
