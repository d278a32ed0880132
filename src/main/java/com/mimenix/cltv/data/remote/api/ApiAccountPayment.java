/*
 * Sends one payment request through the shared request factory with the caller's params, and hands
 * the untyped VegaObject response to the callback. The new instance is registered as the request
 * container.
 */
package com.mimenix.cltv.data.remote.api;

import com.google.gson.reflect.TypeToken;
import com.mimenix.cltv.data.remote.ClTvRequestFactory;
import com.vn.fa.base.data.net.FaRequest;
import com.vn.fa.base.model.VegaObject;

import java.util.HashMap;

public class ApiAccountPayment {
    public ApiAccountPayment(HashMap<String, String> params, FaRequest.RequestCallBack<VegaObject> callBack) {
        ClTvRequestFactory.getInstance().getRequest(ClTvRequestFactory.ClTVRequestType.ACCOUNT_PAYMENT).params(params).dataType(new TypeToken<VegaObject>() {
        }.getType()).callBack(callBack).container(this).doRequest();
    }

    /**
     * The boolean is never read. It only picks this overload, which sends the same params to the
     * card payment request type.
     */
    public ApiAccountPayment(HashMap<String, String> params, FaRequest.RequestCallBack<VegaObject> callBack, boolean ignored) {
        ClTvRequestFactory.getInstance().getRequest(ClTvRequestFactory.ClTVRequestType.ACCOUNT_PAYMENT_CARD).params(params).dataType(new TypeToken<VegaObject>() {
        }.getType()).callBack(callBack).container(this).doRequest();
    }
}
