/*
 * Shows search results as leanback rows of cards and opens the matching screen when a card is
 * clicked. A SearchEvent reaching handleEvent stores its keyword and sends one search request for
 * up to 120 results at offset 0. The response's groups go through setupRowAdapter, which rebuilds
 * mRowsAdapter with one row per group. Clicking an item maps it to a Card, logs the click, saves
 * the keyword to history in the host SearchActivity and starts an activity chosen by the card's
 * data type. The keyword starts empty, so nothing is fetched until the first event arrives.
 */
package com.mimenix.cltv.search;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.FocusHighlight;
import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.OnItemViewClickedListener;
import androidx.leanback.widget.OnItemViewSelectedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;

import com.google.gson.reflect.TypeToken;
import com.mimenix.cltv.BaseBrowseFragment;
import com.mimenix.cltv.R;
import com.mimenix.cltv.actor.ActorActivity;
import com.mimenix.cltv.cards.base.CustomArrayObjectAdapter;
import com.mimenix.cltv.cards.models.Card;
import com.mimenix.cltv.data.remote.ClTvRequestFactory;
import com.mimenix.cltv.event.SearchEvent;
import com.mimenix.cltv.live.WaitingTvProgramAlertActivity;
import com.mimenix.cltv.live.player.LiveTvPlayerActivity;
import com.mimenix.cltv.model.SearchModel;
import com.mimenix.cltv.model.SearchObject;
import com.mimenix.cltv.model.TvProgram;
import com.mimenix.cltv.model.Type;
import com.mimenix.cltv.model.mapper.SearchModelCardMapper;
import com.mimenix.cltv.util.DateTimeUtil;
import com.mimenix.cltv.util.GaUtil;
import com.mimenix.cltv.util.Utils;
import com.mimenix.cltv.vod.elearning.detail.ElearningDetailActivity;
import com.mimenix.cltv.vod.film.detail.FilmDetailActivity;
import com.mimenix.cltv.vod.player.FilmPlayerActivity;
import com.mimenix.cltv.vod.program.detail.ProgramDetailActivity;
import com.vn.fa.base.data.net.FaRequest;
import com.vn.fa.base.model.VegaObject;
import com.vn.fa.base.util.SharedPrefsUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchResultListFragment extends BaseBrowseFragment {
    private static final int COLUMNS = 3;
    /**
     * Sent as the "limit" request parameter; offset is always "0" here, so each search fetches a
     * single batch of at most 120 items.
     */
    private static final int LIMIT = 120;

    private final int ZOOM_FACTOR = FocusHighlight.ZOOM_FACTOR_MEDIUM;

    /**
     * Holds one ListRow per result group. It is created in setupAdapter, which onCreate runs
     * before any loadData call, because loadData reads its size.
     */
    private CustomArrayObjectAdapter mRowsAdapter;

    /**
     * isEnd becomes true when a response has no groups; isLoading is true from the request's
     * onStart until onFinish or onError.
     */
    private boolean isEnd = false;
    private boolean isLoading = false;

    /**
     * Replaced by each SearchEvent and reused as the analytics label and history entry on clicks;
     * being empty at creation makes onCreate skip the first request.
     */
    private String keyword = "";
    private boolean checkSave = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupUIElements();
        setupAdapter();
        if (!TextUtils.isEmpty(keyword)) {
            loadData(true);
        }
    }

    private void setupUIElements() {
        setHeadersState(HEADERS_DISABLED);
        setHeadersTransitionOnBackEnabled(false);
        setBrandColor(getResources().getColor(R.color.black));
    }

    private void setupAdapter() {
        // Set up standard presenter and adapter for an arbitrary list

        try {
            ListRowPresenter listRowPresenter = new ListRowPresenter(FocusHighlight.ZOOM_FACTOR_SMALL);
            listRowPresenter.setShadowEnabled(false);
            mRowsAdapter = new CustomArrayObjectAdapter(listRowPresenter);
            // An empty row with a blank header gives the fragment one row before any results
            // exist; the first loadData clears it.
            mRowsAdapter.add(new SearchListRow(new HeaderItem(""), new ArrayObjectAdapter(), new SearchModel()));
            setAdapter(mRowsAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setOnItemViewSelectedListener(new OnItemViewSelectedListener() {
            @Override
            public void onItemSelected(Presenter.ViewHolder itemViewHolder, Object item,
                                       RowPresenter.ViewHolder rowViewHolder, Row row) {
                // Moving selection to any row but the first hides the on-screen keyboard; the cast
                // requires the fragment to live inside SearchActivity.
                if (getRowsSupportFragment().getSelectedPosition() != 0) {
                    ((SearchActivity) getActivity()).hideKeyBoard();
                }
            }
        });
        setOnItemViewClickedListener(new OnItemViewClickedListener() {
            @Override
            public void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item,
                                      RowPresenter.ViewHolder rowViewHolder, Row row) {
                // Items are cast to SearchObject, which holds because createCardRow fills every
                // row adapter with SearchObject entries only.
                SearchObject searchObject = (SearchObject) item;
                SearchModelCardMapper searchModelCardMapper = new SearchModelCardMapper();
                Card card = searchModelCardMapper.transform((SearchObject) item);
                // Each click logs the keyword with the card title and saves the keyword to history
                // before navigating, whatever the card type.
                GaUtil.getInstant().sendEvent("Tìm kiếm", keyword, card.getTitle());
                ((SearchActivity) getActivity()).saveDataHistory(keyword);
                // The type checks are separate ifs; since a card has a single data type, one
                // branch at most runs. Actor and teacher cards pass their id through the static
                // Utils.actorID, and the bundle stays empty.
                if (card.getDataType() == Type.ACTOR || card.getDataType() == Type.TEACHER) {
                    GaUtil.getInstant().sendEvent("Kết quả Search", "Click Nghệ Sĩ", card.getTitle());
                    Intent startIntent = new Intent(getActivity(), ActorActivity.class);
                    Bundle bundleContent = new Bundle();
                    Utils.actorID = searchObject.getId();
                    startIntent.putExtras(bundleContent);
                    startActivity(startIntent);
                }
                if (card.getDataType() == Type.LIVE_CHANNEL) {
                    GaUtil.getInstant().sendEvent("Kết quả Search", "Click Chương trình", card.getTitle());
                    Intent startIntent = new Intent(getActivity(), LiveTvPlayerActivity.class);
                    Bundle bundleContent = new Bundle();
                    // Other branches hand the whole Card to the target screen under the
                    // "BUNDER_CARD" key.
                    bundleContent.putSerializable("BUNDER_CARD", card);
                    startIntent.putExtras(bundleContent);
                    startActivity(startIntent);
                }
                if (card.getDataType() == Type.FILM) {
                    GaUtil.getInstant().sendEvent("Kết quả Search", "Click Phim", card.getTitle());
                    Intent intent = new Intent(getActivity(), FilmDetailActivity.class);
                    Bundle bundleContent = new Bundle();
                    bundleContent.putSerializable("BUNDER_CARD", card);
                    intent.putExtras(bundleContent);
                    startActivity(intent);
                }
                if (card.getDataType() == Type.COURSE) {
                    GaUtil.getInstant().sendEvent("Kết quả Search", "Click Phim", card.getTitle());
                    Intent intent = new Intent(getActivity(), ElearningDetailActivity.class);
                    Bundle bundleContent = new Bundle();
                    bundleContent.putSerializable("BUNDER_CARD", card);
                    intent.putExtras(bundleContent);
                    startActivity(intent);
                }
                if (card.getDataType() == Type.SHOW) {
                    GaUtil.getInstant().sendEvent("Kết quả Search", "Click Chương trình", card.getTitle());
                    Intent intent = new Intent(getActivity(), ProgramDetailActivity.class);
                    Bundle bundleContent = new Bundle();
                    bundleContent.putSerializable("BUNDER_CARD", card);
                    intent.putExtras(bundleContent);
                    startActivity(intent);
                }
                if (card.getDataType() == Type.CLIP) {
                    GaUtil.getInstant().sendEvent("Kết quả Search", "Click nội dung khác", card.getTitle());
                    Intent playerActivity = new Intent(getActivity(), FilmPlayerActivity.class);
                    Bundle bundlePlayer = new Bundle();
                    bundlePlayer.putSerializable("BUNDER_CARD", card);
                    playerActivity.putExtras(bundlePlayer);
                    startActivity(playerActivity);
                }
                if (card.getDataType() == Type.LIVE_CHANNEL_SCHEDULE) {
                    GaUtil.getInstant().sendEvent("Kết quả Search", "Click Lịch phát sóng", card.getTitle());
                    // A schedule card carries the SearchObject as its payload; its schedule fields
                    // are copied into a TvProgram so live-TV screens get the type they read.
                    SearchObject liveCardSchedule = (SearchObject) card.getPayLoad();
                    if (liveCardSchedule != null) {
                        TvProgram tvProgram = new TvProgram();
                        tvProgram.setDay(liveCardSchedule.getDay());
                        tvProgram.setEnd_timestamp(liveCardSchedule.getEnd_timestamp());
                        tvProgram.setEnd_time(liveCardSchedule.getEnd_time());
                        tvProgram.setStart_time(liveCardSchedule.getStart_time());
                        tvProgram.setStart_timestamp(liveCardSchedule.getStart_timestamp());
                        tvProgram.setLive_channel_id(liveCardSchedule.getLive_channel_id());
                        tvProgram.setLive_channel_name(liveCardSchedule.getLive_channel_name());
                        tvProgram.setTitle(liveCardSchedule.getTitle());

                        // The cloned card is retyped as a live channel keyed by the channel id,
                        // with the TvProgram as payload, so the player opens that channel for that
                        // program.
                        Card liveCard = (Card) card.clone();
                        liveCard.setId(tvProgram.getLive_channel_id());
                        liveCard.setDataType(Type.LIVE_CHANNEL);
                        liveCard.setPayLoad(tvProgram);
                        // isInNext chooses the screen: when true the card goes to
                        // WaitingTvProgramAlertActivity, otherwise straight to
                        // LiveTvPlayerActivity. The two ifs test opposite values, so exactly one
                        // activity starts.
                        boolean inNext = DateTimeUtil.isInNext(tvProgram.getStart_timestamp(), tvProgram.getEnd_timestamp(), tvProgram.getSystem_time(), true);
                        if (!inNext) {
                            Bundle bundlePlayer = new Bundle();
                            bundlePlayer.putSerializable("BUNDER_CARD", liveCard);
                            Intent playerActivity = new Intent(getActivity(), LiveTvPlayerActivity.class);
                            playerActivity.putExtras(bundlePlayer);
                            startActivity(playerActivity);
                        }
                        if (inNext) {
                            Bundle bundleContent = new Bundle();
                            bundleContent.putSerializable("BUNDER_CARD", liveCard);
                            Intent intent = new Intent(getActivity(), WaitingTvProgramAlertActivity.class);
                            intent.putExtras(bundleContent);
                            startActivity(intent);
                        }
                    }
                }
            }
        });
    }

    /**
     * Overload taking a finished result list; it only forwards to setupRowAdapter.
     */
    private void loadData(List<SearchModel> list) {
        setupRowAdapter(list);
    }

    private void loadData(final boolean isSeach) {
        // Rows are cleared before the request, so earlier results vanish even if the new search
        // fails or finds nothing.
        if (mRowsAdapter.size() > 0) {
            mRowsAdapter.clear();
        }

        Map<String, String> params = new HashMap<>();
        params.put("keyword", keyword);
        params.put("limit", LIMIT + "");
        params.put("offset", 0 + "");

        // The TypeToken makes the response parse as a VegaObject wrapping a list of SearchModel;
        // container(this) binds the request to this fragment.
        ClTvRequestFactory.getInstance().getRequest(ClTvRequestFactory.ClTVRequestType.SEARCH).params(params).dataType(new TypeToken<VegaObject<List<SearchModel>>>() {
        }.getType()).callBack(new FaRequest.RequestCallBack<VegaObject<List<SearchModel>>>() {
            @Override
            public void onStart() {
                isLoading = true;
            }

            @Override
            public void onError(Throwable e) {
                // On error a toast is shown and the rows stay cleared.
                showToastMessage(getString(R.string.api_error));
                isLoading = false;
            }

            @Override
            public void onFinish(VegaObject<List<SearchModel>> object) {
                isLoading = false;
                List<SearchModel> list = object.getData();
                // A non-empty list tells SearchActivity there is data and builds the rows. A null
                // or empty list reports no data, shows a not-found toast only when the keyword is
                // non-empty, and sets isEnd.
                if (list != null && list.size() > 0) {
                    ((SearchActivity) getActivity()).hasData(true);
                    loadData(list);
                } else {
                    ((SearchActivity) getActivity()).hasData(false);
                    if (!TextUtils.isEmpty(keyword)) {
                        showToastMessage("Không tìm thấy nội dung bạn cần");
                    }
                    isEnd = true;
                }
            }
        }).container(this).doRequest();
    }

    @Override
    public void handleEvent(Object object) {
        super.handleEvent(object);
        if (object instanceof SearchEvent) {
            SearchEvent event = (SearchEvent) object;
            if (event != null) {
                keyword = event.getKeyword();
                loadData(true);
                checkKeyword(keyword);


                GaUtil.getInstant().sendEvent("Tìm kiếm", keyword, null);
            }
        }
    }

    /**
     * Rows are appended in the order the groups arrive, so the server's ordering becomes the
     * on-screen order.
     */
    private void createRows(List<SearchModel> list) {
        for (SearchModel cardGroup : list) {
            mRowsAdapter.add(createCardRow(cardGroup));
        }
    }

    /**
     * Builds one row per group, titled with the group's title; SearchPresenterSeletor chooses a
     * presenter per item, and SearchListRow keeps the SearchModel with the row.
     */
    private ListRow createCardRow(SearchModel searchModel) {
        ArrayObjectAdapter mObjectAdapter = new ArrayObjectAdapter(new SearchPresenterSeletor(getActivity()));
        for (SearchObject card : searchModel.getLists()) {
            mObjectAdapter.add(card);
        }
        return new SearchListRow(new HeaderItem(searchModel.getTitle()), mObjectAdapter, searchModel);
    }

    private void setupRowAdapter(List<SearchModel> list) {
        // The response can come back after the fragment is detached; returning here avoids
        // touching the adapter and activity in that state.
        if (!isAdded()) {
            return;
        }
        // A null or empty list leaves the adapter as loadData left it, already cleared.
        if (list != null && list.size() > 0) {
            if (mRowsAdapter.size() > 0) {
                mRowsAdapter.clear();
            }

            createRows(list);
        }
    }

    /**
     * An exact, case-sensitive match on either of two fixed keywords writes one boolean shared
     * preference: the first writes true and the second writes false. Every other keyword, and
     * null, changes nothing.
     */
    private void checkKeyword(String keyword) {
        if (keyword == null) return;
        if (keyword.equals("ahov305zupkf")) {
            SharedPrefsUtils.setBooleanPreference(getActivity(), "ahov305zupkf", true);
        }
        if (keyword.equals("abcdeflrx405")) {
            SharedPrefsUtils.setBooleanPreference(getActivity(), "ahov305zupkf", false);
        }
    }
}
