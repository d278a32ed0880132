/*
 * Shows the screen that follows a finished series trailer. It loads the film's seasons, then the
 * clips of the first season, then watch progress for those clips, and lists them in a one-column
 * vertical grid. Each step starts from the previous request's success callback: loadData,
 * loadDataFilm, setContent, loadHisDuration, initListData, then loadDataToview. A 15-second
 * countdown runs on a main-thread handler alongside this chain and, at zero, opens the player on
 * the first listed clip. Clicking a clip, the logo (which replays the trailer) or the return view
 * also leaves the screen, and channelList stays null until the chain completes.
 */
package com.mimenix.cltv.trailer;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.com.tvrecyclerview.TvRecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.malinskiy.superrecyclerview.OnMoreListener;
import com.mimenix.cltv.BaseLearnBackActivity;
import com.mimenix.cltv.R;
import com.mimenix.cltv.cards.models.Card;
import com.mimenix.cltv.data.remote.ClTvRequestFactory;
import com.mimenix.cltv.event.ClickEvent;
import com.mimenix.cltv.model.ContentHisDuration;
import com.mimenix.cltv.model.DataLog;
import com.mimenix.cltv.model.Film;
import com.mimenix.cltv.model.Season;
import com.mimenix.cltv.model.Suggest;
import com.mimenix.cltv.model.Type;
import com.mimenix.cltv.model.Video;
import com.mimenix.cltv.shared.MemoryShared;
import com.mimenix.cltv.util.GaUtil;
import com.mimenix.cltv.util.UiUtil;
import com.mimenix.cltv.vod.player.FilmPlayerActivity;
import com.vn.fa.adapter.multipleviewtype.VegaBindAdapter;
import com.vn.fa.base.data.net.FaRequest;
import com.vn.fa.base.model.VegaListObject;
import com.vn.fa.base.model.VegaObject;
import com.vn.fa.base.model.VegaObjectList;
import com.vn.fa.base.util.EventUtil;

import java.util.ArrayList;
import java.util.List;

public class FilePlayCompletedSeriesTrailerActivity extends BaseLearnBackActivity implements OnMoreListener {

    @BindView(R.id.img_logo)
    ImageView channelLogo;
    @BindView(R.id.img_bg)
    ImageView imgBackground;
    @BindView(R.id.txtReturn)
    TextView txtReturn;
    @BindView(R.id.time)
    TextView txtTime;
    @BindView(R.id.txt_program_name)
    TextView txtprogramName;
    @BindView(R.id.returnFilm)
    View returnFilm;

    /**
     * Card read from the intent extras; its payload is the series film.
     */
    private Card card;
    @BindView(R.id.tv_recycler_view)
    TvRecyclerView tv_recycler_view;
    /**
     * Id of the first season returned by loadData; the clip request path is built from it.
     */
    private int seasonid;
    private List<Season> seasonList;
    /**
     * First season; its view id is copied onto every listed clip.
     */
    private Season season;

    private VegaBindAdapter mAdapter;
    /**
     * Page size for the clip request; each request asks for this many clips starting at offset 0.
     */
    private static final int LIMIT = 200;
    /**
     * Set when a clip request fails or returns nothing, so onMoreAsked stops fetching.
     */
    private boolean isEnd = false;
    /**
     * True from a clip request's onStart until its onError or onFinish, which blocks overlapping
     * requests.
     */
    private boolean isLoading = false;
    /**
     * Series film from the incoming card. The player intents send it as payload, carrying the
     * chosen clip's progress.
     */
    private Film film;
    /**
     * Clips currently listed, in display order; index 0 is the one the countdown plays.
     */
    private List<Film> channelList;
    private Video nextClip;
    private Video clip;

    /**
     * Ignores the scroll arguments and fetches only when no request is in flight and no earlier
     * one ended the list.
     */
    @Override
    public void onMoreAsked(final int firstVisibleItem, final int visibleItemCount, final int totalItemCount) {
        if (!isLoading && !isEnd) {
            loadDataFilm();
        }
    }

