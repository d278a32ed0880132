/*
 * Requests the notification list and hands it to the attached NotifyListActivity. A response with
 * a non-empty data list delivers that list. A null response, null data or an empty list all
 * deliver a new empty list, so the view is updated on every completed request. A failed request
 * calls showError, which shows the API error toast.
 */
package com.mimenix.cltv.setting.notify;

import com.google.gson.reflect.TypeToken;
import com.mimenix.cltv.ClipBasePresenter;
import com.mimenix.cltv.data.remote.ClTvRequestFactory;
import com.mimenix.cltv.model.Notify;
import com.vn.fa.base.data.net.FaRequest;
import com.vn.fa.base.model.VegaObject;

import java.util.ArrayList;

import javax.inject.Inject;

public class NotifyListPresenter extends ClipBasePresenter<NotifyListActivity> {
    @Inject
    public NotifyListPresenter() {

    }

    public void loadData() {
        // The TypeToken carries the full generic type, so Gson parses the data field into Notify
        // objects.
        ClTvRequestFactory.getInstance().getRequest(ClTvRequestFactory.ClTVRequestType.NOTIFY_LIST)
                .dataType(new TypeToken<VegaObject<ArrayList<Notify>>>() {
                }.getType())
                .callBack(new FaRequest.RequestCallBack<VegaObject<ArrayList<Notify>>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFinish(VegaObject<ArrayList<Notify>> response) {
                        if (response != null && response.getData() != null && response.getData().size() > 0) {
                            getMvpView().loadDataToView(response.getData());
                        } else {
                            getMvpView().loadDataToView(new ArrayList<Notify>());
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
