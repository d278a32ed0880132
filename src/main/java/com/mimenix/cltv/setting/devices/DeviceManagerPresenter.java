/*
 * Fetches the online device list through ClTvRequestFactory and passes it to the attached
 * DeviceManagerView. A response with code 0 delivers its data. A null response or any other code
 * delivers an empty list, so the view drops its old rows instead of keeping them.
 */
package com.mimenix.cltv.setting.devices;

import com.google.gson.reflect.TypeToken;
import com.mimenix.cltv.data.remote.ClTvRequestFactory;
import com.mimenix.cltv.model.DeviceObject;
import com.vn.fa.base.data.net.FaRequest;
import com.vn.fa.base.model.VegaObject;
import com.vn.fa.base.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class DeviceManagerPresenter extends BasePresenter<DeviceManagerView> {
    public  void loadData(){
        // The TypeToken gives Gson the full generic type VegaObject<List<DeviceObject>>, so the
        // data field is parsed into DeviceObject instances.
        ClTvRequestFactory.getInstance().getRequest(ClTvRequestFactory.ClTVRequestType.DEVICE_ONLINE_LIST)
                .dataType(new TypeToken<VegaObject<List<DeviceObject>>>() {
                }.getType())
                .callBack(new FaRequest.RequestCallBack<VegaObject<List<DeviceObject>>>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onFinish(VegaObject<List<DeviceObject>> object) {
                        if (object != null && object.getCode() == 0) {
                            getMvpView().loadDataToView(object.getData());
                        } else {
                            getMvpView().loadDataToView(new ArrayList<DeviceObject>());
                        }
                    }

                    // On a failed request the view is not called, so the list keeps whatever it
                    // showed before.
                    @Override
                    public void onError(Throwable error) {

                    }
                })
                .container(this)
                .doRequest();
    }
}
