/*
 * Lists the episodes of whichever season gets focus, with each episode's watch-history suggestion
 * attached. A SEASON_FOCUS_CHANGE event stores the season, bumps loadGeneration and calls
 * loadData; its response goes to setContent, which sends the clip ids to the history-duration
 * request, and both outcomes of that request end in loadDataToview. Each request remembers the
 * generation it started in, and responses from an older generation are dropped so a slower earlier
 * season cannot overwrite a newer one. loadDataToview also installs a layout listener that pads
 * the list around the center indicator only while enableCenterLock is true.
 */
package com.mimenix.cltv.vod.film.detail.series.season;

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

public class FilmSeriesSelectorFilmInSeasonFragment extends BaseFragment implements OnMoreListener {

    /**
     * Maximum number of clips asked for in one request.
     */
    private static final int LIMIT = 200;

    @BindView(R.id.list)
    RecyclerViewWrapper mRecycler;

    @BindView(R.id.txt_season)
    TextView txtSeason;
    @BindView(R.id.center_indicator)
    TextView mCenterIndicator;

    private VegaBindAdapter mAdapter;

    /**
     * Set once a request fails or returns no clips; onMoreAsked then stops asking for more.
     */
    private boolean isEnd = false;
    /**
     * True between a request's start and its finish, so onMoreAsked does not start overlapping
     * loads.
     */
    private boolean isLoading = false;
    /**
     * Turned on by an ENABLE_CENTER_LOCK notification and turned off again at the end of each
     * loadDataToview.
     */
    private boolean enableCenterLock = false;
    private Season season;
    private int seasonid;
    /**
     * Incremented on every season change; request callbacks compare it with the value they
     * captured.
     */
    private int loadGeneration;
    /**
     * The one layout listener currently attached to the indicator, kept so it can be removed
     * before a new one is added.
     */
    private ViewTreeObserver.OnGlobalLayoutListener mCenterLockListener;


    @Override
    public void onMoreAsked(int numberOfItems, int numberBeforeMore, int currentItemPos) {
        if (!isLoading && !isEnd) {
            loadData();
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Every item gets top and left spacing from RightItemPadding, and the scrollbars are
        // hidden.
        mRecycler.addItemDecoration(new RightItemPadding());
        mRecycler.getRecyclerView().setScrollBarSize(0);
        mRecycler.getRecyclerView().setVerticalScrollBarEnabled(false);
    }

    private void loadDataToview(List<Film> list) {
        int i = 0;
        // Each film gets its season's view id, its index and the list size; for three clips the
        // indexes are 0, 1 and 2 and the size is 3.
        for (Film film : list){

            film.setViewId(season.getViewId());
            film.setPosition(i);
            film.setSizeList(list.size());

            // All episodes use the landscape thumbnail with text on the right.
            film.setType(Film.Type.THUMB_LANSCAPE_WITH_TEXT_RIGHT);
            i++;
        }
        if (mAdapter == null) {
            mAdapter = new VegaBindAdapter();
        } else {
            mAdapter.clear();
        }
        mAdapter.addAllDataObject(list);
        mRecycler.setAdapter(mAdapter);

        // Item size read from the film_in_season_image_height dimension and cut to whole pixels.
        final int itemWidth = (int) getResources().getDimension(R.dimen.film_in_season_image_height);

        // The old listener is removed first, otherwise each load would add one more listener to
        // the indicator.
        if (mCenterLockListener != null) {
            mCenterIndicator.getViewTreeObserver().removeOnGlobalLayoutListener(mCenterLockListener);
        }
        mCenterLockListener =
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (mCenterIndicator != null && enableCenterLock) {
                            // Example: an indicator spanning x 100 to x 300 has center 200; with
                            // an item size of 120 the list gets 140 px of top and bottom padding.
                            int centerOfParent = (mCenterIndicator.getLeft() + mCenterIndicator.getRight()) / 2;
                            int padding = centerOfParent - itemWidth / 2;
                            mRecycler.getRecyclerView().setPadding(0, padding, 0, padding);

                            // A new CenterLockListener for that center replaces the list's scroll
                            // listener on each such layout.
                            mRecycler.getRecyclerView().setOnScrollListener(new CenterLockListener(centerOfParent));
                        }
                    }
                };
        mCenterIndicator.getViewTreeObserver().addOnGlobalLayoutListener(mCenterLockListener);