    /**
     * Requests clips at "<seasonid>/clips". A non-empty result goes on to setContent, which shows
     * it only after the progress lookup returns.
     */
    private void loadDataFilm() {
        if (mAdapter != null && mAdapter.getItemCount() > 0) {
            mAdapter.getItemCount();
        }
        ClTvRequestFactory.getInstance()
                .getRequest(ClTvRequestFactory.ClTVRequestType.FILM_IN_SEASON)
                .addSubPath(seasonid + "/clips")
                .dataType(new TypeToken<VegaObjectList<Film>>() {
                }.getType())
                .addParams("limit", LIMIT + "")
                .addParams("offset", 0 + "")
                .callBack(new FaRequest.RequestCallBack<VegaObjectList<Film>>() {
                    @Override
                    public void onStart() {
                        isLoading = true;
                    }

                    @Override
                    public void onError(Throwable t) {
                        showToastMessage(getString(R.string.api_error));
                        isEnd = true;
                        isLoading = false;
                    }

                    @Override
                    public void onFinish(VegaObjectList<Film> object) {
                        isLoading = false;
                        // A null or empty page counts as the end of the list.
                        if (object != null && object.getList() != null && object.getList().size() > 0) {
                            setContent(object.getList());
                        } else {
                            isEnd = true;

                        }
                    }
                })
                .container(this)
                .doRequest();


    }

