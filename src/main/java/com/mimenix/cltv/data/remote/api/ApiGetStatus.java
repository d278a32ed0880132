/*
 * Sends a status request with the given version as its only added parameter, tied to the caller's
 * container, and passes the untyped VegaObject response to the callback.
 */
package com.mimenix.cltv.data.remote.api;

import com.google.gson.reflect.TypeToken;
import com.mimenix.cltv.data.remote.ClTvRequestFactory;
import com.vn.fa.base.data.net.FaRequest;
import com.vn.fa.base.model.VegaObject;

public class ApiGetStatus {
    public ApiGetStatus(Object container, String version, FaRequest.RequestCallBack<VegaObject> callBack) {
        ClTvRequestFactory.getInstance().getRequest(ClTvRequestFactory.ClTVRequestType.GET_STATUS).addParams("version", version).dataType(new TypeToken<VegaObject>() {

        }.getType()).callBack(callBack).container(container).doRequest();
    }
}
