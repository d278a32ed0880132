/*
 * Shows the episodes of the last focused non-null season in a single-column TvRecyclerView, each
 * enriched with watch history. A SEASON_FOCUS_CHANGE event sets season and seasonid and calls
 * loadData, and the episode result goes to setContent, which requests history for the episode ids.
 * loadHisDuration attaches matching entries before loadDataToview tags the episodes and refills
 * the adapter. The finish callbacks and the history error callback drop their result when the
 * season id captured at request time no longer equals seasonid. isLoading and isEnd decide whether
 * onMoreAsked may start another request.
 */
package com.mimenix.cltv.vod.elearning.detail.series.season;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.com.tvrecyclerview.TvRecyclerView;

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
import com.vn.fa.adapter.multipleviewtype.VegaBindAdapter;
import com.vn.fa.base.data.net.FaRequest;
import com.vn.fa.base.model.VegaObject;
import com.vn.fa.base.model.VegaObjectList;
import com.vn.fa.base.util.EventUtil;

import java.util.ArrayList;
import java.util.List;

public class ElearningSelectorInSeasonFragmentx extends BaseFragment implements OnMoreListener {

    @BindView(R.id.tv_recycler_view)
    TvRecyclerView mRecycler;
    @BindView(R.id.txt_season)
    TextView txtSeason;
    private VegaBindAdapter mAdapter;
    private Season season;
    private int seasonid;
    /**
     * Upper bound on clips per request, sent as the limit parameter.
     */
    private final static int LIMIT = 200;
    /**
     * Set on a failed request or an empty result and never reset here, so onMoreAsked stops
     * loading; focus events call loadData regardless.
     */
    private boolean isEnd = false;
    /**
     * True between onStart and either callback of the episode request.
     */
    private boolean isLoading = false;

    @Override
    public void onMoreAsked(int overallItemCount, int itemsBeforeMore, int maxLastVisiblePosition) {
        if (!isLoading && !isEnd) {
            loadData();
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // A span count of 1 with vertical orientation lays the episodes out as one vertical
        // column.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        gridLayoutManager.supportsPredictiveItemAnimations();
        mRecycler.setLayoutManager(gridLayoutManager);
        mRecycler.setLayoutManager(gridLayoutManager);
        int space = getResources().getDimensionPixelSize(R.dimen.item_grid_right_decoration_small);
        mRecycler.addItemDecoration(new RightItemPadding());
        DefaultItemAnimator animator = new DefaultItemAnimator();
        mRecycler.setItemAnimator(animator);
    }


    /**
     * Reads the season's view id, so season must be set before any episodes arrive. Positions
     * start at 0 and each item carries the list size, so four episodes get positions 0 to 3 and
     * size 4.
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
            // Clearing first makes each load replace the list instead of appending to it.
            mAdapter.clear();
        }
        mAdapter.addAllDataObject((List) episodes);
        mRecycler.setAdapter(mAdapter);
    }

    private void loadData() {
        int offset = 0;
        if (mAdapter != null && mAdapter.getItemCount() > 0) {
            offset = mAdapter.getItemCount();
        }
        // The id at request time; onFinish compares it with seasonid to drop responses for a
        // season the user has left.
        final int requestSeasonId = seasonid;
        // Requests up to LIMIT clips under '<seasonid>/clips', for instance '5/clips', with offset
        // 0.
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
                        // An error shows a toast, sets isEnd so onMoreAsked does not retry, and
                        // frees the loading flag. The list keeps whatever it already showed.
                        showToastMessage(getString(R.string.api_error));
                        isEnd = true;
                        isLoading = false;
                    }

                    @Override
                    public void onFinish(VegaObjectList<Film> filmList) {
                        // Reset before the id check so a stale response still ends the loading
                        // state.
                        isLoading = false;
                        if (requestSeasonId != seasonid) {
                            return;
                        }
                        // An empty or missing list sets isEnd and leaves the current adapter
                        // contents in place.
                        if (filmList == null || filmList.getList() == null || filmList.getList().size() <= 0) {
                            isEnd = true;
                            return;
                        }
                        // Display waits for the history lookup that setContent starts.
                        setContent(filmList.getList());
                    }
                }).container(this).doRequest();
    }

    @Override
    public void handleEvent(Object event) {
        super.handleEvent(event);
        FocusEvent ev = EventUtil.getEventData(event, FocusEvent.class);
        if (ev != null && ev.getType() == FocusEvent.Type.SEASON_FOCUS_CHANGE) {
            Season tmp = (Season) ev.getData();
            // A null season is ignored and triggers no load or title change.
            if (tmp != null) {
                // season and seasonid change only together here, so the id compared by the
                // callbacks belongs to the stored season.
                season = tmp;
                seasonid = season.getId();
                // Loads before updating the title; the request captures the new seasonid.
                loadData();
                txtSeason.setText(season.getTitle());
                txtSeason.setSelected(true);
            }
        }
        if (event instanceof NotifyEvent) {
            NotifyEvent notifyEvent = (NotifyEvent) event;
            if (notifyEvent.getType() == NotifyEvent.Type.ENABLE_CENTER_LOCK) {

            }
            if (notifyEvent.getType() == NotifyEvent.Type.HIDE_VIDEO_INSEASON) {
                // Nothing in this class shows the list again.
                mRecycler.setVisibility(View.GONE);
            }
        }
    }

    private void setContent(final List<Film> listInput) {
        if (listInput == null || listInput.size() == 0)
            return;
        // Build a JSON array of content ids to query the watch history
        String contents = "";
        // One Gson serialisation per episode id; non-empty results are joined with commas.
        for (Film item : listInput) {
            ContentHisDuration content = new ContentHisDuration(String.valueOf(item.getId()));
            String json = new Gson().toJson(content);
            if (json.length() > 0) {
                contents = contents + json + ",";
            }
        }
        if (contents.length() > 0) {
            // Strips the last comma and adds brackets, so 'A,B,' becomes '[A,B]'.
            contents = "[" + contents.substring(0, contents.length() - 1) + "]";
            loadHisDuration(contents, listInput);
        }

    }

    /**
     * Any null, non-zero-code or empty history response still shows the episodes. onError prints
     * the stack trace and shows the episodes without history.
     */
    private void loadHisDuration(String contents, final List<Film> listInput) {
        // Captured so late history responses for a previous season are ignored.
        final int historySeasonId = seasonid;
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
                        // A failed lookup still shows the episodes, but only for the season that
                        // is still focused.
                        if (historySeasonId != seasonid) {
                            return;
                        }
                        initListData(listInput);
                    }

                    @Override
                    public void onFinish(VegaObject<ArrayList<Suggest>> listVegaObject) {
                        if (historySeasonId != seasonid) {
                            return;
                        }
                        if (listVegaObject == null || listVegaObject.getCode() != 0 || listVegaObject.getData() == null || listVegaObject.getData().size() <= 0) {
                            initListData(listInput);
                            return;
                        }
                        // Each episode takes the first entry with an equal clip id; unmatched
                        // episodes keep their previous suggest. The cost is episodes times
                        // entries.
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
     * Nothing happens for null or empty input.
     */
    private void initListData(List<Film> episodes) {
        if (episodes == null || episodes.size() <= 0) {
            return;
        }
        loadDataToview(episodes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_elearning_selector_seasonx;
    }

    /**
     * Adds the small decoration dimension as top and left offsets around each item.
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
