/*
 * Fetches films suggested for the film in the arguments and shows them as landscape thumbnails,
 * optionally centering the list on an indicator view. initView sets up the list and calls
 * loadData; its callback passes a non-empty result to loadDataToview, which tags each film and
 * registers a layout listener. That listener only pads the list and adds a center-lock scroll
 * listener while enableCenterLock is true, which an ENABLE_CENTER_LOCK event sets.
 */
package com.mimenix.cltv.vod.elearning.detail.series;

import android.os.Bundle;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.mimenix.cltv.BaseFragment;
import com.mimenix.cltv.R;
import com.mimenix.cltv.data.remote.ClTvRequestFactory;
import com.mimenix.cltv.event.NotifyEvent;
import com.mimenix.cltv.model.Film;
import com.mimenix.cltv.widget.CenterLockListener;
import com.mimenix.cltv.widget.TvPaddingItemDecoration;
import com.vn.fa.adapter.multipleviewtype.VegaBindAdapter;
import com.vn.fa.base.data.net.FaRequest;
import com.vn.fa.base.model.VegaObject;
import com.vn.fa.widget.RecyclerViewWrapper;

import java.util.List;

public class ElearningSuggestFragment extends BaseFragment {
    @BindView(R.id.list)
    RecyclerViewWrapper mRecycler;
    @BindView(R.id.center_indicator)
    TextView mCenterIndicator;
    private VegaBindAdapter mAdapter;
    private Film film;
    /**
     * Set by an ENABLE_CENTER_LOCK event and reset to false at the end of each loadDataToview
     * call.
     */
    private boolean  enableCenterLock=false;
    @Override
    protected void initView(Bundle savedInstanceState) {
        mAdapter = new VegaBindAdapter();
        mRecycler.addItemDecoration(new TvPaddingItemDecoration());
        mRecycler.getRecyclerView().setScrollBarSize(0);
        mRecycler.getRecyclerView().setVerticalScrollBarEnabled(false);
        mRecycler.getRecyclerView().setHorizontalScrollBarEnabled(false);
        if (getArguments() != null)
            film = (Film) getArguments().getSerializable("BUNDER_CARD");
        loadData();
    }

    private void loadDataToview(List<Film> mList) {

        int count = 0;
        // Each film learns its index and the list size; only the final index, size minus one, is
        // marked as last, e.g. of 4 films only index 3.
        for (Film f : mList) {
            f.setType(Film.Type.THUMB_LANSCAPE);
            f.setPosition(count);
            f.setSizeList(mList.size());
            if (count == mList.size() - 1) {
                f.setLastItem(true);
            } else {
                f.setLastItem(false);
            }
            count++;
        }

        mAdapter.addAllDataObject(mList, true);
        mRecycler.setAdapter(mAdapter);

        // Holds the wide card width dimension in pixels; half of it is taken off the indicator
        // center below.
        final int paddingVertical = (int) getResources().getDimension(R.dimen.wide_large_image_card_width);

        mCenterIndicator.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (mCenterIndicator != null && enableCenterLock) {
                    // With indicator left 500 and right 700 the center is 600; with a card width
                    // of 300, spaceNeeded is 450 on both sides, so a card starting at the padding
                    // has its middle at 600.
                    int indicatorPosition = (mCenterIndicator.getLeft() + mCenterIndicator.getRight()) / 2;
                    int spaceNeeded = indicatorPosition - paddingVertical / 2;
                    // This runs on every layout pass while the flag is true, reapplying the same
                    // padding and a new scroll listener.
                    mRecycler.getRecyclerView().setPadding(spaceNeeded, 0, spaceNeeded, 0);
                    mRecycler.getRecyclerView().setOnScrollListener(new CenterLockListener(indicatorPosition));

                }
            }
        });
        enableCenterLock=false;
    }

    private void loadData() {
        // The film id is sent both as the "id" parameter and through the api call, so film must be
        // non-null here.
        ClTvRequestFactory.getInstance().getRequest(ClTvRequestFactory.ClTVRequestType.FILM_SUGGEST)
                .addParams("id",film.getId()+"")
                .dataType(new TypeToken<VegaObject<List<Film>>>() {
        }.getType()).api(api.filmSuggest(film.getId())).callBack(new FaRequest.RequestCallBack<VegaObject<List<Film>>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish(VegaObject<List<Film>> mData) {
                // A null reply or an empty list leaves the row as it was.
                if (mData != null) {
                    List<Film> mList = mData.getData();
                    if (mList != null && mList.size() > 0)
                        loadDataToview(mList);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                showToastMessage(getString(R.string.api_error));
            }
        }).container(this).doRequest();
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void handleEvent(Object object) {
        super.handleEvent(object);
        if(object instanceof NotifyEvent){
            // Only arms the flag; the padding is applied on a later layout pass by the listener
            // registered in loadDataToview.
            if(((NotifyEvent)object).getType()== NotifyEvent.Type.ENABLE_CENTER_LOCK)
                enableCenterLock=true;

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_elearning_suggest;
    }
}
