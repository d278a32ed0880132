package com.mimenix.cltv.live.player.completed;

import com.google.gson.reflect.TypeToken;
import com.mimenix.cltv.ClipBasePresenter;
import com.mimenix.cltv.data.remote.ClTvRequestFactory;
import com.mimenix.cltv.model.TvProgram;
import com.vn.fa.base.data.net.FaRequest;
import com.vn.fa.base.model.VegaObject;

/**
 * Loads the program to show after playback ends. Any failed request falls back to
 * loadForLiveNext().
 */
public class ProgramSchedulePlayCompletedPresenter extends ClipBasePresenter<ProgramSchedulePlayCompletedView> {

    /**
     * The path depends on next_id. When it is 0, the program is fetched by id and cached, then the
     * program named by the fetched copy's next_id is fetched and shown. Otherwise the program
     * named by the given next_id is fetched and stored as the next program.
     */
    public void loadProgramDetail(TvProgram program) {
        // A next_id of 0 on the passed object means the next program has to come from the server's
        // copy.
        if (program.getNext_id() == 0) {
            ClTvRequestFactory.getInstance().getRequest(ClTvRequestFactory.ClTVRequestType.live_channel_schedule)
                .addSubPath(program.getId() + "")
                .dataType(new TypeToken<VegaObject<TvProgram>>() {
                }.getType())
                .callBack(new FaRequest.RequestCallBack<VegaObject<TvProgram>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network failure shows an error and then falls back to the live "next"
                        // flow.
                        e.printStackTrace();
                        getMvpView().showError();
                        getMvpView().loadForLiveNext();
                    }

                    @Override
                    public void onFinish(VegaObject<TvProgram> object) {
                        // Success means non-null body, code 0 and non-null data. Any other
                        // response falls back to the live "next" flow.
                        if (object != null && object.getCode() == 0 && object.getData() != null) {
                            getMvpView().saveProgramToCache(object.getData());
                            // The second request is chained inside the first one's success, so its
                            // id comes from the fresh response. If that next_id is also 0, the live
                            // "next" flow is used instead.
                            if (object.getData().getNext_id() == 0) {
                                getMvpView().loadForLiveNext();
                                return;
                            }
                            ClTvRequestFactory.getInstance().getRequest(ClTvRequestFactory.ClTVRequestType.live_channel_schedule)
                                    .addSubPath(object.getData().getNext_id() + "")
                                    .dataType(new TypeToken<VegaObject<TvProgram>>() {
                                    }.getType())
                                    .callBack(new FaRequest.RequestCallBack<VegaObject<TvProgram>>() {
                                        @Override
                                        public void onStart() {

                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            e.printStackTrace();
                                            getMvpView().showError();
                                            getMvpView().loadForLiveNext();
                                        }

                                        @Override
                                        public void onFinish(VegaObject<TvProgram> object) {
                                            if (object != null && object.getCode() == 0 && object.getData() != null) {
                                                getMvpView().saveNextProgramToCache(object.getData());
                                                getMvpView().loadDataToView(object.getData());
                                            } else {
                                                getMvpView().loadForLiveNext();
                                            }
                                        }
                                    })
                                    .container(getMvpView())
                                    .doRequest();
                        } else {
                            getMvpView().loadForLiveNext();
                        }
                    }
                })
                .container(getMvpView())
                .doRequest();
        } else {
            // Here the program named by the passed program's next_id is fetched as the next
            // program directly.
            ClTvRequestFactory.getInstance().getRequest(ClTvRequestFactory.ClTVRequestType.live_channel_schedule)
                    .addSubPath(program.getNext_id() + "")
                    .dataType(new TypeToken<VegaObject<TvProgram>>() {
                    }.getType())
                    .callBack(new FaRequest.RequestCallBack<VegaObject<TvProgram>>() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            getMvpView().showError();
                            getMvpView().loadForLiveNext();
                        }

                        @Override
                        public void onFinish(VegaObject<TvProgram> object) {
                            if (object != null && object.getCode() == 0 && object.getData() != null) {
                                getMvpView().saveNextProgramToCache(object.getData());
                                getMvpView().loadDataToView(object.getData());
                            } else {
                                getMvpView().loadForLiveNext();
                            }
                        }
                    })
                    .container(getMvpView())
                    .doRequest();
        }
    }
}
