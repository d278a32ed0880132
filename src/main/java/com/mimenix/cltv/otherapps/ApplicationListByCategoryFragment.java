/*
 * Shows one category of apps and media as a five-column leanback grid, fetched from a box-specific
 * file server for the category passed in the fragment arguments. onCreate builds the grid adapter
 * and starts the first request, and the response is mapped to cards and appended through
 * loadData(List). Placeholder cards stand in for empty or failed responses. Selecting a card on
 * the last grid row can start another request, guarded by isLoading and isEnd. Clicks open a
 * detail or player screen by card type, or launch or update an installed app.
 */
package com.mimenix.cltv.otherapps;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.FocusHighlight;
import androidx.leanback.widget.OnItemViewClickedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;
import androidx.leanback.widget.VerticalGridPresenter;

import com.google.gson.Gson;
import com.mimenix.cltv.ClTvApplication;
import com.mimenix.cltv.Const;
import com.mimenix.cltv.GridFragment;
import com.mimenix.cltv.cards.models.Card;
import com.mimenix.cltv.cards.models.MenuHeaderItem;
import com.mimenix.cltv.cards.presenters.CardPresenterSelector;
import com.mimenix.cltv.data.remote.AppEndPoints;
import com.mimenix.cltv.event.NotifyEvent;
import com.mimenix.cltv.model.AppOpenInfo;
import com.mimenix.cltv.model.Type;
import com.mimenix.cltv.model.VersionApp;
import com.mimenix.cltv.model.mapper.VersionAppCardMapper;
import com.mimenix.cltv.shared.MemoryShared;
import com.mimenix.cltv.util.BoxUtil;
import com.mimenix.cltv.util.DataUtil;
import com.mimenix.cltv.util.DateTimeUtil;
import com.mimenix.cltv.util.GaUtil;
import com.mimenix.cltv.vod.film.detail.FilmDetailActivity;
import com.mimenix.cltv.vod.player.FilmPlayerActivity;
import com.mimenix.cltv.vod.program.detail.ProgramDetailActivity;
import com.vn.fa.base.util.PakageUtil;
import com.vn.fa.net.ApiService;
import com.vn.fa.net.RequestLoader;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class ApplicationListByCategoryFragment extends GridFragment {
    /**
     * Column count shared by the grid presenter and the last-row check in isGridComeLast.
     */
    private static final int COLUMNS = 5;
    private static final int LIMIT = 24;
    private final int ZOOM_FACTOR = FocusHighlight.ZOOM_FACTOR_MEDIUM;
    private ArrayObjectAdapter mAdapter;
    /**
     * Every card appended to the grid, placeholder cards included; isGridComeLast measures rows
     * against this list, and it is never cleared.
     */
    private List<Card> listData = new ArrayList<>();
    /**
     * Set in onFinish whether or not cards came back; after that isLoadMore is false, so only a
     * retry event can request again.
     */
    private boolean isEnd = false;
    /**
     * True from a request's onStart until its onFinish or onError, so moving the selection while a
     * request is in flight does not start a second one.
     */
    private boolean isLoading = false;

    /**
     * Category read from the arguments on each loadData() call; while it is null no request is
     * made and retry events are ignored.
     */
    MenuHeaderItem item = null;
    private int listSize = 0;

    @Override
    protected int getColumn() {
        return COLUMNS;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter must exist before loadData() because the request callbacks read and fill
        // mAdapter.
        setupAdapter();
        loadData();
    }

    private void setupAdapter() {
        VerticalGridPresenter presenter = new VerticalGridPresenter(ZOOM_FACTOR);
        presenter.setShadowEnabled(false);
        presenter.setNumberOfColumns(COLUMNS);
        setGridPresenter(presenter);

        // Cards of every kind, placeholders included, go into this single adapter;
        // CardPresenterSelector picks each card's presenter.
        mAdapter = new ArrayObjectAdapter(new CardPresenterSelector(getActivity()));
        setAdapter(mAdapter);
        mAdapter.notifyArrayItemRangeChanged(0, 0);
        setOnItemViewClickedListener(new OnItemViewClickedListener() {
            @Override
            public void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Row row) {
                Card card = (Card) item;

                // An analytics event under the main menu title is sent for every click, before the
                // card is dispatched, when the category argument and the main menu are both
                // present.
                Bundle data = getArguments();
                if (data != null) {
                    MenuHeaderItem menuHeaderItem = (MenuHeaderItem) data.getSerializable("BUNDER_CARD");
                    if (menuHeaderItem != null && MemoryShared.getDefault().getMainMenu() != null)
                        GaUtil.getInstant().sendEvent(MemoryShared.getDefault().getMainMenu().getTitle(), "Click " + menuHeaderItem.getName(), null);
                }

                // The type checks are independent, so a card opens only the screen for its own
                // type; other types do nothing beyond the analytics event.
                if (card != null) {
                    if (card.getDataType() == Type.SHOW) {
                        Intent intent = new Intent(getActivity(), ProgramDetailActivity.class);
                        Bundle mBundle = new Bundle();
                        mBundle.putSerializable("BUNDER_CARD", card);
                        intent.putExtras(mBundle);
                        startActivity(intent);

                    }
                    if (card.getDataType() == Type.CLIP) {
                        Intent intent = new Intent(getActivity(), FilmPlayerActivity.class);
                        Bundle mBundle = new Bundle();
                        mBundle.putSerializable("BUNDER_CARD", card);
                        intent.putExtras(mBundle);
                        startActivity(intent);

                    }
                    if (card.getDataType() == Type.FILM) {
                        Intent intent = new Intent(getActivity(), FilmDetailActivity.class);
                        Bundle mBundle = new Bundle();
                        mBundle.putSerializable("BUNDER_CARD", card);
                        intent.putExtras(mBundle);
                        startActivity(intent);

                    }
                    if (card.getDataType() == Type.APPLICATION) {
                        // Application cards carry a VersionApp payload; the app's name and open
                        // time are stored in MemoryShared before it is launched.
                        VersionApp versionApp = (VersionApp) card.getPayLoad();
                        AppOpenInfo info = new AppOpenInfo();
                        info.setName(versionApp.getTitle());
                        info.setTimeOpen(System.currentTimeMillis());
                        MemoryShared.getDefault().setCurentAppOpen(info);
                        // The event label joins the account phone with the current date and hour.
                        String infoClickApp = ClTvApplication.account.getPhone() + " - " + DateTimeUtil.getDateDisplay() + " " + DateTimeUtil.getHourDisplay();
                        GaUtil.getInstant().sendEvent("ỨNG DỤNG NGOÀI", "Click " + versionApp.getPakage() + "- " + versionApp.getTitle(), infoClickApp);
                        // The installed version code is turned into a string so checkApp can
                        // compare it as text with the server's version code.
                        String version = PakageUtil.getVersionCode(getActivity(), versionApp.getPakage()) + "";
                        // For this package another package's launch intent is tried first; if
                        // starting it throws, the normal version check runs instead, and its own
                        // errors are only printed.
                        if (versionApp.getPakage().equals("vtv.smart.tv")) {
                            try {
                                startActivity(getActivity().getPackageManager().getLaunchIntentForPackage("com.awe.dev.pro.tv"));
                            } catch (Exception e) {
                                try {
                                    checkApp(version, versionApp);
                                } catch (Exception e2) {
                                    e2.printStackTrace();
                                }
                            }
                        } else {
                            checkApp(version, versionApp);
                        }
                    }


                }

            }
        });

        // Load-more trigger: moving the selection onto a card in the last grid row requests the
        // next batch when isLoadMore allows it.
        setOnItemViewSelectedListener((itemViewHolder, item, rowViewHolder, row) -> {

            Card card = (Card) item;

            if (isLoadMore(card)) {
                loadData();
            }
        });

    }

    /**
     * Launches the installed app when its version text equals the server's, otherwise hands the
     * app to an external updater activity. Example: installed code 12 becomes "12", so a server
     * value "12" launches the app and "13" opens the updater.
     */
    private void checkApp(String version, VersionApp versionApp) {
        if (version.equals(versionApp.getVersionCode())) {
            try {
                startActivity(getActivity().getPackageManager().getLaunchIntentForPackage(versionApp.getPakage()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            String myPackage = "com.example.devuser.panodicdemo";
            String myClass = "com.example.devuser.panodicdemo.UpdateAppActivity";
            // The F1 family of boxes uses a different updater package and activity from the
            // default pair.
            if (BoxUtil.isF1(getActivity()) || BoxUtil.isF1S(getActivity()) || BoxUtil.isF1S1(getActivity())) {
                myPackage = "com.txcz.startcliptv";
                myClass = "com.txcz.startcliptv.UpdateAppActivity";
            }
            // The updater receives a JSON array holding just this app, serialized with Gson, under
            // BUNDLE_APP_PAYLOAD.
            List<VersionApp> mListApp = new ArrayList<>();
            mListApp.add(versionApp);
            Gson gson = new Gson();
            String jsonListApp = gson.toJson(mListApp);
            android.os.Bundle bundle = new android.os.Bundle();
            bundle.putString("BUNDLE_APP_PAYLOAD", jsonListApp);
            // A missing updater component makes startActivity throw; the exception is printed and
            // the click does nothing more.
            try {
                Intent intent = new Intent();
                intent.setComponent(new ComponentName(myPackage, myClass));
                intent.putExtras(bundle);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Appends mapped cards and tells the fragment host that data is ready. When listData holds
     * zero or one card, the adapter is cleared first, so a lone earlier card such as a placeholder
     * is dropped from the grid while listData still keeps it.
     */
    private void loadData(List<Card> result) {
        if (listData.size() == 0 || listData.size() == 1) {
            mAdapter.clear();
        }
        // The insert index equals the current size, so the batch always goes at the end.
        mAdapter.addAll(mAdapter.size() > 0 ? mAdapter.size() : 0, result);
        listData.addAll(result);
        getMainFragmentAdapter().getFragmentHost().notifyDataReady(getMainFragmentAdapter());
        loadFont();
    }

    private void loadData() {
        // Arguments are re-read on every call; a failed cast is printed and leaves item and
        // listSize as they were.
        Bundle data = getArguments();
        if (data != null) {
            try {
                // Load data from ListRow
                item = (MenuHeaderItem) data.getSerializable("BUNDER_CARD");
                listSize = data.getInt("LIST_SIZE");// default = 0
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        int lastPostion = (mAdapter != null && mAdapter.size() > 0) ? mAdapter.size() : 0;

        if (item == null) return;
        String url = "";
        // The base comes from the cltv.files.url system property or its default. Later checks
        // overwrite earlier ones, so for a box matching several the last match decides the folder:
        // F1S1, then F1S, then FX. An F1 box alone gets the agency folder for AGENCY_LAUNCHER.
        if (BoxUtil.isF1(getActivity())) {
            url = System.getProperty("cltv.files.url", "http://tvbox.cdn.example/tvbox/file/") + "agency/agency" + Const.AGENCY_LAUNCHER.getValue() + "/";
        } else {
            url = System.getProperty("cltv.files.url", "http://tvbox.cdn.example/tvbox/file/");
        }
        if (BoxUtil.isFX(getActivity()))
            url = System.getProperty("cltv.files.url", "http://tvbox.cdn.example/tvbox/file/") + "s905x/";
        if (BoxUtil.isF1S(getActivity()))
            url = System.getProperty("cltv.files.url", "http://tvbox.cdn.example/tvbox/file/") + "f1s/";
        if (BoxUtil.isF1S1(getActivity()))
            url = System.getProperty("cltv.files.url", "http://tvbox.cdn.example/tvbox/file/") + "f1s1/";
        AppEndPoints api = new ApiService.Builder()
                .baseUrl(url)
                .logging(true)
                .build()
                .create(AppEndPoints.class);

        // The server response for this category id is mapped by VersionAppCardMapper into the card
        // list the callback receives.
        Observable mObservable = api.appList((int) item.getId())
                .map(new VersionAppCardMapper()::transform);

        new RequestLoader.Builder()
                .api(mObservable)
                .callback(new RequestLoader.CallBack<List<Card>>() {

                    @Override
                    public void onStart() {
                        // The spinner shows only while the grid is empty, so loading later batches
                        // does not cover cards already shown.
                        if (mAdapter == null || mAdapter.size() == 0)
                            showLoading();
                        isLoading = true;
                    }

                    @Override
                    public void onError(Throwable t) {
                        t.printStackTrace();
                        hideLoading();
                        isLoading = false;
                        // An error card appears only if the grid is still empty; isEnd stays
                        // false, so selecting that card can request again.
                        showErorData();
                    }

                    @Override
                    public void onFinish(List<Card> result) {
                        hideLoading();
                        isLoading = false;
                        // A null or empty result adds a NO_DATA card when the grid is empty; both
                        // branches set isEnd.
                        if (result != null && result.size() > 0) {
                            loadData(result);
                            isEnd = true;
                        } else {
                            showNoData();
                            isEnd = true;
                        }

                    }
                })
                .container(ApplicationListByCategoryFragment.this)
                .build();
    }

    @Override
    public void handleEvent(Object event) {
        super.handleEvent(event);
        if (event instanceof NotifyEvent) {
            NotifyEvent notify = (NotifyEvent) event;
            // Retry events carry a category id as payload, which must unbox to int; only the
            // fragment showing that category reloads, and it does so regardless of isEnd.
            if (notify.getType() == NotifyEvent.Type.ERROR_RETRY) {
                int menuRetryId = (int) notify.getPayLoad();
                if (item != null && item.getId() == menuRetryId) {
                    loadData();
                }
            }
        }
    }

    protected void showNoData() {
        // A placeholder is added only to an empty grid; it goes through loadData(List), so it also
        // enters listData.
        if (mAdapter.size() > 0) return;
        Card noData = new Card();
        noData.setType(Card.Type.NO_DATA);
        List<Card> list = new ArrayList<>();
        list.add(noData);
        loadData(list);

    }

    protected void showErorData() {
        if (mAdapter.size() > 0) return;
        Card errorApi = new Card();
        // The error card carries the category id, the same value handleEvent matches against a
        // retry payload; ids of zero or less leave it unset.
        if (item != null && item.getId() > 0) {
            errorApi.setId((int) item.getId());
        }
        errorApi.setType(Card.Type.DATA_ERROR);
        List<Card> list = new ArrayList<>();
        list.add(errorApi);
        loadData(list);

    }

    /**
     * Compares 1-based row numbers, each the ceiling of a count divided by COLUMNS, for the
     * selected card and for the whole list. Example with 12 cards: there are 3 rows in total; a
     * card whose position is 11 is on row 3 and returns true, while position 10 is on row 2 and
     * returns false.
     */
    private boolean isGridComeLast(Card currentItem) {
        int position = DataUtil.getLastPostIndex(listData, currentItem) + 1;
        int totalItem = listData.size();
        int limitItem = COLUMNS;

        int dynamicTotalItem = (totalItem / limitItem);
        dynamicTotalItem = totalItem % limitItem != 0 ? dynamicTotalItem + 1 : dynamicTotalItem;

        int dynamicPosition = (position / limitItem);
        dynamicPosition = position % limitItem != 0 ? dynamicPosition + 1 : dynamicPosition;

        return dynamicTotalItem == dynamicPosition;

    }

    private boolean isLoadMore(Card currentItem) {

        // All three must hold: no request in flight, no finished response yet, and the selection
        // on the last row.
        return !isLoading && !isEnd && isGridComeLast(currentItem);
    }

}
