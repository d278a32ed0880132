/*
 * Shows the episodes of whichever season was last focused, enriched with watch history. A
 * SEASON_FOCUS_CHANGE event stores the season and its id and calls loadData, whose result goes to
 * setContent. setContent builds a JSON array of episode ids for a history request, and
 * loadHisDuration attaches any matching history before loadDataToview tags each episode and
 * refills the adapter. The finish callbacks and the history error callback first check, through
 * isCurrentSeason, the season id captured when their request was made, so responses arriving after
 * the user moved to another season are dropped. The isLoading and isEnd flags gate onMoreAsked,
 * and an ENABLE_CENTER_LOCK event arms list padding around the center indicator for the next
 * refill only.
 */
package com.mimenix.cltv.vod.elearning.detail.series.season;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.malinskiy.superrecyclerview.OnMoreListener;
import com.mimenix.cltv.BaseFragment;
import com.mimenix.cltv.R;
import com.mimenix.cltv.data.remote.ClTvRequestFactory;
import com.mimenix.cltv.event.FocusEvent;
import com.mimenix.cltv.event.NotifyEvent;
import com.mimenix.cltv.model.ContentHisDuration;
import com.mimenix.cltv.model.Film;
import com.mimenix.cltv.model.Season;
import com.mimenix.cltv.model.Suggest;
import com.mimenix.cltv.widget.CenterLockListener;
import com.vn.fa.adapter.multipleviewtype.VegaBindAdapter;
import com.vn.fa.base.data.net.FaRequest;
import com.vn.fa.base.model.VegaObject;
import com.vn.fa.base.model.VegaObjectList;
import com.vn.fa.base.util.EventUtil;
import com.vn.fa.widget.RecyclerViewWrapper;

import java.util.ArrayList;
import java.util.List;

public class ElearningSelectorInSeasonFragment extends BaseFragment implements OnMoreListener {

    @BindView(R.id.list)
    RecyclerViewWrapper mRecycler;
    @BindView(R.id.txt_season)
    TextView txtSeason;
    @BindView(R.id.center_indicator)
    TextView mCenterIndicator;
    private VegaBindAdapter mAdapter;
    private Season season;
    private int seasonid;
    /**
     * Maximum number of clips asked for in one request, sent as the limit parameter.
     */
    private final static int LIMIT = 200;
    /**
     * Set on a failed request or an empty result and not reset in this class. Once true,
     * onMoreAsked stops loading, though a focus event still calls loadData directly.
     */
    private boolean isEnd = false;
    /**
     * True from onStart until onError or onFinish of the episode request, so onMoreAsked does not
     * start a second request meanwhile.
     */
    private boolean isLoading = false;
    /**
     * Armed by ENABLE_CENTER_LOCK and reset by the next loadDataToview, so it applies to one
     * refill only.
     */
    private boolean enableCenterLock = false;

