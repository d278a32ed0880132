/*
 * Requests payment change information for the given package id, sent as new_package_id, and
 * delivers a VegaObject holding PaymentChangeInfo to the callback. The new instance is registered
 * as the request container.
 */
package com.mimenix.cltv.data.remote.api;

import com.google.gson.reflect.TypeToken;
import com.mimenix.cltv.data.remote.ClTvRequestFactory;
import com.mimenix.cltv.model.PaymentChangeInfo;
import com.vn.fa.base.data.net.FaRequest;
import com.vn.fa.base.model.VegaObject;

public class ApiPaymentInfo {
    public ApiPaymentInfo(String packageId, FaRequest.RequestCallBack<VegaObject<PaymentChangeInfo>> callBack) {
        ClTvRequestFactory.getInstance().getRequest(ClTvRequestFactory.ClTVRequestType.PAYMENT_CHANGE_INFO).addParams("new_package_id", packageId).dataType(new TypeToken<VegaObject<PaymentChangeInfo>>() {

        }.getType()).callBack(callBack).container(this).doRequest();
    }
}
