/*
 * Shows the contents of one menu entry, read from the fragment arguments under "BUNDER_CARD", as a
 * four-column grid of landscape cards that the server sends 24 at a time. onCreate builds the grid
 * and its listeners, then calls loadData(). The request callbacks in loadData() hand each page to
 * loadData(list, img, offset), which appends the cards to both the adapter and listData; the size
 * of listData is the offset of the next request. Selecting a card on the last grid row asks for
 * the next page, unless a request is running or an empty page has set isEnd. Clicking a card opens
 * a screen chosen by its data type, and handleEvent reacts to cache-loaded and retry events for
 * the same menu id.
 */
package com.mimenix.cltv.vod.film;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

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
import com.mimenix.cltv.event.NotifyEvent;
import com.mimenix.cltv.live.player.LiveTvPlayerActivity;
import com.mimenix.cltv.model.Film;
import com.mimenix.cltv.model.Type;
import com.mimenix.cltv.model.mapper.FilmModelLanscapeCardMapper;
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

public class LanscapeThumbFragment extends GridFragment {

    private CustomArrayObjectAdapter mAdapter;
    private final int ZOOM_FACTOR = FocusHighlight.ZOOM_FACTOR_MEDIUM;
    /**
     * Used both by the presenter and by the row arithmetic in isGridComeLast, so the two stay in
     * step only while they read this one value.
     */
    private static final int COLUMNS = 4;
    /**
     * Sent as the limit parameter; 24 fills exactly six rows of four.
     */
    private static final int LIMIT = 24;

    /**
     * Holds the server cards in order, plus any NO_DATA placeholder. Cache and error cards shown
     * through the img path are kept out, so its size is the offset of the next page.
     */
    private List<Card> listData = new ArrayList<>();
    /**
     * Set when a page comes back empty or null, and nothing in this class clears it, so paging
     * stops for the life of the fragment.
     */
    private boolean isEnd = false;
    /**
     * True from the request's onStart until onError or onFinish. While it is set, isLoadMore
     * refuses to start another page.
     */
    private boolean isLoading = false;


