/*
 * Shows the seasons of one program as a list and passes the chosen season on to the rest of the
 * screen. initView reads the Program from the arguments, adds item spacing, hides the scroll bars
 * and then calls loadData. loadData fetches the program's seasons from the server, and a non-empty
 * result goes through loadDataToview into the adapter. handleEvent reacts to a season click by
 * storing seasonList and the chosen index on the shared Program, and half a second later it sends
 * the Program on in a new event.
 */
package com.mimenix.cltv.vod.program.detail;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.mimenix.cltv.BaseFragment;
import com.mimenix.cltv.R;
import com.mimenix.cltv.data.remote.ClTvRequestFactory;
import com.mimenix.cltv.event.ClickEvent;
import com.mimenix.cltv.model.Program;
import com.mimenix.cltv.model.Season;
import com.vn.fa.adapter.multipleviewtype.VegaBindAdapter;
import com.vn.fa.base.data.net.FaRequest;
import com.vn.fa.base.model.VegaListObject;
import com.vn.fa.widget.RecyclerViewWrapper;

import java.util.List;

public class ProgramSeasonFragment extends BaseFragment {
    @BindView(R.id.list)
    RecyclerViewWrapper mRecycler;
    private VegaBindAdapter mAdapter;
    /**
     * Program passed under the key BUNDER_CARD; stays null when there are no arguments, and then
     * loadData returns without a request.
     */
    private Program film;
    /**
     * Filled by the last successful response; handleEvent copies it onto film.
     */
    private List<Season> seasonList;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_program_season;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        if (getArguments() != null) {
            film = (Program) getArguments().getSerializable("BUNDER_CARD");
        }
        // Each item gets top and left spacing from PaddingItemDecoration.
        mRecycler.addItemDecoration(new PaddingItemDecoration());
        mRecycler.getRecyclerView().setScrollBarSize(0);
        mRecycler.getRecyclerView().setHorizontalScrollBarEnabled(false);
        mRecycler.getRecyclerView().setVerticalScrollBarEnabled(false);
        loadData();
    }

    /**
     * Numbers the seasons 0, 1, 2… in list order and gives each one the landscape thumbnail type;
     * on a later call the existing adapter is cleared, not replaced, so it holds only the latest
     * list.
     */
    private void loadDataToview(List<Season> items) {
        int position = 0;
        for (Season item : items) {
            item.setType(Season.Type.PROGRAM_THUMB_LANSCAPE);
            item.setPosition(position++);
        }
        if (mAdapter == null) {
            mAdapter = new VegaBindAdapter();
            mRecycler.setAdapter(mAdapter);
        } else {
            mAdapter.clear();
        }
        mAdapter.addAllDataObject((List) items);
        mRecycler.setAdapter(mAdapter);
    }

    private void loadData() {
        if (film == null) return;
        // The sub-path is the program id followed by /seasons, so id 42 gives 42/seasons; the
        // response is parsed as a VegaListObject holding a list of Season.
        ClTvRequestFactory.getInstance().getRequest(ClTvRequestFactory.ClTVRequestType.PROGRAM_LIST_SEASON).addSubPath(film.getId() + "/seasons").dataType(new TypeToken<VegaListObject<List<Season>>>() {}.getType()).callBack(new FaRequest.RequestCallBack<VegaListObject<List<Season>>>() {
            @Override
            public void onFinish(VegaListObject<List<Season>> response) {
                if (response != null) {
                    seasonList = response.getList();
                    // A null or empty list leaves the current view unchanged.
                    if (seasonList != null && seasonList.size() > 0) {
                        loadDataToview(seasonList);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                showToastMessage(getString(R.string.api_error));
            }

            @Override
            public void onStart() {

            }
        }).container(this).doRequest();
    }

    @Override
    public void handleEvent(Object object) {
        super.handleEvent(object);
        if (object instanceof ClickEvent) {
            ClickEvent change = (ClickEvent) object;
            if (change.getType() == ClickEvent.Type.PROGRAM_SEASON_ITEM_SELECTED) {
                int position = (int) change.getPayLoad();
                // The payload is read as an int index, for example 2 for the third season, and
                // both the list and the index go onto film so that one object carries them in the
                // next event.
                film.setSeasonList(seasonList);
                film.setCurrentSeasonSelected(position);
                // A Handler created here posts to the current thread's looper and sends the
                // transfer event 500 ms after the click.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        sendEvent(new ClickEvent(ClickEvent.Type.PROGRAM_SEASON_ITEM_SELECTED_DATA_TRANSFER, film));
                    }
                }, 500);
            }
        }
    }

    class PaddingItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // getDimension returns pixels as a float and the cast drops the fraction; right and
            // bottom stay 0.
            outRect.top = (int) view.getContext().getResources().getDimension(R.dimen.defalut_item_grid_padding);
            outRect.left = (int) view.getContext().getResources().getDimension(R.dimen.defalut_item_grid_padding);
        }
    }
}
