/*
 * Loads the seasons of the film passed in the fragment arguments, lists them, and passes the film
 * on with its seasons and chosen season when a season is selected. initView reads the film,
 * configures the list and calls loadData, whose callback hands any non-empty result to
 * loadDataToview. handleEvent stores seasonList, kept from the last response, on the film before
 * it sends the transfer event half a second later.
 */
package com.mimenix.cltv.vod.elearning.detail.series;

import android.os.Bundle;
import android.os.Handler;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.mimenix.cltv.BaseFragment;
import com.mimenix.cltv.R;
import com.mimenix.cltv.data.remote.ClTvRequestFactory;
import com.mimenix.cltv.event.ClickEvent;
import com.mimenix.cltv.model.Film;
import com.mimenix.cltv.model.Season;
import com.mimenix.cltv.widget.TvPaddingItemDecoration;
import com.vn.fa.adapter.multipleviewtype.VegaBindAdapter;
import com.vn.fa.base.data.net.FaRequest;
import com.vn.fa.base.model.VegaListObject;
import com.vn.fa.widget.RecyclerViewWrapper;

import java.util.List;

public class ElearningSeasonFragment extends BaseFragment {
    @BindView(R.id.list)
    RecyclerViewWrapper mRecycler;
    private VegaBindAdapter mAdapter;
    private Film film;
    private List<Season> seasonList;

    @Override
    protected void initView(Bundle savedInstanceState) {
        if (getArguments() != null)
            film = (Film) getArguments().getSerializable("BUNDER_CARD");
        mRecycler.addItemDecoration(new TvPaddingItemDecoration());
        mRecycler.getRecyclerView().setScrollBarSize(0);
        mRecycler.getRecyclerView().setHorizontalScrollBarEnabled(false);
        mRecycler.getRecyclerView().setVerticalScrollBarEnabled(false);
        loadData();
    }

    private void loadDataToview(List<Season> mList) {

        // The adapter is created and attached on the first load only; later loads clear it and
        // reuse the same instance.
        if (mAdapter == null) {
            mAdapter = new VegaBindAdapter();
            mRecycler.setAdapter(mAdapter);
        } else
            mAdapter.clear();
        // Each season gets its index in response order, so three seasons become 0, 1 and 2.
        int position = 0;
        for (Season season : mList) {
            season.setPosition(position++);
        }
        mAdapter.addAllDataObject(mList);
    }

    private void loadData() {
        // Without a film there is no id for the request path, so nothing is requested and the list
        // stays empty.
        if(film==null)
            return;
        // Requests the film id followed by "/seasons" and parses the reply as a list wrapper
        // holding seasons.
        ClTvRequestFactory.getInstance().getRequest(ClTvRequestFactory.ClTVRequestType.FILMSERIES_SEASON).addSubPath(film.getId() + "/seasons").dataType(new TypeToken<VegaListObject<List<Season>>>() {
        }.getType()).callBack(new FaRequest.RequestCallBack<VegaListObject<List<Season>>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish(VegaListObject<List<Season>> mData) {
                if (mData != null) {
                    // seasonList takes the reply even when it is empty or null, but only a
                    // non-empty list replaces what is shown.
                    seasonList = mData.getList();
                    if (seasonList != null && seasonList.size() > 0)
                        loadDataToview(seasonList);

                }
            }

            @Override
            public void onError(Throwable throwable) {
                showToastMessage(getString(R.string.api_error));
            }
        }).container(this).doRequest();
    }

    @Override
    public void handleEvent(Object object) {
        super.handleEvent(object);
        if (object instanceof ClickEvent) {
            ClickEvent clickEvent=((ClickEvent) object);
            if (clickEvent.getType() == ClickEvent.Type.SEASON_ITEM_SELECTED) {
                int position=(int)clickEvent.getPayLoad();
                // The film carries the seasons and the selected index together, so the receiver of
                // the transfer event gets both in one object.
                film.setSeasonList(seasonList);
                film.setCurrentSeasonSelected(position);
                // The event goes out 500 ms later through a Handler on the current thread's
                // looper.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        sendEvent(new ClickEvent(ClickEvent.Type.SEASON_ITEM_SELECTED_DATA_TRANSFER,film));
                    }
                },500);

            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_elearning_season;
    }

}
