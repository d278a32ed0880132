/*
 * Sends a request that marks one notification as read, passing the id and is_read=1 as parameters.
 * A completed response is not passed on to the view; only a failed request reaches it, through
 * showError.
 */
package com.mimenix.cltv.setting.notify;

import com.google.gson.reflect.TypeToken;
import com.mimenix.cltv.ClipBasePresenter;
import com.mimenix.cltv.data.remote.ClTvRequestFactory;
import com.vn.fa.base.data.net.FaRequest;
import com.vn.fa.base.model.VegaObject;

import javax.inject.Inject;

public class NotifyDetailPresenter extends ClipBasePresenter<NotifyDetailView> {
    @Inject
    public NotifyDetailPresenter() {

    }

    public void updateNotifyStatus(int id) {
        // Both parameters are sent as strings; for example, id 42 becomes "42" and is_read becomes
        // "1".
        ClTvRequestFactory.getInstance().getRequest(ClTvRequestFactory.ClTVRequestType.NOTIFY_UPDATE)
                .addParams("id", id + "")
                .addParams("is_read", 1+"")
                .dataType(new TypeToken<VegaObject>() {
                }.getType())
                .callBack(new FaRequest.RequestCallBack<VegaObject>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFinish(VegaObject response) {
                        if (response != null) {
                            response.getCode();
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        getMvpView().showError();
                    }
                })
                .container(this)
                .tag("get_suggest")
                .doRequest();
    }
}
