/*
 * Shows the clips of the season that currently has focus, as a single-column vertical list. A
 * SEASON_FOCUS_CHANGE event stores the season and its id and calls loadData, which asks for up to
 * LIMIT clips at offset 0. A non-empty reply goes to setContent, which builds a JSON array of the
 * clip ids for a watch-history request. loadHisDuration then attaches the matching Suggest objects
 * and hands the list through initListData to loadDataToview, which replaces the adapter contents.
 * Each callback captures the season id at request time and drops its reply if focus has since
 * moved to another season.
 */
package com.mimenix.cltv.vod.film.detail.series.season;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.mimenix.cltv.model.FilmList;
import com.mimenix.cltv.model.Season;
import com.mimenix.cltv.model.Suggest;
import com.vn.fa.adapter.multipleviewtype.VegaBindAdapter;
import com.vn.fa.base.data.net.FaRequest;
import com.vn.fa.base.model.VegaObject;
import com.vn.fa.base.util.EventUtil;

import java.util.ArrayList;
import java.util.List;

public class FilmSeriesSelectorFilmInSeasonFragmentx  extends BaseFragment implements OnMoreListener {


    @BindView(R.id.tv_recycler_view)
    TvRecyclerView mRecycler;
    @BindView(R.id.txt_season)
    TextView txtSeason;
    /**
     * Number of clips requested for a season in a single call.
     */
    private static final int LIMIT = 200;
    private VegaBindAdapter mAdapter;
    /**
     * Set on an API error or an empty reply; once true, onMoreAsked stops starting requests.
     */
    private boolean isEnd = false;
    /**
     * True from the clip request's onStart until its onFinish or onError.
     */
    private boolean isLoading = false;
    private Season season;
    /**
     * Compared against the id each callback captured, to detect replies that belong to an earlier
     * season.
     */
    private int seasonid;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_film_series_selector_film_in_seasonx;
    }

    @Override
    public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
        if (!isLoading && !isEnd)
            loadData();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // A span count of 1 makes the grid behave as one vertical column.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 1);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        layoutManager.supportsPredictiveItemAnimations();
        mRecycler.setLayoutManager(layoutManager);


        mRecycler.setLayoutManager(layoutManager);

        int spacing = getResources().getDimensionPixelSize(R.dimen.item_grid_right_decoration_small);
        // Gives every item a top and left inset.
        mRecycler.addItemDecoration(new RightItemPadding());


        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();


        mRecycler.setItemAnimator(itemAnimator);


    }

    /**
     * Tags each film with the season's view id, its index and the list size, so for three films
     * the positions are 0, 1 and 2 and each size is 3. The adapter's old items are cleared rather
     * than appended to, and the adapter is set on the recycler each time.
     */
    private void loadDataToview(List<Film> listFilms) {
        int index = 0;
        for (Film e : listFilms) {
            e.setViewId(season.getViewId());
            e.setPosition(index);
            e.setSizeList(listFilms.size());
            e.setType(Film.Type.THUMB_LANSCAPE_WITH_TEXT_RIGHT);
            index++;
        }
        if (mAdapter == null) {
            mAdapter = new VegaBindAdapter();
        } else {
            mAdapter.clear();
        }
        mAdapter.addAllDataObject(listFilms);
        mRecycler.setAdapter(mAdapter);
    }

    private void loadData() {
        if (mAdapter != null && mAdapter.getItemCount() > 0) {
            int size = mAdapter.getItemCount();
        }


        final int requestSeasonId = seasonid;
        ClTvRequestFactory.getInstance().
                getRequest(ClTvRequestFactory.ClTVRequestType.FILM_IN_SEASON).
                addSubPath(seasonid + "/clips").
                dataType(new TypeToken<VegaObject<FilmList>>() {
                }.getType()).
                addParams("limit", LIMIT + "").addParams("offset", "0").
                callBack(new FaRequest.RequestCallBack<VegaObject<FilmList>>() {
                    @Override
                    public void onStart() {
                        isLoading = true;
                    }

                    @Override
                    public void onError(Throwable e) {
                        showToastMessage(getString(R.string.api_error));
                        isEnd = true;
                        isLoading = false;
                    }

                    @Override
                    public void onFinish(VegaObject<FilmList> result) {
                        isLoading = false;
                        // isLoading is cleared before this check, so a stale reply still frees the
                        // loading flag.
                        if (requestSeasonId != seasonid) {
                            return;
                        }
                        if (result != null && result.getData() != null && result.getData().getList() != null && result.getData().getList().size() > 0) {
                            setContent(result.getData().getList());
                        } else {
                            // A null or empty list counts as the end of the season's clips.
                            isEnd = true;
                        }
                    }
                }).container(this).doRequest();

    }


    @Override
    public void handleEvent(Object event) {
        super.handleEvent(event);

        FocusEvent focusEvent = EventUtil.getEventData(event, FocusEvent.class);
        if (focusEvent != null && focusEvent.getType() == FocusEvent.Type.SEASON_FOCUS_CHANGE) {
            // Assumes the event data is a Season for this event type.
            season = (Season) focusEvent.getData();
            if(season != null) {
                seasonid = season.getId();
                // Called directly, bypassing the isLoading and isEnd checks, so a newly focused
                // season always triggers a request.
                loadData();
                txtSeason.setText(season.getTitle());
                txtSeason.setSelected(true);
            }
        }

        if (event instanceof NotifyEvent) {
            NotifyEvent.Type type = ((NotifyEvent) event).getType();
            if (NotifyEvent.Type.ENABLE_CENTER_LOCK == ((NotifyEvent) event).getType()) {
            }
            if (NotifyEvent.Type.HIDE_VIDEO_INSEASON == ((NotifyEvent) event).getType()) {
                mRecycler.setVisibility(View.GONE);
            }
        }
    }

    private class RightItemPadding extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // getDimension returns a float, so the cast truncates it to whole pixels; the top and
            // left insets use the same dimension.
            outRect.top = (int) view.getContext().getResources().getDimension(R.dimen.item_grid_right_decoration_small);
            outRect.left = (int) view.getContext().getResources().getDimension(R.dimen.item_grid_right_decoration_small);
        }
    }


    /**
     * Builds a JSON array of the clip ids and asks for their watch history.
     */
    private void setContent(List<Film> lstFilm){
        // Nothing is requested for a null or empty list, and the view is left as it was.
        if(lstFilm == null || lstFilm.size() == 0){
            return;
        }
        String contents="";
        for(Film film: lstFilm) {
                // Each film id is wrapped and serialized separately. For two films this gives
                // "obj1,obj2," and then "[obj1,obj2]" after the trim below.
                ContentHisDuration duration = new ContentHisDuration(String.valueOf(film.getId()));
                Gson gson = new Gson();
                String json = gson.toJson(duration);
                if(json.length() > 0) {
                    contents = contents + json + ",";
                }
        }
        if(contents.length() > 0){
            // The substring drops the trailing comma left by the loop.
            contents = "[" + contents.substring(0, contents.length() - 1) + "]";
            loadHisDuration(contents, lstFilm);
        }
    }

    private void loadHisDuration(String contents, List<Film> listInput){

        // Captured so both callbacks can tell whether focus moved to another season during the
        // request.
        final int requestSeasonId = seasonid;
        ClTvRequestFactory.getInstance().
                getRequest(ClTvRequestFactory.ClTVRequestType.GET_HISDURATION).
                dataType(new TypeToken<VegaObject<ArrayList<Suggest>>>(){}.getType()).
                addParams("contents", contents).
                callBack(new FaRequest.RequestCallBack<VegaObject<ArrayList<Suggest>>>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onError(Throwable t) {
                        // On failure the clips are still displayed, just without a suggestion.
                        t.printStackTrace();
                        // A reply for a season that no longer has focus is ignored.
                        if (requestSeasonId == seasonid) {
                            initListData(listInput);
                        }
                    }

                    @Override
                    public void onFinish(VegaObject<ArrayList<Suggest>> result) {
                        if (requestSeasonId != seasonid) {
                            return;
                        }
                        /*Fill data to film list*/
                        if(result != null && result.getCode() == 0 && result.getData() != null && result.getData().size() > 0){
                        for(Film itemFilm: listInput) {
                                // For each film, the first Suggest with an equal clip id is used,
                                // so the work grows with films times suggestions.
                                for(Suggest suggest : result.getData())
                                if(itemFilm.getId() == suggest.getClipId()) {
                                    itemFilm.setSuggest(suggest);
                                    break;
                                }
                            }
                        }
                        // Reached whether or not any suggestion matched, so the clips are always
                        // displayed for the current season.
                        initListData( listInput);
                    }
                }).container(this).doRequest();

    }


    /**
     * An empty or null list leaves the previous contents on screen.
     */
    private void initListData(List<Film> listInput) {
        if(listInput != null && listInput.size() > 0) {
            loadDataToview(listInput);
        }
    }

}
