/*
 * Delivers a token refresh result: code, message and account object, in one callback.
 */
package vn.com.mimenix.cltvsdk.callback;

import vn.com.mimenix.cltvsdk.model.SDKAccountObject;

public interface SDKRefreshTokenListener {
    void onResult(int code, String msg, SDKAccountObject account);
}
