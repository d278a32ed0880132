/*
 * Process-wide SDK state: one lazily created instance holding the token-expiry listener and the
 * current account.
 */
package vn.com.mimenix.cltvsdk;

import vn.com.mimenix.cltvsdk.callback.OnTokenExpiredListener;
import vn.com.mimenix.cltvsdk.model.SDKAccountObject;

public class SDKClTV {

    private static SDKClTV instance;
    /**
     * SDKBaseRequest reads this after every finished response; while it is null, token failure
     * codes are dropped.
     */
    public OnTokenExpiredListener onTokenExpiredListener;
    /**
     * object to store account info
     */
    public SDKAccountObject mAccount;

    public static synchronized SDKClTV getInstance() {
        if (instance == null)
            instance = new SDKClTV();
        return instance;
    }
}
