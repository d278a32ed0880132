/*
 * Shows, after a clip finishes playing, the list of clips from the season of the next clip. The
 * clip comes from the fragment arguments. loadData chains two requests: first the detail of
 * clip.getNext_id(), then up to LIMIT clips of that clip's season. On success the videos are
 * tagged and handed to a VegaBindAdapter. An empty list, a null response or an error each send a
 * NO_RELATE_VIDEO event instead.
 */
package com.mimenix.cltv.vod.elearning.detail.series;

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
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;

public class ElearningPlayCompletedFragment extends BaseFragment {
    private Video clip;
    @BindView(R.id.list)
    RecyclerViewWrapper mRecycler;
    private VegaBindAdapter mAdapter;
    /**
     * Sent as the limit parameter with offset 0, so only one page is asked for.
     */
    public static final int LIMIT = 200;


    @Override
    protected void initView(Bundle savedInstanceState) {

        mAdapter = new VegaBindAdapter();
        mRecycler.addItemDecoration(new TvPaddingItemDecoration());
        mRecycler.getRecyclerView().setHorizontalScrollBarEnabled(false);
        mRecycler.getRecyclerView().setVerticalScrollBarEnabled(false);
        // The scroll bars are turned off before any data arrives; the adapter is set only once the
        // list is loaded.
        mRecycler.getRecyclerView().setScrollBarSize(0);
        if (getArguments() != null) {
            clip = (Video) getArguments().getSerializable("CLIP_INFO");
            if (clip != null) {
                loadData();
            }

        }
    }

    /**
     * Each video gets the CLIP_RELATE_PLAY_COMPLETED display type and its index, 0 to size-1. The
     * raw List cast passes the videos where the adapter expects its own object type.
     */
    private void loadDataToview(List<Video> list) {

        int i = 0;
        for (Video video : list) {
            video.setDisPlayType(Video.Type.CLIP_RELATE_PLAY_COMPLETED);
            video.setPosition(i);
            i++;
        }
        mAdapter.addAllDataObject((List) list);
        mRecycler.setAdapter(mAdapter);
    }

    private void loadData() {
        BaseRequest next = (BaseRequest) ClTvRequestFactory.getInstance()
          .getRequest(ClTvRequestFactory.ClTVRequestType.CLIP_DETAIL)
          .addSubPath(clip.getNext_id() + "")
          .dataType(new TypeToken<VegaObject<Video>>() {
          }.getType());
        // The season id is added later by addSubPath, inside flatMap, once the next clip is known.
        BaseRequest clipRequest = (BaseRequest) ClTvRequestFactory.getInstance()
          .getRequest(ClTvRequestFactory.ClTVRequestType.CLIP_IN_SEASON)
          .dataType(new TypeToken<VegaObjectList<Video>>() {
          }.getType())
          .addParams("limit", LIMIT + "")
          .addParams("offset", "0");

        // Replaces the field clip with the fetched clip, so after the first request clip no longer
        // holds the argument clip.
        Consumer<VegaObject<Video>> clipNextConsumer = video -> clip = video.getData();

        // Both branches first fetch the detail of clip.getNext_id(). When the id is 0, the season
        // id is read from the field, which clipNextConsumer has already updated by the time
        // flatMap runs. Otherwise it is read from the response. Either way the season comes from
        // the fetched clip.
        Observable api = (clip.getNext_id()==0)? next.getApi().doOnNext(clipNextConsumer)
          .flatMap(new Function() {
              @Override
              public Object apply(Object o) throws Exception {
                  return clipRequest
                    .addSubPath(clip.getSeason_id()+"")
                    .getApi();
              }
          }):next
          .getApi()
                .doOnNext(clipNextConsumer)
          .flatMap(new Function() {
              @Override
              public Object apply(Object o) throws Exception {
                  return clipRequest
                    .addSubPath(((VegaObject<Video>)o).getData().getSeason_id()+"")
                    .getApi();
              }
          })
          ;



        new BaseRequest()
          .api(api).callBack(new FaRequest.RequestCallBack<VegaObjectList<Video>>() {
            @Override
            public void onFinish(VegaObjectList<Video> object) {
                // A null response and a list with 0 items are treated the same as an error.
                if (object != null) {
                    List<Video> list = object.getList();
                    if (list != null && list.size() > 0) {
                        loadDataToview(list);
                    } else {
                        sendEvent(new NotifyEvent(NotifyEvent.Type.NO_RELATE_VIDEO));

                    }
                } else {
                    sendEvent(new NotifyEvent(NotifyEvent.Type.NO_RELATE_VIDEO));

                }
            }

            @Override
            public void onError(Throwable e) {
                sendEvent(new NotifyEvent(NotifyEvent.Type.NO_RELATE_VIDEO));

            }

            @Override
            public void onStart() {

            }
        }).container(ElearningPlayCompletedFragment.this).doRequest();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_elearning_play_completed;
    }
}
