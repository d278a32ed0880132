/*
 * Fetches channel and programme data for the schedule screen and hands the results to the attached
 * TvProgramScheduleView. Each public method takes a request from ClTvRequestFactory and sets its
 * type and parameters. It also sets the Gson type the reply is parsed into, then passes a callback
 * whose onFinish inspects the VegaObject wrapper. The callbacks call straight into getMvpView(),
 * so a view should still be attached when a reply arrives.
 */
package com.mimenix.cltv.live.player.channels.schedule.v1;

import android.os.Build;

import com.google.gson.reflect.TypeToken;
import com.mimenix.cltv.ClipBasePresenter;
import com.mimenix.cltv.data.remote.ClTvRequestFactory;
import com.mimenix.cltv.model.Channel;
import com.mimenix.cltv.model.StreamingData;
import com.mimenix.cltv.model.TvProgram;
import com.mimenix.cltv.model.Type;
import com.mimenix.cltv.shared.MemoryShared;
import com.vn.fa.base.data.net.FaRequest;
import com.vn.fa.base.model.VegaObject;

import java.util.List;

public class TvProgramSchedulePresenter extends ClipBasePresenter<TvProgramScheduleView> {

    /**
     * Loads the full channel list. A non-empty result is stored in MemoryShared before the view
     * receives it, so code reading MemoryShared sees the same list. An empty list, a null payload
     * or an error leaves both the cache and the view untouched.
     */
    public void loadAllChannel() {
        ClTvRequestFactory.getInstance()
                .getRequest(ClTvRequestFactory.ClTVRequestType.ALL_CHANNEL)
                .dataType(new TypeToken<VegaObject<List<Channel>>>() {
                }.getType())
                .callBack(new FaRequest.RequestCallBack<VegaObject<List<Channel>>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onFinish(VegaObject<List<Channel>> faModel) {
                        if (faModel != null) {
                            List<Channel> data = faModel.getData();
                            if (data != null && data.size() > 0) {
                                if (data != null && data.size() > 0)
                                    MemoryShared.getDefault().setAllChannel(data);
                                getMvpView().loadListChannel(data);
                            }
                        }

                    }
                })
                .container(getMvpView())
                .doRequest();
    }

    /**
     * Asks for the programme airing now on one channel. Each outcome ends in a single
     * loadCurrentTvProgramToView call. That call gets the first list element, or null when the
     * request fails, the wrapper is null, the list is null or empty, or the element is null.
     */
    public void loadCurrentTvProgramInChannel(Channel channel) {
        ClTvRequestFactory.getInstance()
                .getRequest(ClTvRequestFactory.ClTVRequestType.LIVE_CURRENT_PROGRAM)
                .addParams("live_channel_ids", buildParams(channel))
                .dataType(new TypeToken<VegaObject<List<TvProgram>>>() {
                }.getType())
                .callBack(new FaRequest.RequestCallBack<VegaObject<List<TvProgram>>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        getMvpView().loadCurrentTvProgramToView(null);
                    }

                    @Override
                    public void onFinish(VegaObject<List<TvProgram>> faModel) {
                        if (faModel != null) {
                            List<TvProgram> data = faModel.getData();
                            if (data != null && data.size() > 0) {
                                // Only the first program is used; any further entries in the reply
                                // are ignored.
                                TvProgram currentTvProgram = data.get(0);
                                if (currentTvProgram != null) {
                                    getMvpView().loadCurrentTvProgramToView(currentTvProgram);
                                }else {
                                    getMvpView().loadCurrentTvProgramToView(null);
                                }

                            } else {
                                getMvpView().loadCurrentTvProgramToView(null);
                            }

                        } else {
                            getMvpView().loadCurrentTvProgramToView(null);
                        }
                    }
                })
                .container(getMvpView())
                .doRequest();
    }

    /**
     * Loads the whole schedule for one channel. An empty or missing list reaches the view as null,
     * so the view needs only one empty check. A failed request calls nothing on the view.
     */
    public void loadAllScheduleInChannel(Channel channel) {
        ClTvRequestFactory.getInstance()
                .getRequest(ClTvRequestFactory.ClTVRequestType.LIVE_SHEDULE)
                .addParams("live_channel_id", channel.getId() + "")
                .dataType(new TypeToken<VegaObject<List<TvProgram>>>() {
                }.getType())
                .callBack(new FaRequest.RequestCallBack<VegaObject<List<TvProgram>>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onFinish(VegaObject<List<TvProgram>> faModel) {
                        if (faModel != null) {
                            List<TvProgram> data = faModel.getData();
                            if (data != null && data.size() > 0) {
                                getMvpView().loadListTvProgramToView(data);
                            } else {
                                getMvpView().loadListTvProgramToView(null);
                            }

                        } else {
                            getMvpView().loadListTvProgramToView(null);
                        }

                    }
                })
                .container(getMvpView())
                .doRequest();
    }

    /**
     * Requests the stream for a content item and starts playback through playLive. The reply
     * counts only when its code is 0 and it carries data. Any other code, a null payload or an
     * error leaves the view untouched, and errors are only printed.
     */
    public void getStreamingData(final int content_id, final Type content_type) {
        ClTvRequestFactory.getInstance()
                .getRequest(ClTvRequestFactory.ClTVRequestType.GET_STREAMING)
                .addParams("content_id", content_id + "")
                .addParams("content_type", content_type.toString())
                .addParams("os_version", Build.VERSION.RELEASE)
                .addParams("uniq", content_id + "")
                .dataType(new TypeToken<VegaObject<StreamingData>>() {
                }.getType())
                .callBack(new FaRequest.RequestCallBack<VegaObject<StreamingData>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onFinish(VegaObject<StreamingData> faModel) {
                        if (faModel != null && faModel.getCode() == 0) {
                            StreamingData data = faModel.getData();
                            if (data != null) {
                                getMvpView().playLive(data);
                            }
                        }

                    }
                })
                .container(getMvpView())
                .doRequest();
    }

    /**
     * Builds the value for live_channel_ids from the one channel's id.
     */
    private String buildParams(Channel channel) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(channel.getId());
        return stringBuilder.toString();
    }

    private TvProgram getCurrentTvProgram(List<TvProgram> programs) {
        return null;
    }
}
