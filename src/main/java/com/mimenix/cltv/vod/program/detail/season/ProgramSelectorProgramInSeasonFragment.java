/*
 * Shows the clips of whichever season is focused elsewhere on the screen, along with their watch
 * history. A SEASON_FOCUS_CHANGE event stores the season and its id, and then loadData fetches its
 * clips. A non-empty reply goes to setContent, which packs the clip ids into a JSON array for
 * loadHisDuration, and that reply ends in initListData and loadDataToview, which bind the adapter.
 * Both requests capture seasonid when sent and drop replies once it has changed, so a quick focus
 * move does not show an older season's clips. isLoading and isEnd gate extra loads from
 * onMoreAsked, and NotifyEvents switch on the center lock or hide the list.
 */
package com.mimenix.cltv.vod.program.detail.season;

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
import com.mimenix.cltv.model.Program;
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

public class ProgramSelectorProgramInSeasonFragment extends BaseFragment implements OnMoreListener {

    /**
     * Set once a clip load fails or returns nothing; after that, onMoreAsked stops requesting.
     */
    private boolean isEnd = false;
    /**
     * True from a clip request's onStart until its onFinish or onError, so scroll-driven calls do
     * not start a second request in the meantime.
     */
    private boolean isLoading = false;

    /**
     * Sent as the "limit" parameter; because offset is fixed at 0, every load asks for the first
     * 200 clips of the season.
     */
    private static final int LIMIT = 200;

    @BindView(R.id.list)
    RecyclerViewWrapper mRecycler;

    @BindView(R.id.txt_season)
    TextView txtSeason;

    @BindView(R.id.center_indicator)
    TextView mCenterIndicator;

    private VegaBindAdapter mAdapter;
    private Season season;

    /**
     * Id of the most recently focused season; each request compares its captured copy against this
     * to discard replies for a season no longer shown.
     */
    private int seasonid;

    @Override
    public void onMoreAsked(int numberOfItems, int numberBeforeMore, int currentItemPos) {
        if (!isLoading && !isEnd) loadData();
    }
    /**
     * Read by the layout listener; only an ENABLE_CENTER_LOCK event sets it, and each rebuild of
     * the list clears it.
     */
    private boolean enableCenterLock = false;
    /**
     * Kept so the previous listener can be removed before a new one is added; otherwise each load
     * would add another listener to the indicator.
     */
    private ViewTreeObserver.OnGlobalLayoutListener mCenterLockListener;
    @Override
    protected void initView(Bundle savedInstanceState) {

        mRecycler.addItemDecoration(new RightItemPadding());
        mRecycler.getRecyclerView().setScrollBarSize(0);
        mRecycler.getRecyclerView().setVerticalScrollBarEnabled(false);

    }

