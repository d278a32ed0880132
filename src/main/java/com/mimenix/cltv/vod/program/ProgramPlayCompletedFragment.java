/*
 * Shows the clips of a season once a clip has finished playing. initView reads the finished clip
 * from the arguments and starts loadData. loadData picks one of two request chains, depending on
 * whether the clip has a next clip, and runs it through one BaseRequest. The callback then either
 * hands the list to loadDataToview or sends a NO_RELATE_VIDEO event. The clip field is shared
 * between these steps, and the chain can replace it with the next clip's detail.
 */
package com.mimenix.cltv.vod.program;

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

public class ProgramPlayCompletedFragment extends BaseFragment {

    @BindView(R.id.list)
    RecyclerViewWrapper mRecycler;

    private VegaBindAdapter mAdapter;

    /**
     * Only one page is requested, at offset 0, so a season shows at most 200 clips and any later
     * ones are never fetched.
     */
    public static final int LIMIT = 200;

    /**
     * Holds the finished clip from the arguments at first; doOnNextCurrent overwrites it with the
     * next clip once that clip's detail arrives.
     */
    private Video clip;

    public ProgramPlayCompletedFragment() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_film_series_play_completed;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mAdapter = new VegaBindAdapter();
        mRecycler.addItemDecoration(new TvPaddingItemDecoration());

        // Scroll bars are switched off on the inner RecyclerView, not on the wrapper itself.
        mRecycler.getRecyclerView().setHorizontalScrollBarEnabled(false);
        mRecycler.getRecyclerView().setVerticalScrollBarEnabled(false);
        mRecycler.getRecyclerView().setScrollBarSize(0);

        // Without arguments or a CLIP_INFO entry, no request is made and no NO_RELATE_VIDEO event
        // is sent, so the list just stays empty.
        if (getArguments() != null) {
            clip = (Video) getArguments().getSerializable("CLIP_INFO");
            if (clip != null) {
                loadData();
            }
        }
    }


    /**
     * Callers pass only a non-empty list. Each video gets the play-completed display type and its
     * index as position (0, 1, 2 and so on), and the adapter is attached only after all data has
     * been added.
     */
    private void loadDataToview(List<Video> list) {
        int i = 0;
        for (Video item : list) {
            item.setDisPlayType(Video.Type.CLIP_RELATE_PLAY_COMPLETED);
            item.setPosition(i);
            i++;
        }
        mAdapter.addAllDataObject((List) list);
        mRecycler.setAdapter(mAdapter);
    }

    private void loadData() {
        // Detail of the next clip. When next_id is 0, this request is not sent.
        BaseRequest request1 = (BaseRequest) ClTvRequestFactory.getInstance().getRequest(ClTvRequestFactory.ClTVRequestType.CLIP_DETAIL)
                .addSubPath("" + clip.getNext_id())
                .dataType(new TypeToken<VegaObject<Video>>() {
                }.getType());

        // Built before the branch because both paths use it; the season id is appended as a sub
        // path later, once it is known, either straight from clip or from the next clip's detail.
        BaseRequest request2 = (BaseRequest) ClTvRequestFactory.getInstance().getRequest(ClTvRequestFactory.ClTVRequestType.CLIP_IN_SEASON)
                .dataType(new TypeToken<VegaObjectList<Video>>() {
                }.getType())
                .addParams("limit", "" + LIMIT)
                .addParams("offset", "" + 0);

        // Runs before flatMap, so after a successful detail request clip refers to the next clip
        // rather than the one that finished.
        Consumer doOnNextCurrent = new Consumer<VegaObject>() {
            @Override
            public void accept(VegaObject videoObject) throws Exception {
                clip = (Video) videoObject.getData();
            }
        };

        Observable observable;

        boolean isLastVideo = clip.getNext_id() == 0 ? true : false;

        // The last clip of a season has no next clip, so its own season is listed directly.
        if (isLastVideo) {
            observable = request2.addSubPath("" + clip.getSeason_id()).getApi();
        } else {
            // Chains the next clip's detail into its season id and then into that season's list,
            // so the list shown is the next clip's season; a failure in either request reaches
            // onError.
            observable = request1.getApi().doOnNext(doOnNextCurrent).flatMap(new Function<VegaObject, ObservableSource>() {
                @Override
                public ObservableSource apply(VegaObject videoObject) throws Exception {
                    return request2.addSubPath("" + ((Video) videoObject.getData()).getSeason_id()).getApi();
                }
            });
        }

        // Wraps the composed observable so the callback receives only the final season list;
        // container(this) ties the request to this fragment.
        new BaseRequest().api(observable)
                .callBack(new FaRequest.RequestCallBack<VegaObjectList<Video>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // A failure in either request sends the same event as an empty result.
                        sendEvent(new NotifyEvent(NotifyEvent.Type.NO_RELATE_VIDEO));
                    }

                    @Override
                    public void onFinish(VegaObjectList<Video> videoList) {

                        // A null result, a null list and an empty list all lead to
                        // NO_RELATE_VIDEO; only a list with at least one clip is shown.
                        if (videoList != null) {
                            List<Video> list = videoList.getList();

                            if (list != null && list.size() > 0) {
                                loadDataToview(list);
                            } else {
                                sendEvent(new NotifyEvent(NotifyEvent.Type.NO_RELATE_VIDEO));
                            }
                        } else {
                            sendEvent(new NotifyEvent(NotifyEvent.Type.NO_RELATE_VIDEO));
                        }
                    }
                }).container(this).doRequest();
    }
}
