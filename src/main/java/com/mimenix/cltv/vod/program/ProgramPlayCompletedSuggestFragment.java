/*
 * Shows a horizontal row of suggestions after a program or clip finishes and reports the first
 * suggestion's id to the hosting activity as the next clip. initView reads the card and clip from
 * the arguments and calls loadData. loadData picks one of three suggestion requests and passes the
 * result to loadDataToview or loadDataKolToView, and both of these set nextClipId.
 * timeCountRunnable uses nextClipId, card and film to open FilmPlayerActivity for that clip when
 * its countdown ends, and onDestroy removes its pending callbacks. handleEvent refreshes the item
 * whose focus changed.
 */
package com.mimenix.cltv.vod.program;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.mimenix.cltv.BaseFragment;
import com.mimenix.cltv.R;
import com.mimenix.cltv.cards.models.Card;
import com.mimenix.cltv.data.remote.ClTvRequestFactory;
import com.mimenix.cltv.event.ClickEvent;
import com.mimenix.cltv.model.KolVideo;
import com.mimenix.cltv.model.Program;
import com.mimenix.cltv.model.Video;
import com.mimenix.cltv.vod.player.FilmPlayerActivity;
import com.mimenix.cltv.widget.CenterLockListener;
import com.vn.fa.adapter.multipleviewtype.VegaBindAdapter;
import com.vn.fa.base.data.net.FaRequest;
import com.vn.fa.base.model.VegaObject;

import java.util.List;

public class ProgramPlayCompletedSuggestFragment extends BaseFragment {
    @BindView(R.id.list)
    RecyclerView mRecycler;
    private VegaBindAdapter mAdapter;
    private Program film;
    private Card card;
    private Video clipInfo;

    @BindView(R.id.center_indicator)
    TextView mCenterIndicator;

    private Handler timeCountHandler = new Handler();
    /**
     * Seconds left in the countdown; it is decremented once per tick.
     */
    private int count = 5;
    /**
     * Stays 0 until a suggestion list loads; after that it holds the id of the first suggested
     * item.
     */
    private int nextClipId;
    /**
     * Each run either launches the player or reposts itself 1000 ms later and decrements count.
     * Starting from 5, the runs that see 5, 4, 3, 2 and 1 repost, and the sixth run sees 0 and
     * launches, about five seconds after the first run. If film is null, the run returns without
     * launching and without reposting.
     */
    private Runnable timeCountRunnable = new Runnable() {
        public void run() {
            if (count == 0 && nextClipId != 0) {
                timeCountHandler.removeCallbacks(this);

                if (film == null)
                    return;

                Intent intent = new Intent(getActivity(), FilmPlayerActivity.class);
                Bundle bundle = new Bundle();
                // Mutates the card held by this fragment, setting it to the next clip's id and
                // clearing its continue flag, and passes it on under the same BUNDER_CARD key it
                // was read from.
                card.setId(nextClipId);
                card.setContinue(false);
                bundle.putSerializable("BUNDER_CARD", card);
                intent.putExtras(bundle);
                startActivity(intent);
                // Finishes the hosting activity so the completed screen closes once the player
                // opens.
                getActivity().finish();
            } else {
                timeCountHandler.postDelayed(this, 1000);
                count--;
            }
        }
    };


    public ProgramPlayCompletedSuggestFragment() {
    }

    public static Fragment newInstance() {
        return new ProgramPlayCompletedSuggestFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_program_play_completed_suggest;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mAdapter = new VegaBindAdapter();
        mRecycler.addItemDecoration(new PaddingDecoration());


        mRecycler.setHorizontalScrollBarEnabled(false);
        mRecycler.setVerticalScrollBarEnabled(false);
        mRecycler.setScrollBarSize(0);
        mRecycler.setHasFixedSize(false);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        mRecycler.setLayoutManager(layoutManager);

        if (getArguments() != null) {
            Bundle bundle = getArguments();
            card = (Card) bundle.getSerializable("BUNDER_CARD");
            clipInfo = (Video) bundle.getSerializable("CLIP_INFO");

            // film is the card's payload cast to Program; all three requests in loadData send
            // film.getId(), so nothing loads without a card.
            if (card != null) {
                film = (Program) card.getPayLoad();

                loadData();
            }
        }
    }


