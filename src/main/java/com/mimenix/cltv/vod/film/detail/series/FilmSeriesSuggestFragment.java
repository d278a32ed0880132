/*
 * Shows films suggested for the series in a horizontal list, which can be made to lock on a centre
 * indicator. initView reads the film from "BUNDER_CARD" and calls loadData, which requests
 * FILM_SUGGEST for the film's id. A non-empty answer is tagged and shown. Centre lock depends on
 * order: loadDataToview registers a layout listener, and that listener acts only once the
 * ENABLE_CENTER_LOCK event has set the flag.
 */
package com.mimenix.cltv.vod.film.detail.series;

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

public class FilmSeriesSuggestFragment extends BaseFragment {
  private VegaBindAdapter mAdapter;
  @BindView(R.id.list)
  RecyclerViewWrapper mRecycler;
  private Film film;
  @BindView(R.id.center_indicator)
  TextView mCenterIndicator;
  /**
   * Set to true only by ENABLE_CENTER_LOCK in handleEvent. Each data load resets it to false right
   * after registering its layout listener.
   */
  private boolean enableCenterLock = false;
  @Override
  protected void initView(Bundle savedInstanceState) {
    mAdapter= new VegaBindAdapter();
    mRecycler.addItemDecoration(new TvPaddingItemDecoration());
    mRecycler.getRecyclerView().setScrollBarSize(0);
    mRecycler.getRecyclerView().setVerticalScrollBarEnabled(false);
    mRecycler.getRecyclerView().setHorizontalScrollBarEnabled(false);
    if(getArguments() != null) film = (Film) getArguments().getSerializable("BUNDER_CARD");
    loadData();

  }
  /**
   * Tags each film as a landscape thumbnail with its index, the list size and a last-item flag.
   * With three films, positions are 0, 1 and 2, sizeList is 3, and only index 2 is marked last.
   */
  private void loadDataToview(List<Film> listFilms) {
    int i=0;
    for(Film item: listFilms){
      item.setType(Film.Type.THUMB_LANSCAPE);
      item.setPosition(i);
      item.setSizeList(listFilms.size());
      if(i == listFilms.size()-1) item.setLastItem(true);
      else item.setLastItem(false);
      i =  i+1;
    }
    mAdapter.addAllDataObject((List)listFilms,true); mRecycler.setAdapter(mAdapter);

    final int wideCardWith = (int)getResources().getDimension(R.dimen.wide_large_image_card_width);
    // The listener checks the flag on every layout pass, applies the lock once, and then removes
    // itself. Until the flag is true it stays registered and does nothing.
    mCenterIndicator.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override
      public void onGlobalLayout() {
        if(mCenterIndicator!=null && enableCenterLock) {

          // Pads the list so that a card starting at the padding is centred on the indicator. With
          // an indicator from 400 to 600 px the centre is 500, and a 300 px card gives a pad of
          // 350, so the first card spans 350 to 650.
          int center = (mCenterIndicator.getLeft() + mCenterIndicator.getRight()) / 2;
          int pad = center - wideCardWith / 2;
          mRecycler.getRecyclerView().setPadding(pad, 0, pad, 0);
          // The scroll listener gets the same centre x that was used for the padding.
          mRecycler.getRecyclerView().setOnScrollListener(new CenterLockListener(center));
          mCenterIndicator.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }

      }
    });
    // Cleared after registering, so the new listener does nothing until a later ENABLE_CENTER_LOCK
    // event arrives.
    enableCenterLock =false;
  }
  private void loadData(){

    // Uses film's id both as the "id" parameter and for the api call, so a film must have been
    // supplied in the arguments.
    ClTvRequestFactory.getInstance().getRequest(ClTvRequestFactory.ClTVRequestType.FILM_SUGGEST)
            .addParams("id",film.getId()+"")
            .dataType(new TypeToken<VegaObject<List<Film>>>(){}.getType())
            .api(api.filmSuggest(film.getId()))
            .callBack(new FaRequest.RequestCallBack<VegaObject<List<Film>>>() {
              @Override
              public void onStart() {

              }
              @Override
              public void onFinish(VegaObject<List<Film>> data) {
                // A null or empty answer leaves the list empty with no message, while an error
                // shows a toast.
                if(data!=null) {
                  List<Film> listFilms = data.getData();
                  if(listFilms!=null&&listFilms.size()>0) loadDataToview(listFilms);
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
  protected int getLayoutId() {
    return R.layout.fragment_film_series_suggest;
  }
  @Override
  public void handleEvent(Object event) {
    super.handleEvent(event);
    if(event instanceof NotifyEvent) {
      // Only turns the lock on. Nothing here turns it off except the reset in loadDataToview.
      if(((NotifyEvent)event).getType() == NotifyEvent.Type.ENABLE_CENTER_LOCK) enableCenterLock = true;
    }
  }

}