    @Override
    public void onMoreAsked(int overallItemCount, int itemsBeforeMore, int maxLastVisiblePosition) {
        if (!isLoading && !isEnd) {
            loadData();
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mRecycler.addItemDecoration(new RightItemPadding());
        mRecycler.getRecyclerView().setScrollBarSize(0);
        mRecycler.getRecyclerView().setVerticalScrollBarEnabled(false);
    }


    /**
     * Needs season to be non-null for its view id; callers reach this only after isCurrentSeason
     * confirmed that. Numbers the episodes from 0 and stores the list size on each, so three
     * episodes get positions 0, 1 and 2 with size 3.
     */
    private void loadDataToview(List<Film> episodes) {
        int position = 0;
        for (Film episode : episodes) {
            episode.setViewId(season.getViewId());
            episode.setPosition(position);
            episode.setSizeList(episodes.size());
            episode.setType(Film.Type.THUMB_LANSCAPE_WITH_TEXT_RIGHT);
            position++;
        }
        if (mAdapter == null) {
            mAdapter = new VegaBindAdapter();
        } else {
            // The adapter is cleared and refilled, so each load replaces the shown list rather
            // than appending to it.
            mAdapter.clear();
        }
        mAdapter.addAllDataObject((List) episodes);
        mRecycler.setAdapter(mAdapter);
        // The film_in_season_image_height dimension, truncated to whole pixels, serves as the item
        // extent for centering.
        int itemWidth = (int) getResources().getDimension(R.dimen.film_in_season_image_height);
        final boolean centerLock = enableCenterLock;
        // Padding is applied at the next layout only if enableCenterLock was true at this load.
        mCenterIndicator.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The view field is nulled on unbind, so the listener may fire after the fragment
                // has lost its views.
                if (mCenterIndicator != null) {
                    // Removing itself makes the listener run once per refill. Otherwise every
                    // later layout pass would re-apply padding and install a new scroll listener.
                    mCenterIndicator.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                if (mCenterIndicator != null && centerLock) {
                    // Pad the list so that an item can be centered on the indicator
                    int center = (mCenterIndicator.getLeft() + mCenterIndicator.getRight()) / 2;
                    // Example: an indicator spanning 400 to 600 gives center 500. With itemWidth
                    // 200 the padding is 400, applied to both top and bottom.
                    int padding = center - itemWidth / 2;
                    mRecycler.getRecyclerView().setPadding(0, padding, 0, padding);
                    mRecycler.getRecyclerView().setOnScrollListener(new CenterLockListener(center));
                }
            }
        });
        // Runs now, before the listener fires on the next layout. Padding is therefore first reset
        // to zero and only re-applied when centerLock was armed.
        disableCenterLock();
        enableCenterLock = false;
    }

    private void disableCenterLock() {
        mRecycler.getRecyclerView().setPadding(0, 0, 0, 0);
    }

    /**
     * Example: a request made for season 7 finishes after the user focused season 9, so seasonid
     * is 9 and the result is discarded. A null season also rejects every pending response.
     */
    private boolean isCurrentSeason(int requestedSeasonId) {
        return season != null && requestedSeasonId == seasonid;
    }

    private void loadData() {
        int offset = 0;
        if (mAdapter != null && mAdapter.getItemCount() > 0) {
            offset = mAdapter.getItemCount();
        }
        final int requestedSeasonId = seasonid;
        // Asks for up to LIMIT clips under the path '<seasonid>/clips', for example '12/clips' for
        // season 12, with offset 0.
        ClTvRequestFactory.getInstance().getRequest(ClTvRequestFactory.ClTVRequestType.FILM_IN_SEASON)
                .addSubPath(seasonid + "/clips")
                .dataType(new TypeToken<VegaObjectList<Film>>() {
                }.getType())
                .addParams("limit", String.valueOf(LIMIT))
                .addParams("offset", String.valueOf(0))
                .callBack(new FaRequest.RequestCallBack<VegaObjectList<Film>>() {
                    @Override
                    public void onStart() {
                        isLoading = true;
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        showToastMessage(getString(R.string.api_error));
                        // A failure ends loading in this fragment: isEnd stops onMoreAsked, and
                        // endData is called on the list wrapper.
                        isEnd = true;
                        isLoading = false;
                        mRecycler.endData();
                    }

                    @Override
                    public void onFinish(VegaObjectList<Film> filmList) {
                        // Cleared before the staleness check so that a discarded response still
                        // frees the loading flag.
                        isLoading = false;
                        if (!isCurrentSeason(requestedSeasonId)) {
                            return;
                        }
                        // A null, missing or empty list marks the end and clears the adapter's
                        // current items.
                        if (filmList == null || filmList.getList() == null || filmList.getList().size() <= 0) {
                            isEnd = true;
                            if (mAdapter != null) {
                                mAdapter.clear();
                            }
                            mRecycler.endData();
                            return;
                        }
                        // Episodes are not shown yet; they appear only once the history request
                        // started in setContent completes or fails.
                        setContent(filmList.getList());
                    }
                }).container(this).doRequest();
    }

    @Override
    public void handleEvent(Object event) {
        super.handleEvent(event);
        FocusEvent ev = EventUtil.getEventData(event, FocusEvent.class);
        if (ev != null && ev.getType() == FocusEvent.Type.SEASON_FOCUS_CHANGE) {
            // The season is overwritten even when the event carries null, while seasonid keeps the
            // old id. isCurrentSeason then rejects pending responses because season is null.
            season = (Season) ev.getData();
            if (season != null) {
                seasonid = season.getId();
                // seasonid is updated before loadData so the request path and its captured id both
                // use the new season.
                loadData();
                txtSeason.setText(season.getTitle());
                txtSeason.setSelected(true);
            }
        }
        if (event instanceof NotifyEvent) {
            NotifyEvent notifyEvent = (NotifyEvent) event;
            if (notifyEvent.getType() == NotifyEvent.Type.ENABLE_CENTER_LOCK) {
                // Only arms the flag; the padding is applied during the next loadDataToview.
                enableCenterLock = true;
            }
            if (notifyEvent.getType() == NotifyEvent.Type.HIDE_VIDEO_INSEASON) {
                // Nothing in this class makes the list visible again.
                mRecycler.setVisibility(View.GONE);
            }
        }
    }

    private void setContent(final List<Film> listInput) {
        if (listInput == null || listInput.size() == 0)
            return;
        // Build a JSON array of content ids to query the watch history
        String contents = "";
        for (Film item : listInput) {
            ContentHisDuration content = new ContentHisDuration(String.valueOf(item.getId()));
            String json = new Gson().toJson(content);
            // Only non-empty JSON is added, each piece followed by a comma.
            if (json.length() > 0) {
                contents = contents + json + ",";
            }
        }
        // If no item produced JSON, no history request is made and the episodes are not shown.
        if (contents.length() > 0) {
            // Drops the trailing comma and wraps the rest in brackets: for item JSON A and B,
            // 'A,B,' becomes '[A,B]'.
            contents = "[" + contents.substring(0, contents.length() - 1) + "]";
            loadHisDuration(contents, listInput);
        }

    }

    /**
     * History is optional. A null, non-zero-code or empty response still shows the episodes
     * without it, and onError prints the stack trace and shows them without it too.
     */
    private void loadHisDuration(String contents, final List<Film> listInput) {
        // Captured so both callbacks can tell whether the user moved to another season meanwhile.
        final int requestedSeasonId = seasonid;
        ClTvRequestFactory.getInstance().getRequest(ClTvRequestFactory.ClTVRequestType.GET_HISDURATION)
                .dataType(new TypeToken<VegaObject<ArrayList<Suggest>>>() {
                }.getType())
                .addParams("contents", contents)
                .callBack(new FaRequest.RequestCallBack<VegaObject<ArrayList<Suggest>>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();
                        if (isCurrentSeason(requestedSeasonId)) {
                            initListData(listInput);
                        }
                    }

                    @Override
                    public void onFinish(VegaObject<ArrayList<Suggest>> listVegaObject) {
                        if (!isCurrentSeason(requestedSeasonId)) {
                            return;
                        }
                        if (listVegaObject == null || listVegaObject.getCode() != 0 || listVegaObject.getData() == null || listVegaObject.getData().size() <= 0) {
                            initListData(listInput);
                            return;
                        }
                        // Attaches to each episode the first history entry whose clip id equals
                        // the episode id; episodes with no match are left unchanged. The scan
                        // costs episodes times entries, so 200 of each means up to 40000
                        // comparisons.
                        for (Film item : listInput) {
                            for (Suggest suggest : listVegaObject.getData()) {
                                if (item.getId() == suggest.getClipId()) {
                                    item.setSuggest(suggest);
                                    break;
                                }
                            }
                        }
                        initListData(listInput);
                    }
                }).container(this).doRequest();
    }


    /**
     * Null or empty lists leave the adapter as it is.
     */
    private void initListData(List<Film> episodes) {
        if (episodes == null || episodes.size() <= 0) {
            return;
        }
        loadDataToview(episodes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_elearning_selector_season;
    }

    /**
     * Gives every item top and left offsets of item_grid_right_decoration_small; right and bottom
     * keep the values set by super.
     */
    private class RightItemPadding extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.top = (int) view.getContext().getResources().getDimension(R.dimen.item_grid_right_decoration_small);
            outRect.left = (int) view.getContext().getResources().getDimension(R.dimen.item_grid_right_decoration_small);
        }
    }
}
