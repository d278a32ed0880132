/*
 * Lists the seasons of a film series and passes on the user's season choice. initView reads the
 * film from the arguments under "BUNDER_CARD" and calls loadData. loadData fetches "<id>/seasons"
 * and shows a non-empty list with each season's index. When a SEASON_ITEM_SELECTED click event
 * arrives, the chosen index and the list are stored in the film. Half a second later the film is
 * sent on in a SEASON_ITEM_SELECTED_DATA_TRANSFER event.
 */
package com.mimenix.cltv.vod.film.detail.series;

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
import com.mimenix.cltv.model.SeasonList;
import com.mimenix.cltv.widget.TvPaddingItemDecoration;
import com.vn.fa.adapter.multipleviewtype.VegaBindAdapter;
import com.vn.fa.base.data.net.FaRequest;
import com.vn.fa.base.model.VegaObject;
import com.vn.fa.widget.RecyclerViewWrapper;

import java.util.List;

public class FilmSeriesSeasonFragment extends BaseFragment {
    private VegaBindAdapter mAdapter;
    @BindView(R.id.list)
    RecyclerViewWrapper mRecycler;
    private Film film;
    /**
     * Latest list from the server, copied into the film by handleEvent. It is still null if a
     * selection arrives before any load.
     */
    private List<Season> seasonList;

    @Override
    protected void initView(Bundle savedInstanceState) {
        if (getArguments() != null) {
            film = (Film) getArguments().getSerializable("BUNDER_CARD");
        }
        mRecycler.addItemDecoration(new TvPaddingItemDecoration());
        mRecycler.getRecyclerView().setScrollBarSize(0);
        mRecycler.getRecyclerView().setHorizontalScrollBarEnabled(false);
        mRecycler.getRecyclerView().setVerticalScrollBarEnabled(false);
        loadData();
    }

    private void loadDataToview(List<Season> list) {
        // The adapter is created and attached on the first non-empty result. Later results clear
        // and refill that same adapter.
        if (mAdapter == null) {
            mAdapter = new VegaBindAdapter();
            mRecycler.setAdapter(mAdapter);
        } else mAdapter.clear();
        int i = 0;
        for (Season mSeason : list) {
            mSeason.setPosition(i);
            i = i + 1;
        }
        mAdapter.addAllDataObject((List) list);

    }

    private void loadData() {
        // Without a film, no request is made and the list stays empty.
        if (film == null) return;
        ClTvRequestFactory.getInstance().getRequest(ClTvRequestFactory.ClTVRequestType.FILMSERIES_SEASON)
                .addSubPath(film.getId() + "/seasons")
                .dataType(new TypeToken<VegaObject<SeasonList>>() {
                }.getType()).callBack(new FaRequest.RequestCallBack<VegaObject<SeasonList>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish(VegaObject<SeasonList> data) {
                if (data != null) {
                    // seasonList is assigned before the size check. An empty answer therefore
                    // replaces the stored list while the displayed seasons stay as they were.
                    seasonList = data.getData().getList();
                    if (seasonList != null && seasonList.size() > 0) {
                        loadDataToview(seasonList);
                    }
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // On failure only a toast is shown, and any list already displayed is kept.
                showToastMessage(getString(R.string.api_error));
            }
        }).container(this).doRequest();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_film_series_season;
    }

    @Override
    public void handleEvent(Object event) {
        super.handleEvent(event);
        if (event instanceof ClickEvent) {
            if (((ClickEvent) event).getType() == ClickEvent.Type.SEASON_ITEM_SELECTED) {

                // The event payload must be an Integer holding the selected index.
                int selectedPosition = (Integer) ((ClickEvent) event).getPayLoad();
                film.setSeasonList(seasonList);
                film.setCurrentSeasonSelected(selectedPosition);
                // The Handler is created with no looper argument, so it posts to the calling
                // thread's looper. The film is sent 500 ms after the selection.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        sendEvent(new ClickEvent(ClickEvent.Type.SEASON_ITEM_SELECTED_DATA_TRANSFER, film));
                    }
                }, 500);
            }
        }
    }


}
