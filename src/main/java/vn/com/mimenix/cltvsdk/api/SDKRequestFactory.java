/*
 * Singleton factory that turns an SDKRequestType into an SDKBaseRequest whose path is the enum's
 * string. An overload also sets the payment flag, so the request goes to the billing base URL.
 * getInstance uses double-checked locking on a volatile field and locks on the VegaRequestFactory
 * class.
 */
package vn.com.mimenix.cltvsdk.api;

import com.vn.fa.base.VegaRequestFactory;
import com.vn.fa.base.data.net.FaRequest;

public class SDKRequestFactory extends VegaRequestFactory {

    /**
     * Each constant carries the relative path sent to the server. toString returns that path, and
     * getRequest builds the request from it.
     */
    public enum SDKRequestType {

        SALT("authorize/salt/"),
        LOGOUT("logout"),
        GET_PROFILE("getprofile"),
        SEND_OTP_CANCEL_LOGIN("Authorize/sendotp"),
        CONFIRM_OTP_CANCEL_LOGIN("Authorize/verifyotp"),
        SEND_OTP_LOGIN("authenticate"),
        CONFIRM_OTP_LOGIN("verifyauthenticate"),
        PAY_VIA_CARD_PHONE("card_addcoin"),
        PAY_VIA_VISA("visa_addcoin"),
        SEND_OTP_CHANGE_PHONE("changemobile"),
        CONFIRM_OTP_CHANGE_PHONE("verifymobile"),
        REFRESH_TOKEN("authorize/refreshtoken"),
        CHECK_PHONE_EXIST("GetID"),
        LOGIN_CLIP_WITH_PASSWORD("authorize/login/"),
        CONFIRM_OTP_TO_REGISTER("VerifyOtpReg"),
        CONFIRM_OTP_TO_RESET_PASSWORD("ResetPwd"),
        CHANGE_PASSWORD("changepwd");

        private String text;

        SDKRequestType(String text) {
            this.text = text;
        }

        @Override
        public String toString() {
            return text;
        }
    }

    static volatile SDKRequestFactory sdkRequestFactory;

    public SDKRequestFactory() {
    }

    public static SDKRequestFactory getInstance() {
        if (sdkRequestFactory == null) {
            synchronized (VegaRequestFactory.class) {
                // The second check inside the lock keeps two threads that both saw null from
                // creating two factories.
                if (sdkRequestFactory == null) {
                    sdkRequestFactory = new SDKRequestFactory();
                }
            }
        }
        return sdkRequestFactory;
    }

    @Override
    public void init() {

    }

    /**
     * get request from type in SDKRequestType
     */
    public FaRequest getRequest(SDKRequestType requestType) {
        // The payment flag stays false here, so every request from this overload uses
        // Config.BASE_URL_TV.
        return new SDKBaseRequest().path(requestType.toString());
    }

    public FaRequest getRequest(SDKRequestType requestType, boolean isPayment) {
        // For example, getRequest(PAY_VIA_VISA, true) gives a request for visa_addcoin against
        // Config.BASE_URL_BILLING.
        return new SDKBaseRequest().setPaymentStatus(isPayment).path(requestType.toString());
    }
}