    /**
     * Gives every item top and left offsets of defalut_item_grid_padding and no right or bottom
     * offset, so a gap comes before each item in the horizontal row.
     */
    static class PaddingDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.top = (int) view.getResources().getDimension(R.dimen.defalut_item_grid_padding);
            outRect.left = (int) view.getResources().getDimension(R.dimen.defalut_item_grid_padding);
        }
    }



      /**
       * Gates the layout listeners added after loading; their padding and scroll-lock steps run
       * only while this is true.
       */
      private boolean enableCenterLock = false;

    /**
     * Callers pass only a non-empty list, so get(0) is safe. Each program gets the landscape
     * thumbnail type and its index as position, and when the finished clip has is_new equal to 1,
     * every item is also flagged as news.
     */
    private void loadDataToview(List<Program> list) {
        nextClipId = list.get(0).getId();

        int i = 0;
        for (Program item : list) {
            item.setType(Program.Type.PLAYER_COMPLETED_THUMB_LANSCAPE);
            item.setPosition(i);
            if(clipInfo != null && clipInfo.getIs_new() == 1) {
                item.setNews(true);
            }
            i++;
        }
        mAdapter.addAllDataObject((List) list);
        mRecycler.setAdapter(mAdapter);



        // If the fragment is hosted by another activity, the failed cast is caught and logged, and
        // the remaining steps still run.
        try {
            ((ProgramPlayCompletedActivity) requireActivity()).loadListMaybeEnjoySuccess(nextClipId);
        } catch (Exception e) {
            Log.e("123123123", e.toString());
        }
        final int itemCanvasWith = (int) getResources().getDimension(R.dimen.wide_large_image_card_width);

        // Centers the first card under the indicator. For example, an indicator spanning x 800 to
        // 1120 gives centerX 960; with a card width of 400 the padding is 760 on each side, and
        // CenterLockListener locks scrolling to that center.
        mCenterIndicator.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            if (mCenterIndicator != null && enableCenterLock) {
                int centerX = (mCenterIndicator.getLeft() + mCenterIndicator.getRight()) / 2;
                int startPadding = centerX - itemCanvasWith / 2;
                mRecycler.setPadding(startPadding, 0, startPadding, 0);
                mRecycler.setOnScrollListener(new CenterLockListener(centerX));
            }
        });

        enableCenterLock = false;


    }

    /**
     * Same flow as loadDataToview, but the KolVideo items are added as returned, with no type,
     * position or news flag set.
     */
    private void loadDataKolToView(List<KolVideo> list) {
        nextClipId = list.get(0).getId();

        mAdapter.addAllDataObject((List) list);
        mRecycler.setAdapter(mAdapter);



        try {
            ((ProgramPlayCompletedActivity) requireActivity()).loadListMaybeEnjoySuccess(nextClipId);
        } catch (Exception e) {
            Log.e("123123123", e.toString());
        }
        final int itemCanvasWith = (int) getResources().getDimension(R.dimen.wide_large_image_card_width);

        mCenterIndicator.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            if (mCenterIndicator != null && enableCenterLock) {
                int centerX = (mCenterIndicator.getLeft() + mCenterIndicator.getRight()) / 2;
                int startPadding = centerX - itemCanvasWith / 2;
                mRecycler.setPadding(startPadding, 0, startPadding, 0);
                mRecycler.setOnScrollListener(new CenterLockListener(centerX));
            }
        });

        enableCenterLock = false;


    }

    /**
     * Chooses among three requests, all keyed by film's id. A finished clip that is new asks
     * NEWS_SUGGEST for programs; a KOL or home landscape clip card asks the same endpoint for
     * KolVideo items; anything else asks PROGRAM_SUGGEST.
     */
    private void loadData() {

        if(clipInfo != null && clipInfo.getIs_new() == 1){
            ClTvRequestFactory.getInstance().getRequest(ClTvRequestFactory.ClTVRequestType.NEWS_SUGGEST)
                    .addParams("id", "" + film.getId())
                    .dataType(new TypeToken<VegaObject<List<Program>>>() {}.getType())
                    .callBack(new FaRequest.RequestCallBack<VegaObject<List<Program>>>() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onError(Throwable throwable) {
                            // A failure shows a toast. An empty or null result shows nothing and
                            // leaves nextClipId at 0.
                            showToastMessage(getString(R.string.api_error));
                        }

                        @Override
                        public void onFinish(VegaObject<List<Program>> vegaObject) {
                            if (vegaObject != null) {
                                List<Program> list = vegaObject.getData();

                                if (list != null && list.size() > 0) {
                                    loadDataToview(list);
                                }
                            }
                        }
                    }).container(this).doRequest();
        }
        else {
            if(card != null && (card.getType() == Card.Type.KOL_LANSCAPE || card.getType() == Card.Type.HOME_LANSCAPE_CLIP)) {
                ClTvRequestFactory.getInstance().getRequest(ClTvRequestFactory.ClTVRequestType.NEWS_SUGGEST)
                        .addParams("id", "" + film.getId())
                        .dataType(new TypeToken<VegaObject<List<KolVideo>>>() {}.getType())
                        .callBack(new FaRequest.RequestCallBack<VegaObject<List<KolVideo>>>() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onError(Throwable throwable) {
                                showToastMessage(getString(R.string.api_error));
                            }

                            @Override
                            public void onFinish(VegaObject<List<KolVideo>> vegaObject) {
                                if (vegaObject != null) {
                                    List<KolVideo> list = vegaObject.getData();

                                    if (list != null && list.size() > 0) {

                                        loadDataKolToView(list);
                                    }
                                }
                            }
                        }).container(this).doRequest();
            }
            else{
                ClTvRequestFactory.getInstance().getRequest(ClTvRequestFactory.ClTVRequestType.PROGRAM_SUGGEST)
                        .addParams("id", "" + film.getId())
                        .dataType(new TypeToken<VegaObject<List<Program>>>() {}.getType())
                        .callBack(new FaRequest.RequestCallBack<VegaObject<List<Program>>>() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onError(Throwable throwable) {
                                showToastMessage(getString(R.string.api_error));
                            }

                            @Override
                            public void onFinish(VegaObject<List<Program>> vegaObject) {
                                if (vegaObject != null) {
                                    List<Program> list = vegaObject.getData();

                                    if (list != null && list.size() > 0) {
                                        loadDataToview(list);
                                    }
                                }
                            }
                        }).container(this).doRequest();

            }

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes pending ticks so the runnable cannot start the player after this fragment is
        // destroyed.
        timeCountHandler.removeCallbacks(timeCountRunnable);
    }

    /**
     * The payload is an item position. For position 1 the row first scrolls back to item 0, and
     * notifyItemChanged then rebinds that item so it can redraw its focus state.
     */
    @Override
    public void handleEvent(Object event) {
        super.handleEvent(event);
        if (event instanceof ClickEvent) {
            ClickEvent clickEvent = (ClickEvent) event;
            if (clickEvent != null && clickEvent.getType() == ClickEvent.Type.PLAYER_COMPLETED_FILM_SINGLE_CHANGE_FOCUS_FREEZE) {
                int position = (int) clickEvent.getPayLoad();
                if (position == 1) {
                    mRecycler.smoothScrollToPosition(0);
                }
                mAdapter.notifyItemChanged(position);
            }
        }
    }


}
