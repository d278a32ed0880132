/*
 * Base request for SDK calls. It picks the billing or the account base URL from a payment flag,
 * and after each finished response it checks the result code for token failures. The callback
 * added in the constructor reads the code and message from a VegaObject or a VegaObjectList. If
 * the code equals any of the three token constants, it passes the code, message and request path
 * to the listener held by SDKClTV. The payment flag must be set before the base URL is read.
 */
package vn.com.mimenix.cltvsdk.api;

import com.vn.fa.base.data.net.FaRequest;
import com.vn.fa.base.model.VegaObject;
import com.vn.fa.base.model.VegaObjectList;

import vn.com.mimenix.cltvsdk.SDKClTV;
import vn.com.mimenix.cltvsdk.util.Constant;

public class SDKBaseRequest extends FaRequest {

    private boolean isPayment = false;

    public SDKBaseRequest() {
        addCallBack(new RequestCallBack() {

            @Override
            public void onStart() {

            }

            @Override
            public void onFinish(Object object) {
                if (object != null) {
                    // Responses that are neither VegaObject nor VegaObjectList keep these
                    // defaults.
                    int code = 0;
                    String message = "";

                    if (object instanceof VegaObject) {
                        VegaObject<String> response = (VegaObject<String>) object;
                        code = response.getCode();
                        message = response.getMessage();
                    }

                    if (object instanceof VegaObjectList) {
                        VegaObjectList<String> response = (VegaObjectList<String>) object;
                        code = response.getCode();
                        message = response.getMessage();
                    }

                    // Only these three constants trigger the listener; any other code, success or
                    // error, passes silently.
                    if (code == Constant.ACCESSTOKEN_INVALID || code == Constant.REFRESHTOKEN_INVALID || code == Constant.REFRESHTOKEN_EXPIRED) {
                        if (SDKClTV.getInstance().onTokenExpiredListener != null) {
                            SDKClTV.getInstance().onTokenExpiredListener.onListener(code, message, path);
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable throwable) {

            }
        });
    }

    public SDKBaseRequest setPaymentStatus(boolean isPayment) {
        this.isPayment = isPayment;
        return this;
    }

    @Override
    public boolean isNewInstance() {
        return true;
    }

    @Override
    public boolean isLogging() {
        return true;
    }

    @Override
    public String getBaseUrl() {
        // For example, setPaymentStatus(true) gives Config.BASE_URL_BILLING, while the default
        // false gives Config.BASE_URL_TV.
        return isPayment ? Config.BASE_URL_BILLING : Config.BASE_URL_TV;
    }
}
