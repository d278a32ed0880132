/*
 * Shows the films suggested after a single film finishes playing. `initView` reads a Card from the
 * arguments, takes its payload as the film, and requests FILM_SUGGEST with that film's id. The
 * returned films are tagged with a player-completed landscape type and consecutive positions, then
 * handed to a VegaBindAdapter set on the recycler. A null response changes nothing, a failure
 * shows a toast, and an empty or missing list closes the hosting activity. A focus-freeze click
 * event makes the adapter redraw the item at the position carried by the event.
 */
package com.mimenix.cltv.vod.film.detail.single;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.mimenix.cltv.BaseFragment;
import com.mimenix.cltv.R;
import com.mimenix.cltv.cards.models.Card;
import com.mimenix.cltv.data.remote.ClTvRequestFactory;
import com.mimenix.cltv.event.ClickEvent;
import com.mimenix.cltv.model.Film;
import com.vn.fa.adapter.multipleviewtype.VegaBindAdapter;
import com.vn.fa.base.data.net.FaRequest;
import com.vn.fa.base.model.VegaObject;
import com.vn.fa.widget.RecyclerViewWrapper;

import java.util.List;

public class FilmSinglePlayCompletedFragment extends BaseFragment {
  @BindView(R.id.list) RecyclerViewWrapper mRecycler;
  private VegaBindAdapter mAdapter;
  /**
   * This is assigned only when the arguments carry a Card, and `loadData` runs only in that
   * branch, so `film` is set whenever the request is built.
   */
  private Film film;

  @Override protected int getLayoutId() {
    return R.layout.fragment_film_single_suggest;
  }

  @Override protected void initView(Bundle savedInstanceState) {
    mAdapter = new VegaBindAdapter();
    mRecycler.addItemDecoration(new PaddingDecoration());
    mRecycler.setHorizontalScrollBarEnabled(false);
    mRecycler.setVerticalScrollBarEnabled(false);
    mRecycler.setScrollBarSize(0);
    if (getArguments() != null) {
      // The value stored under "BUNDER_CARD" must be a Card, and its payload must be a Film, or
      // the casts throw ClassCastException.
      Card cardDetail = (Card) getArguments().getSerializable("BUNDER_CARD");
      if (cardDetail != null) {
        film = (Film) cardDetail.getPayLoad();
        loadData();
      }
    }
  }

  /**
   * Positions run from 0 in list order, so three films get 0, 1 and 2. The adapter is attached
   * only after it holds the data.
   */
  private void loadDataToview(List<Film> objects) {
    int counter = 0;
    for (Film object : objects) {
      object.setType(Film.Type.PLAYER_COMPLETED_THUMB_LANSCAPE);
      object.setPosition(counter++);
    }
    // The raw cast lets the List<Film> pass to the adapter's own element type.
    mAdapter.addAllDataObject((List) objects);
    mRecycler.setAdapter(mAdapter);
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
              // A null data list and an empty one are treated alike.
              if (data != null && data.size() > 0) {
                loadDataToview(data);
              } else {
                getActivity().finish();
              }
            }
          }
        })
        .container(this)
        .doRequest();
  }

  @Override public void handleEvent(Object event) {
    super.handleEvent(event);
    if (event instanceof ClickEvent) {
      ClickEvent clickEvent = (ClickEvent) event;
      if (clickEvent != null
          && clickEvent.getType() == ClickEvent.Type.PLAYER_COMPLETED_FILM_SINGLE_CHANGE_FOCUS_FREEZE) {
        // The payload must be an Integer, because the cast unboxes it.
        int position = (int) clickEvent.getPayLoad();
        mAdapter.notifyItemChanged(position);
      }
    }
  }

  /**
   * Every item gets the same top and left offset from one dimension. Right and bottom keep the
   * zero that the base `getItemOffsets` sets.
   */
  class PaddingDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
      super.getItemOffsets(outRect, view, parent, state);
      outRect.top = (int) view.getResources().getDimension(R.dimen.defalut_item_grid_padding);
      outRect.left = (int) view.getResources().getDimension(R.dimen.defalut_item_grid_padding);
    }
  }
}
