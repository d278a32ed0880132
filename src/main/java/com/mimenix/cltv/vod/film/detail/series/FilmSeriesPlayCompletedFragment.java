/*
 * Shows the clips of the same season once playback of a clip has finished. initView reads the clip
 * from the arguments under "CLIP_INFO" and calls loadData only when it is present. loadData chains
 * two requests: first a clip-detail request for the clip's next id, whose answer replaces clip,
 * then the in-season list for that clip's season. The resulting clips are tagged and given to the
 * adapter. A null or empty answer, or an error, instead sends a NO_RELATE_VIDEO event.
 */
package com.mimenix.cltv.vod.film.detail.series;

import android.os.Bundle;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.mimenix.cltv.BaseFragment;
import com.mimenix.cltv.R;
import com.mimenix.cltv.data.remote.BaseRequest;
import com.mimenix.cltv.data.remote.ClTvRequestFactory;
import com.mimenix.cltv.event.NotifyEvent;
import com.mimenix.cltv.model.Video;
import com.mimenix.cltv.widget.TvPaddingItemDecoration;
import com.vn.fa.adapter.multipleviewtype.VegaBindAdapter;
import com.vn.fa.base.data.net.FaRequest;
import com.vn.fa.base.model.VegaObject;
import com.vn.fa.base.model.VegaObjectList;
import com.vn.fa.widget.RecyclerViewWrapper;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;

public class FilmSeriesPlayCompletedFragment extends BaseFragment {
  /**
   * Number of clips asked for in one request. It is sent as "limit" with "offset" fixed at 0, so
   * at most 200 clips of a season are ever shown.
   */
  public static final int LIMIT = 200;
  private VegaBindAdapter mAdapter;
  @BindView(R.id.list)
  RecyclerViewWrapper mRecycler;
  /**
   * Clip from the arguments. loadData overwrites it with the clip-detail answer before the season
   * request is built.
   */
  private Video clip;

  @Override
  protected void initView(Bundle savedInstanceState) {
    mAdapter = new VegaBindAdapter();
    mRecycler.addItemDecoration(new TvPaddingItemDecoration());
    mRecycler.getRecyclerView().setHorizontalScrollBarEnabled(false);
    mRecycler.getRecyclerView().setVerticalScrollBarEnabled(false);
    mRecycler.getRecyclerView().setScrollBarSize(0);

    if (getArguments() != null) {
      clip = (Video) getArguments().getSerializable("CLIP_INFO");
      // With no arguments or no clip, no request is made, the list stays empty and no event is
      // sent.
      if (clip != null) loadData();
    }

  }

  /**
   * Tags each clip with the play-completed display type and its index, e.g. three clips get
   * positions 0, 1 and 2. The adapter is attached only after the data is added.
   */
  private void loadDataToview(List<Video> list) {
    int i = 0;
    for (Video film : list) {
      film.setDisPlayType(Video.Type.CLIP_RELATE_PLAY_COMPLETED);
      film.setPosition(i);
      i = i + 1;
    }
    mAdapter.addAllDataObject((List) list);
    mRecycler.setAdapter(mAdapter);
  }

  private void loadData() {
    // The detail path segment is next_id as text, so a next_id of 0 requests path "0".
    BaseRequest requestClipDetail = (BaseRequest) ClTvRequestFactory.getInstance().getRequest(ClTvRequestFactory.ClTVRequestType.CLIP_DETAIL)
            .addSubPath(clip.getNext_id() + "")
            .dataType(new TypeToken<VegaObject<Video>>() {
            }.getType());
    final BaseRequest request = (BaseRequest) ClTvRequestFactory.getInstance().getRequest(ClTvRequestFactory.ClTVRequestType.CLIP_IN_SEASON)
            .dataType(new TypeToken<VegaObjectList<Video>>() {
            }.getType())
            .addParams("limit", LIMIT + "").addParams("offset", "0");
    // Runs through doOnNext before flatMap, so by the time either branch builds the season
    // request, clip already holds the fetched clip.
    Consumer<VegaObject<Video>> updateClip = new Consumer<VegaObject<Video>>() {
      @Override
      public void accept(VegaObject<Video> videoVegaObject) throws Exception {
        clip = videoVegaObject.getData();
      }
    };
    Observable observable;
    // Both branches take the season id from the fetched clip. One reads the field that updateClip
    // just set, the other reads the response directly, and these are the same object.
    if (clip.getNext_id() == 0)
      observable = requestClipDetail.getApi()
              .doOnNext(updateClip).flatMap(new Function<VegaObject<Video>, ObservableSource<VegaObjectList<Video>>>() {
                @Override
                public ObservableSource<VegaObjectList<Video>> apply(VegaObject<Video> videoVegaObject) throws Exception {
                  return request.addSubPath(clip.getSeason_id() + "")
                          .getApi();
                }
              });
    else
      observable = requestClipDetail.getApi()
              .doOnNext(updateClip).flatMap(new Function<VegaObject<Video>, ObservableSource<VegaObjectList<Video>>>() {
                @Override
                public ObservableSource<VegaObjectList<Video>> apply(VegaObject<Video> videoVegaObject) throws Exception {
                  return request.addSubPath(videoVegaObject.getData().getSeason_id() + "")
                          .getApi();
                }
              });
    // A fresh BaseRequest only carries the chained observable, the callback and this fragment as
    // container.
    BaseRequest requestBase = new BaseRequest();
    requestBase.api(observable).callBack(new FaRequest.RequestCallBack<VegaObjectList<Video>>() {
      @Override
      public void onStart() {

      }

      @Override
      public void onFinish(VegaObjectList<Video> data) {
        // A null envelope, a null list and an empty list all end in NO_RELATE_VIDEO, the same
        // event as onError, so a listener cannot tell these cases apart.
        if (data != null) {
          List<Video> listClips = data.getList();
          if (listClips != null && listClips.size() > 0) loadDataToview(listClips);
          else
            sendEvent(new NotifyEvent(NotifyEvent.Type.NO_RELATE_VIDEO));
        }
        else
          sendEvent(new NotifyEvent(NotifyEvent.Type.NO_RELATE_VIDEO));
      }

      @Override
      public void onError(Throwable throwable) {
        sendEvent(new NotifyEvent(NotifyEvent.Type.NO_RELATE_VIDEO));
      }
    }).container(this).doRequest();

  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_film_series_play_completed;
  }
}