    /**
     * Numbers the programs 0 to n-1 and stamps each with the list size n, the season's view id and
     * the landscape thumb type, then binds them; for example, three programs get positions 0, 1
     * and 2 and size 3.
     */
    private void loadDataToview(List<Program> list) {
        int count = 0;
        for (Program p : list) {
            p.setPosition(count);
            p.setSizeList(list.size());
            p.setViewId(season.getViewId());
            p.setType(Program.Type.THUMB_LANSCAPE_WITH_TEXT_RIGHT);
            count++;
        }
        // Reuses one adapter across seasons and clears it, so a new season replaces the old clips
        // instead of being appended to them.
        if (mAdapter == null) {
            mAdapter = new VegaBindAdapter();
        } else {
            mAdapter.clear();
        }
        mAdapter.addAllDataObject(list);
        mRecycler.setAdapter(mAdapter);
        // Item size in pixels, read from a dimension resource; the padding below centers an item
        // of this size on the indicator.
        int itemWidth = (int) getResources().getDimension(R.dimen.film_in_season_image_height);

        if (mCenterLockListener != null) {
            mCenterIndicator.getViewTreeObserver().removeOnGlobalLayoutListener(mCenterLockListener);
        }
        mCenterLockListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (enableCenterLock) {
                    // Midpoint of the indicator: left 800 and right 1000 give 900, and with an
                    // item size of 300 the padding is 900 - 150 = 750 on top and bottom.
                    int centerOfScreen = (mCenterIndicator.getLeft() + mCenterIndicator.getRight()) / 2;
                    int padding = centerOfScreen - itemWidth / 2;
                    mRecycler.getRecyclerView().setPadding(0, padding, 0, padding);
                    // Replaces the recycler's scroll listener on each layout pass with one locked
                    // to the same center point.
                    mRecycler.getRecyclerView().setOnScrollListener(new CenterLockListener(centerOfScreen));
                }
            }
        };
        mCenterIndicator.getViewTreeObserver().addOnGlobalLayoutListener(mCenterLockListener);
        // Padding starts at zero and the flag is cleared, so the lock stays off for this list
        // until a later ENABLE_CENTER_LOCK event and the next layout pass.
        disableCenterLock();
        enableCenterLock = false;
    }



    private void disableCenterLock() {
        mRecycler.getRecyclerView().setPadding(0, 0, 0, 0);
    }

    private void loadData() {
        // Captured so onFinish can tell whether the user moved to another season while the request
        // was running.
        final int requestSeasonId = seasonid;

        if (mAdapter != null && mAdapter.getItemCount() > 0) {
            mAdapter.getItemCount();
        }
        ClTvRequestFactory.getInstance().getRequest(ClTvRequestFactory.ClTVRequestType.PROGRAM_IN_SEASON)
                .addSubPath(seasonid + "/clips")
                .addParams("limit", String.valueOf(LIMIT))
                .addParams("offset", String.valueOf(0))
                .dataType(new TypeToken<VegaObjectList<Program>>() {
                }.getType()).callBack(new FaRequest.RequestCallBack<VegaObjectList<Program>>() {
            @Override
            public void onStart() {
                isLoading = true;
            }

            @Override
            public void onError(Throwable throwable) {
                // A failure shows a toast and marks the end, so onMoreAsked will not try again.
                showToastMessage(getString(R.string.api_error));
                isEnd = true;
                isLoading = false;
                mRecycler.endData();
            }

            @Override
            public void onFinish(VegaObjectList<Program> vegaObject) {
                // A reply for a season no longer focused is ignored; for example, a request sent
                // for season 3 that finishes after focus moved to season 4.
                if (requestSeasonId != seasonid) return;
                isLoading = false;
                if (vegaObject != null && vegaObject.getList() != null && vegaObject.getList().size() > 0) {
                    setContent(vegaObject.getList());
                } else {
                    isEnd = true;
                    mRecycler.endData();
                }
            }

        }).container(this).doRequest();
    }

    /**
     * Handles two independent kinds of event, and the same event object is checked against both.
     */
    @Override
    public void handleEvent(Object event) {
        super.handleEvent(event);
        FocusEvent focusEvent = EventUtil.getEventData(event, FocusEvent.class);
        if (focusEvent != null && focusEvent.getType() == FocusEvent.Type.SEASON_FOCUS_CHANGE) {
            // The focus event's data is cast to Season; a null season leaves the current list and
            // title unchanged.
            season = (Season) focusEvent.getData();
            if (season != null) {
                seasonid = season.getId();
                // Each focus change starts a new load even while one is in flight, and the
                // seasonid guard discards the older reply.
                loadData();
                txtSeason.setText(season.getTitle());
                txtSeason.setSelected(true);
            }
        }
        if (event instanceof NotifyEvent) {
            NotifyEvent notifyEvent = (NotifyEvent) event;
            if (notifyEvent.getType() == NotifyEvent.Type.ENABLE_CENTER_LOCK) {
                // Only sets the flag; the padding and scroll listener are applied by the layout
                // listener on the next layout pass.
                enableCenterLock = true;
            }
            if (notifyEvent.getType() == NotifyEvent.Type.HIDE_VIDEO_INSEASON) {
                mRecycler.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Serializes one ContentHisDuration per program id with Gson, joins the results with commas
     * and wraps them in brackets, so objects A and B become "[A,B]", then requests their history.
     */
    private void setContent(List<Program> result) {

        if (result == null || result.size() == 0) return;

        String contents = "";
        for (Program p : result) {
            ContentHisDuration content = new ContentHisDuration(String.valueOf(p.getId()));
            String json = new Gson().toJson(content);
            if (json.length() > 0) {
                contents += json + ",";
            }
        }
        if (contents.length() > 0) {
            // Drops the trailing comma left by the loop before adding the brackets.
            contents = "[" + contents.substring(0, contents.length() - 1) + "]";
            loadHisDuration(contents, result);
        }
    }

    /**
     * Attaches to each program the first Suggest whose clip id matches. The list is bound after
     * any onFinish, even with a non-zero code or empty data. onError binds the list without history.
     */
    private void loadHisDuration(String contents, List<Program> listInput) {
        final int requestSeasonId = seasonid;
        ClTvRequestFactory.getInstance().getRequest(ClTvRequestFactory.ClTVRequestType.GET_HISDURATION)
                .addParams("contents", contents)
                .dataType(new TypeToken<VegaObject<ArrayList<Suggest>>>() {
                }.getType()).callBack(new FaRequest.RequestCallBack<VegaObject<ArrayList<Suggest>>>() {

            @Override
            public void onError(Throwable throwable) {
                throwable.printStackTrace();
                // On failure the clips are still shown, but only if their season is still focused.
                if (requestSeasonId == seasonid) initListData(listInput);
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onFinish(VegaObject<ArrayList<Suggest>> vegaObject) {
                if (requestSeasonId != seasonid) return;
                if (vegaObject != null && vegaObject.getCode() == 0) {
                    if (vegaObject.getData() != null && vegaObject.getData().size() > 0) {
                        for (Program item : listInput) {
                            for (Suggest s : vegaObject.getData()) {
                                if (item.getId() == s.getClipId()) {
                                    item.setSuggest(s);
                                    break;
                                }
                            }
                        }
                        initListData(listInput);
                    } else {
                        initListData(listInput);
                    }
                } else {
                    initListData(listInput);
                }
            }
        }).container(this).doRequest();
    }

    /**
     * A null or empty list binds nothing, so the previous list stays on screen.
     */
    private void initListData(List<Program> result) {
        if (result != null && result.size() > 0) {
            loadDataToview(result);
        }
    }

    /**
     * Gives every item the same small top and left offset, spacing it from its neighbours above
     * and to the left.
     */
    private class RightItemPadding extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.top = (int) view.getContext().getResources().getDimension(R.dimen.item_grid_right_decoration_small);
            outRect.left = (int) view.getContext().getResources().getDimension(R.dimen.item_grid_right_decoration_small);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_program_selector_program_in_season;
    }
}