    /**
     * Without a film there is no id to query, so nothing loads and the countdown reaches zero with
     * no clip to play.
     */
    private void loadData() {
        if (film == null) {
            return;
        }
        ClTvRequestFactory.getInstance()
                .getRequest(ClTvRequestFactory.ClTVRequestType.FILMSERIES_SEASON)
                .addSubPath(film.getId() + "/seasons")
                .dataType(new TypeToken<VegaListObject<List<Season>>>() {
                }.getType()).callBack(new FaRequest.RequestCallBack<VegaListObject<List<Season>>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onError(Throwable t) {
                showToastMessage(getString(R.string.api_error));

            }

            @Override
            public void onFinish(VegaListObject<List<Season>> object) {
                // A null response or an empty season list stops the chain here, leaving the grid
                // empty.
                if (object != null) {
                    seasonList = object.getList();
                    if (seasonList != null && seasonList.size() > 0) {
                        // Only the first season is used; the others in seasonList are never
                        // listed.
                        seasonid = seasonList.get(0).getId();
                        season = seasonList.get(0);
                        loadDataFilm();
                    }
                }
            }
        }).container(this).doRequest();
    }

    /**
     * Serialises one ContentHisDuration per film into a JSON array for the progress request. It
     * does not show the films itself; that happens after the progress lookup.
     */
    private void setContent(List<Film> films) {
        if (films == null || films.size() == 0) {
            return;
        }
        String parseData = "";
        for (Film movie : films) {
            ContentHisDuration contentHisDuration = new ContentHisDuration(String.valueOf(movie.getId()));
            String strCont = new Gson().toJson(contentHisDuration);
            // Each entry gets a trailing comma, so two films give "a,b," before the cleanup below.
            if (strCont.length() > 0) {
                parseData += strCont + ",";
            }
        }
        if (parseData.length() > 0) {
            // Cuts the last comma and wraps the text, turning "a,b," into "[a,b]".
            parseData = parseData.substring(0, parseData.length() - 1);
            parseData = "[" + parseData + "]";
            loadHisDuration(parseData, films);
        }

    }

    /**
     * Tags each film with the season view id, its index, the list size and the landscape-with-text
     * layout type. It then replaces the adapter's items with them.
     */
    private void loadDataToview(List<Film> films) {
        channelList = films;
        int i = 0;
        for (Film item : films) {
            // season is always set before loadDataFilm runs, since loadData assigns it first.
            item.setViewId(season.getViewId());
            // Positions run 0 to n-1 in list order, so three films get 0, 1 and 2.
            item.setPosition(i);
            item.setSizeList(films.size());
            item.setType(Film.Type.THUMB_LANSCAPE_WITH_TEXT_RIGHT_NEW);
            i++;
        }
        // The adapter is reused across reloads; clearing it first keeps clips from an earlier load
        // from piling up.
        if (mAdapter == null) {
            mAdapter = new VegaBindAdapter();
        } else {
            mAdapter.clear();
        }
        mAdapter.addAllDataObject(films);
        tv_recycler_view.setAdapter(mAdapter);
    }

    /**
     * Fetches watch progress for the clips in contents and attaches each entry to the film with
     * the same clip id.
     */
    private void loadHisDuration(String contents, List<Film> listInput) {
        ClTvRequestFactory.getInstance()
                .getRequest(ClTvRequestFactory.ClTVRequestType.GET_HISDURATION)
                .dataType(new TypeToken<VegaObject<ArrayList<Suggest>>>() {
                }.getType())
                .addParams("contents", contents)
                .callBack(new FaRequest.RequestCallBack<VegaObject<ArrayList<Suggest>>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onError(Throwable t) {
                        t.printStackTrace();
                        initListData(listInput);
                    }

                    @Override
                    public void onFinish(VegaObject<ArrayList<Suggest>> object) {
                        // A non-zero code or empty data still shows the list, only without
                        // progress. On a transport error (onError) the list is shown without progress too.
                        if (object != null && object.getCode() == 0) {
                            if (object.getData() != null && object.getData().size() > 0) {
                                for (Film item : listInput) {
                                    for (Suggest itemSuggest : object.getData()) {
                                        // The first matching entry wins. A film with no match
                                        // keeps whatever suggest it already had, and the list
                                        // still shows.
                                        if (item.getId() == itemSuggest.getClipId()) {
                                            item.setSuggest(itemSuggest);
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
                })
                .container(this)
                .doRequest();
    }

    /**
     * Null or empty input leaves the current list on screen unchanged.
     */
    private void initListData(List<Film> listInput) {
        if (listInput != null && listInput.size() > 0) {
            loadDataToview(listInput);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_file_play_completed_series_trailer;
    }

    /**
     * Created on the activity's thread, so the countdown runs on the main thread and may update
     * views.
     */
    private Handler timeCountHandler = new Handler();
    /**
     * Seconds left. It is never reset, so pausing and resuming continue from the current value.
     */
    private int count = 15;
    // Counts down once per second, then plays the first episode of the season
    private Runnable timeCountRunnable = new Runnable() {
        @Override
        public void run() {
            // The label shows the value before the decrement: 15s, 14s, and so on down to 0s. That
            // makes 16 ticks, about 15 seconds from the first one.
            txtTime.setText(count + "s");
            if (count == 0) {
                timeCountHandler.removeCallbacks(timeCountRunnable);
                // If no clips have loaded by zero, the countdown just stops and the screen stays
                // open.
                if (channelList == null || channelList.isEmpty()) {
                    return;
                }
                MemoryShared.getDefault().setSourceRec(DataLog.SourceRec.NEXT_EP);
                Film mNextMovie = channelList.get(0);
                Intent intentView = new Intent(FilePlayCompletedSeriesTrailerActivity.this, FilmPlayerActivity.class);
                Card card = new Card();
                card.setId(mNextMovie.getId());
                // The continue flag is set only for a clip with progress that is not finished, so
                // a fresh or finished clip starts from the beginning.
                if (mNextMovie.getSuggest() != null && !mNextMovie.getSuggest().isFinish()) {
                    card.setContinue(true);
                }
                card.setDataType(Type.FILM);
                // The card id is the clip, but the payload is the series film carrying that clip's
                // progress.
                film.setSuggest(mNextMovie.getSuggest());
                card.setPayLoad(film);
                Bundle b = new Bundle();
                b.putSerializable("BUNDER_CARD", card);
                intentView.putExtras(b);
                startActivity(intentView);
                finish();
            } else if (count > 0) {
                timeCountHandler.postDelayed(this, 1000);
                count--;
            }
        }
    };

    /**
     * Opens the player on the film's trailer id as a CLIP with the IS_TRALER extra. It also
     * records the trailer menu item as the detail screen's focus.
     */
    @OnClick(R.id.img_logo)
    public void replay() {
        Intent intent = new Intent(this, FilmPlayerActivity.class);
        Card card = new Card();
        card.setId(film.getTrailer_id());
        card.setDataType(Type.CLIP);
        card.setPayLoad(film);
        Bundle b = new Bundle();
        b.putSerializable("BUNDER_CARD", card);
        intent.putExtras(b);
        intent.putExtra("IS_TRALER",true);
        startActivity(intent);
        MemoryShared.getDefault().setCurrentDetailmMenuFocusId(R.id.trailer);
        finish();
    }

    /**
     * Sends an analytics event, then closes the screen without opening the player.
     */
    @OnClick(R.id.returnFilm)
    public void returnPrivious() {
        GaUtil.getInstant().sendEvent("Gợi ý xem tiếp VOD",
                "Click quay về trang trước", null);

        finish();
    }

    /**
     * Sets up the grid, reads the card, shows the film's cover, thumbnail and title, and starts
     * the load chain. The countdown is posted whether or not a film was found.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        final GridLayoutManager linearLayoutManager = new GridLayoutManager(this, 1);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        linearLayoutManager.supportsPredictiveItemAnimations();
        tv_recycler_view.setLayoutManager(linearLayoutManager);

        tv_recycler_view.setLayoutManager(linearLayoutManager);
        getResources().getDimensionPixelSize(R.dimen.item_grid_right_decoration_small);
        tv_recycler_view.addItemDecoration(new RightItemPadding());
        tv_recycler_view.setItemAnimator(new DefaultItemAnimator());

        if (getIntent().getExtras() != null) {
            card = (Card) getIntent().getExtras().getSerializable("BUNDER_CARD");
            if (card != null) {
                film = (Film) card.getPayLoad();
                if (film != null) {
                    Glide.with(this).load(film.getCover())
                            .into(imgBackground);
                    Glide.with(this)
                            .load(film.getThumb_horizontal())
                            .into(channelLogo);
                    txtprogramName.setText(film.getTitle());
                    // Loading starts only when the card carries a film; otherwise the grid stays
                    // empty.
                    loadData();
                }
            }
        }

        returnFilm.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Swaps the return label between the gray and white colours as the return view
                // gains or loses focus.
                UiUtil.changeTextFocus(txtReturn, hasFocus, R.color.gray,
                        R.color.white);
                txtReturn.setActivated(hasFocus);
            }
        });
        timeCountHandler.post(timeCountRunnable);
    }

    /**
     * Drops any pending tick so the countdown cannot open the player after the screen has left.
     */
    @Override
    public void finish() {
        timeCountHandler.removeCallbacks(timeCountRunnable);
        super.finish();
    }

    /**
     * onResume runs right after initView has already posted a tick. Removing it first keeps a
     * single tick chain running instead of two, which would count down twice per second.
     */
    @Override
    protected void onResume() {
        super.onResume();
        timeCountHandler.removeCallbacks(timeCountRunnable);
        timeCountHandler.post(timeCountRunnable);
    }

    /**
     * Stops the countdown while the screen is not in the foreground.
     */
    @Override
    public void onPause() {
        timeCountHandler.removeCallbacks(timeCountRunnable);
        super.onPause();
    }

    /**
     * Reacts only to FILM_CLIP_IN_SEASON_CLICK events and opens the clicked clip the same way the
     * countdown opens the first one.
     */
    @Override
    public void handleEvent(Object event) {
        super.handleEvent(event);
        ClickEvent clickEvent = EventUtil.getEventData(event, ClickEvent.class);
        if (clickEvent != null) {
            if (clickEvent.getType() == ClickEvent.Type.FILM_CLIP_IN_SEASON_CLICK) {
                MemoryShared.getDefault().setSourceRec(DataLog.SourceRec.NEXT_EP);
                // The event payload is expected to be a Film; any other type fails this cast.
                Film movie = (Film) clickEvent.getPayLoad();
                Intent intent = new Intent(this, FilmPlayerActivity.class);
                Card card = new Card();
                card.setId(movie.getId());
                if (movie.getSuggest() != null && !movie.getSuggest().isFinish()) {
                    card.setContinue(true);
                }
                card.setDataType(Type.FILM);
                film.setSuggest(movie.getSuggest());
                card.setPayLoad(film);
                Bundle b = new Bundle();
                b.putSerializable("BUNDER_CARD", card);
                intent.putExtras(b);
                startActivity(intent);
                finish();
            }
        }
    }


    /**
     * Adds top and left spacing of item_grid_right_decoration_small around every item, whatever
     * its position. The right and bottom offsets are left as the superclass sets them.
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