    /**
     * Read again from the arguments on every loadData() call, and compared with event ids in
     * handleEvent.
     */
    private MenuHeaderItem item = null;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The adapter has to exist before loadData() runs, because the request callbacks read
        // mAdapter.
        super.onCreate(savedInstanceState);
        setupAdapter();
        loadData();
    }

    private void setupAdapter() {
        VerticalGridPresenter presenter = new VerticalGridPresenter(ZOOM_FACTOR);
        presenter.setShadowEnabled(false);
        presenter.setNumberOfColumns(COLUMNS);
        setGridPresenter(presenter);
        CardPresenterSelector cardPresenterSelector = new CardPresenterSelector(getActivity());
        mAdapter = new CustomArrayObjectAdapter(cardPresenterSelector);
        setAdapter(mAdapter);
        mAdapter.notifyArrayItemRangeChanged(0, 0);


        // Sends an analytics event for the enclosing menu, then opens the screen that matches the
        // card's data type. The checks are separate ifs, but a card has one type, so at most one
        // activity starts; cards of any other type open nothing.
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

                    // The event is sent only when both the argument menu item and the shared main
                    // menu are present. Its category is the main menu title.
                    if (menuHeaderItem != null && MemoryShared.getDefault().getMainMenu() != null) {
                        GaUtil.getInstant()
                                .sendEvent(MemoryShared.getDefault().getMainMenu().getTitle(),
                                        "Click " + menuHeaderItem.getName(), null);
                    }
                }

                // Each branch passes the clicked card under the same "BUNDER_CARD" key that this
                // fragment reads its own menu item from.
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

                if(card.getDataType() == Type.LIVE_CHANNEL){
                    Intent intent = new Intent(getActivity(), LiveTvPlayerActivity.class);
                    Bundle bundle2 = new Bundle();
                    // The extra text is set on the card object that the adapter also holds, before
                    // the card is serialized for the player.
                    card.setExtraText("QnetVod");
                    bundle2.putSerializable("BUNDER_CARD", card);
                    Log.e("123123123", new Gson().toJson(card));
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

                // Moving focus onto a card is what drives paging.
                if (isLoadMore(card))
                    loadData();
            }
        });
    }


    /**
     * With img true the list goes to the front of the adapter but not into listData, so cache and
     * error cards appear without moving the paging offset. Otherwise offset 0 first clears the
     * adapter, so a first page replaces any cache or error cards. The list is then placed after
     * the cards already paged in and appended to listData.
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

        // The host is told the data is ready after every insertion, placeholder cards included.
        getMainFragmentAdapter().getFragmentHost().notifyDataReady(getMainFragmentAdapter());

        loadFont();
    }

    /**
     * Requests the next page for the menu item. The offset is the count of cards in listData:
     * after two pages of 24 it asks for limit 24, offset 48, and with nothing loaded it uses
     * offset 0.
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

        // Without a menu item there is no id to ask for, so no request is made and the loading
        // state stays as it was.
        if (item == null)
            return;

        int offset = 0;
        if (listData != null && listData.size() > 0)
            offset = listData.size();

        final int id = (int) item.getId();

        // Writes a page as JSON to the disk cache, keyed by the menu id.
        Consumer<List<Card>> saveToCache = new Consumer<List<Card>>() {
            @Override
            public void accept(List<Card> list) {
                DiskCacheUtil.saveFilmToCache(getActivity(), new Gson().toJson(list), id);
            }
        };

        // Publishes cached cards as a LOAD_FILM_FROM_CACHE event, which handleEvent turns into a
        // front insertion. It does so only for a non-empty list while the shared show-cache flag
        // is on.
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
                    api.filmList(id, LIMIT, offset).map(new FilmModelLanscapeCardMapper()::transform).doOnNext(saveToCache), new BiFunction<List<Card>, List<Card>, List<Card>>() {
                        @Override
                        public List<Card> apply(List<Card> cards, List<Card> cards2) {
                            return cards2;
                        }
                    });
        } else {
            api.filmList((int) item.getId(), LIMIT, offset).map(new FilmModelLanscapeCardMapper()::transform);
        }

        // offset is reassigned above, so it is not effectively final; this copy lets the anonymous
        // callback pass this request's offset on.
        final int finalOffSet = offset;
        // The path is the menu id followed by "/contents". The response is parsed as
        // VegaObject<List<Film>> and mapped to landscape cards before it reaches the callback.
        ClTvRequestFactory.getInstance().getRequest(ClTvRequestFactory.ClTVRequestType.LIST_FILM)
                .addSubPath(item.getId() + "/contents")
                .addParams("limit", LIMIT + "")
                .addParams("offset", offset + "")
                .dataType(new TypeToken<VegaObject<List<Film>>>() {
                }.getType())
                .convert(new FaRequest.Convert<VegaObject<List<Film>>, List<Card>>() {
                    @Override
                    public List<Card> apply(VegaObject<List<Film>> listVegaObject) throws Exception {
                        return new FilmModelLanscapeCardMapper().transform(listVegaObject);
                    }
                })
                .callBack(new FaRequest.RequestCallBack<List<Card>>() {
                    @Override
                    public void onStart() {
                        // The loading indicator appears only over an empty grid; later pages load
                        // behind the cards already shown.
                        if (mAdapter == null || mAdapter.size() == 0) {
                            showLoading();
                        }
                        isLoading = true;
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        hideLoading();
                        isLoading = false;
                        // A failed later page leaves the grid as it is. isEnd stays false, so the
                        // next selection on the last row tries again.
                        if (mAdapter == null || mAdapter.size() == 0) {
                            showErorData();
                        }
                    }

                    @Override
                    public void onFinish(List<Card> cards) {
                        hideLoading();
                        isLoading = false;
                        // A non-empty page is added at its offset. An empty or null page ends
                        // paging, and shows a NO_DATA card if the grid is empty.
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
 * Events are matched by menu id. Cached cards go to the front through the img path. ERROR_RETRY
 * reloads, and because error cards never enter listData, the retry starts at offset 0 and its
 * first page clears the error card.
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
     * Goes through the non-img path with offset 0, so the NO_DATA card also enters listData. The
     * early return keeps it off a grid that already has cards.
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
     * The card carries the menu item's id, the value that handleEvent compares an ERROR_RETRY
     * payload against. It is shown at the front without touching listData.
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
     * Turns both counts into row numbers by dividing by COLUMNS and rounding up. With 24 cards
     * loaded the last row is 6. Position 22 (the getLastPostIndex result plus one) gives 22/4 = 5
     * remainder 2, which is row 6, so it matches; position 20 gives row 5 and does not.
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
     * All three conditions must hold: no request running, no empty page seen yet, and the card on
     * the last row.
     */
    private boolean isLoadMore(Card card) {
        return !isLoading && !isEnd && isGridComeLast(card);
    }
}