        // Padding is reset and the lock flag cleared after every load, so a fresh
        // ENABLE_CENTER_LOCK notification is needed before the listener pads the list again.
        disableCenterLock();
        enableCenterLock = false;
    }

    private void disableCenterLock() {
        mRecycler.getRecyclerView().setPadding(0, 0, 0, 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_film_series_selector_film_in_season;
    }

    private void loadData() {
        // Captures the generation so the result can be ignored if the season changes before it
        // returns.
        final int generation = loadGeneration;
        int position = 0;
        if (mAdapter != null && mAdapter.getItemCount() > 0) {
            position = mAdapter.getItemCount();
        }
        // Requests clips at seasonid/clips with limit 200 and offset 0, parsed as a VegaObjectList
        // of Film.
        ClTvRequestFactory.getInstance().getRequest(ClTvRequestFactory.ClTVRequestType.FILM_IN_SEASON)
                .addSubPath(seasonid + "/clips")
                .dataType(new TypeToken<VegaObjectList<Film>>() {
                }.getType())
                .addParams("limit", LIMIT + "")
                .addParams("offset", 0 + "")
                .callBack(new FaRequest.RequestCallBack<VegaObjectList<Film>>() {
                    @Override
                    public void onError(Throwable e) {
                        // On failure the list is marked as ended, so onMoreAsked will not try
                        // again.
                        showToastMessage(getString(R.string.api_error));
                        isEnd = true;
                        isLoading = false;
                        mRecycler.endData();
                    }

                    @Override
                    public void onStart() {
                        isLoading = true;
                    }

                    @Override
                    public void onFinish(VegaObjectList<Film> res) {
                        // A response for an older season is discarded without touching the loading
                        // flag or the list.
                        if (generation != loadGeneration) return;
                        isLoading = false;
                        if (res != null && res.getList() != null && res.getList().size() > 0) {
                            setContent(res.getList());
                        } else {
                            // An empty result clears the shown episodes and ends the list, so the
                            // previous season's clips do not stay on screen.
                            isEnd = true;
                            if (mAdapter != null) {
                                mAdapter.clear();
                            }
                            mRecycler.endData();
                        }
                    }
                })
                .container(this)
                .doRequest();
    }

    @Override
    public void handleEvent(Object event) {
        super.handleEvent(event);
        FocusEvent seasonFocusChangeEvent = EventUtil.getEventData(event, FocusEvent.class);
        if (seasonFocusChangeEvent != null) {
            if (seasonFocusChangeEvent.getType() == FocusEvent.Type.SEASON_FOCUS_CHANGE) {
                // Only a non-null Season triggers a load; its title is set before the clips
                // arrive.
                season = (Season) seasonFocusChangeEvent.getData();
                if (season != null) {
                    seasonid = season.getId();
                    loadGeneration++;
                    loadData();
                    txtSeason.setText(season.getTitle());
                    txtSeason.setSelected(true);
                }
            }
        }
        if (event instanceof NotifyEvent) {
            NotifyEvent e = (NotifyEvent) event;
            if (e.getType() == NotifyEvent.Type.ENABLE_CENTER_LOCK) {
                // Takes effect at the indicator's next global layout, until the next
                // loadDataToview clears it.
                enableCenterLock = true;
            }
            if (e.getType() == NotifyEvent.Type.HIDE_VIDEO_INSEASON) {
                // Hides the episode list when the season selector reports no film or no seasons.
                mRecycler.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds a JSON array with one serialized ContentHisDuration per clip id and passes it to
     * loadHisDuration; with two clips the string is [A,B], where A and B are the Gson output for
     * each id.
     */
    private void setContent(List<Film> listInput) {
        if (listInput == null || listInput.size() == 0) return;
        String contents = "";
        for (Film f : listInput){
            ContentHisDuration contentHisDuration = new ContentHisDuration(String.valueOf(f.getId()));
            String s = new Gson().toJson(contentHisDuration);
            if (s.length() >  0){
                contents += s + ",";
            }
        }
        if (contents.length() > 0) {
            //Drop the trailing comma
            contents = contents.substring(0, contents.length() - 1);
            //Wrap as a JSON array
            contents = "[" + contents + "]";
            loadHisDuration(contents,listInput);
        }
    }

    private void loadHisDuration(String contents, List<Film> listInput) {
        // Generation captured as in loadData, so history results for a replaced season are
        // dropped.
        final int generation = loadGeneration;
        ClTvRequestFactory.getInstance().getRequest(ClTvRequestFactory.ClTVRequestType.GET_HISDURATION)
                .dataType(new TypeToken<VegaObject<ArrayList<Suggest>>>() {
                }.getType())
                .addParams("contents", contents)
                .callBack(new FaRequest.RequestCallBack<VegaObject<ArrayList<Suggest>>>() {
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // After a failed history request the current season's clips are still
                        // shown, just without suggestions.
                        if (generation != loadGeneration) return;
                        initListData(listInput);
                    }

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFinish(VegaObject<ArrayList<Suggest>> response) {
                        if (generation != loadGeneration) return;
                        // Suggestions are applied only on code 0 with data; otherwise the clips
                        // are shown unchanged.
                        if (response != null && response.getCode() == 0 && response.getData() != null
                                && response.getData().size() > 0) {
                            // Each film takes the first Suggest whose clip id equals its id; films
                            // with no match keep the suggest they already had.
                            for (Film f : listInput){
                                for (Suggest s : response.getData()){
                                    if (f.getId() == s.getClipId()){
                                        f.setSuggest(s);
                                        break;
                                    }
                                }
                            }
                            initListData(listInput);
                        } else {
                            //No data
                            initListData(listInput);
                        }
                    }
                })
                .container(this)
                .doRequest();
    }

    /**
     * Shows the list only when it has items; an empty list leaves the current view as it is.
     */
    private void initListData(List<Film> list){
        if (list != null && list.size() > 0) {
            loadDataToview(list);
        }
    }

    /**
     * Adds the item_grid_right_decoration_small dimension as top and left space around every item,
     * whatever its position.
     */
    private class RightItemPadding extends RecyclerView.ItemDecoration {
        public RightItemPadding() {
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.top = (int) view.getContext().getResources().getDimension(R.dimen.item_grid_right_decoration_small);
            outRect.left = (int) view.getContext().getResources().getDimension(R.dimen.item_grid_right_decoration_small);
        }
    }
}
