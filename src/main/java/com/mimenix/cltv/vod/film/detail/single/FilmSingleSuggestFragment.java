/*
 * Lists the films suggested for a single film and can centre-lock that list under an on-screen
 * indicator. `initView` reads the film directly from the "BUNDER_CARD" argument and requests
 * FILM_SUGGEST with its id. The results are typed as landscape thumbnails, given a position and
 * the list size, and loaded into the adapter. A global-layout listener is then registered on the
 * indicator. That listener pads the recycler and installs a CenterLockListener only if
 * `enableCenterLock` is true when a layout pass runs; `handleEvent` sets the flag on an
 * ENABLE_CENTER_LOCK notify event.
 */
package com.mimenix.cltv.vod.film.detail.single;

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
import com.mimenix.cltv.widget.TopPaddingDecoration;
import com.vn.fa.adapter.multipleviewtype.VegaBindAdapter;
import com.vn.fa.base.data.net.FaRequest;
import com.vn.fa.base.model.VegaObject;
import com.vn.fa.widget.RecyclerViewWrapper;

import java.util.List;

public class FilmSingleSuggestFragment extends BaseFragment {
  @BindView(R.id.list) RecyclerViewWrapper mRecycler;
  @BindView(R.id.center_indicator) TextView mCenterIndicator;
  private VegaBindAdapter mAdapter;
  private Film film;
  /**
   * The layout listener reads this flag, `handleEvent` sets it to true, and `loadDataToview`
   * resets it to false right after registering the listener. Padding therefore applies only on a
   * layout pass after an ENABLE_CENTER_LOCK event that came after that reset.
   */
  private boolean enableCenterLock = false;

  @Override protected int getLayoutId() {
    return R.layout.fragment_film_single_suggest;
  }

  @Override protected void initView(Bundle savedInstanceState) {
    mAdapter = new VegaBindAdapter();
    mRecycler.addItemDecoration(new TopPaddingDecoration());
    mRecycler.getRecyclerView().setVerticalScrollBarEnabled(false);
    mRecycler.getRecyclerView().setHorizontalScrollBarEnabled(false);
    mRecycler.getRecyclerView().setScrollBarSize(0);
    if (getArguments() != null) {
      // Here the argument is cast straight to Film, not unwrapped from a Card.
      film = (Film) getArguments().getSerializable("BUNDER_CARD");
    }
    loadData();
  }

  private void loadDataToview(List<Film> objects) {
    int counter = 0;
    for (Film object : objects) {
      object.setType(Film.Type.THUMB_LANSCAPE);
      object.setPosition(counter++);
      // Each item carries the total count, so a list of five films gives every item a size of 5.
      object.setSizeList(objects.size());
    }

    mAdapter.addAllDataObject((List) objects, true);
    mRecycler.setAdapter(mAdapter);
    // This is the card width in pixels. Half of it is subtracted from the indicator's centre to
    // give the side padding.
    final int itemWidth = (int) getResources().getDimension(R.dimen.movie_image_card_width);
    // The listener is never removed, so it runs on every global layout of this view tree. Each run
    // with the flag set reapplies the padding and replaces the scroll listener.
    mCenterIndicator.getViewTreeObserver()
        .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
          @Override public void onGlobalLayout() {

            // The null check covers layout passes that arrive after `unbind` has cleared the
            // field.
            if (mCenterIndicator != null && enableCenterLock) {
              // Example: indicator spans 600..680, so center = 640; with itemWidth 300, padding = 490.
              // Padding 490 on each side lets the first and last items centre under the indicator.
              int center = (mCenterIndicator.getLeft() + mCenterIndicator.getRight()) / 2;
              int padding = center - itemWidth / 2;
              mRecycler.getRecyclerView()
                  .setPadding(padding, 0, padding, 0);
              // `setOnScrollListener` keeps a single listener, so each call replaces the previous
              // CenterLockListener.
              mRecycler.getRecyclerView()
                  .setOnScrollListener(new CenterLockListener(center));
            }
          }
        });
    enableCenterLock = false;
  }

  private void loadData() {
    ClTvRequestFactory.getInstance()
        .getRequest(ClTvRequestFactory.ClTVRequestType.FILM_SUGGEST)
        .addParams("id", film.getId() + "")
        .dataType(new TypeToken<VegaObject<List<Film>>>() {
        }.getType())
        .callBack(new FaRequest.RequestCallBack<VegaObject<List<Film>>>() {
          @Override public void onStart() {

          }

          @Override public void onError(Throwable throwable) {
            showToastMessage(getString(R.string.api_error));
          }

          @Override public void onFinish(VegaObject<List<Film>> response) {
            if (response != null) {
              List<Film> data = response.getData();
              // A null or empty result leaves the list blank without closing the activity.
              if (data != null && data.size() > 0) {
                loadDataToview(data);
              }
            }
          }
        })
        .container(this)
        .doRequest();
  }

  @Override public void onResume() {
    super.onResume();
  }

  @Override public void onPause() {
    super.onPause();
  }

  @Override public void handleEvent(Object event) {
    super.handleEvent(event);
    if (event instanceof NotifyEvent) {
      NotifyEvent data = (NotifyEvent) event;
      // Only the flag changes here. The padding and scroll lock take effect on the next global
      // layout pass.
      if (data.getType() == NotifyEvent.Type.ENABLE_CENTER_LOCK) {
        enableCenterLock = true;
      }
    }
  }
}
