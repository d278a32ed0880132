/*
 * Live player presenter that sends requests through ClTvRequestFactory and reports results to
 * LiveTvPlayerView. loadCurrentTvProgramInChannel asks for the current program of one channel. It
 * ends every error or finish with a view call carrying either the first program or null.
 * checkRuleStream sends a channel id with type LIVE_CHANNEL to the CHECK_RULE_STREAM request and
 * forwards the parsed object to the view. Both requests attach the view as container before
 * doRequest.
 */
package com.mimenix.cltv.live.player.drm;

import com.google.gson.reflect.TypeToken;
import com.mimenix.cltv.ClipBasePresenter;
import com.mimenix.cltv.data.remote.ClTvRequestFactory;
import com.mimenix.cltv.model.Channel;
import com.mimenix.cltv.model.CheckRuleObject;
import com.mimenix.cltv.model.TvProgram;
import com.mimenix.cltv.model.Type;
import com.vn.fa.base.data.net.FaRequest;
import com.vn.fa.base.model.VegaObject;

import java.util.List;

public class LiveTvPlayerPresenter extends ClipBasePresenter<LiveTvPlayerView> {

    /**
     * Sends the channel id as live_channel_ids and reduces the response to one program. Errors
     * also yield null, so the view must treat null as no current program.
     */
    public void loadCurrentTvProgramInChannel(Channel object) {
        ClTvRequestFactory.getInstance().getRequest(ClTvRequestFactory.ClTVRequestType.CURRENT_PROGRAM)
                .addParams("live_channel_ids", buildParams(object))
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
                    public void onFinish(VegaObject<List<TvProgram>> object) {
                        // Example: data [p1, p2] shows p1; an empty list, null data or a null body
                        // shows null; [null, p2] shows null, not p2.
                        if (object != null) {
                            List<TvProgram> objectList = object.getData();
                            if (objectList != null && objectList.size() > 0) {
                                TvProgram program = objectList.get(0);
                                if (program != null) {
                                    getMvpView().loadCurrentTvProgramToView(program);
                                } else {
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
     * The response is parsed directly as CheckRuleObject, not wrapped in VegaObject as the program
     * request is.
     */
    public void checkRuleStream(final int id) {
        ClTvRequestFactory.getInstance().getRequest(ClTvRequestFactory.ClTVRequestType.CHECK_RULE_STREAM)
                .addParams("id", id + "")
                .dataType(new TypeToken<CheckRuleObject>() {
                }.getType())
                .addParams("type", Type.LIVE_CHANNEL.toString())
                .callBack(new FaRequest.RequestCallBack<CheckRuleObject>() {
                    @Override
                    public void onStart() {

                    }

                    // On error the view is not called, so it receives no result for this check.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onFinish(CheckRuleObject object) {
                        // The object is forwarded without checks; any handling of a null or failed
                        // result lies in showCheckRuleMessageResult.
                        getMvpView().showCheckRuleMessageResult(object);
                    }
                })
                .container(getMvpView())
                .doRequest();
    }

    /**
     * Produces the live_channel_ids value, a single channel id as decimal text; id 42 gives "42".
     */
    private String buildParams(Channel channel) {
        return channel.getId() + "";
    }
}
