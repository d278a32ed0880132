package com.mimenix.cltv.model;

import java.io.Serializable;

/**
 * The store package check: when enabled and pakage differs from this app's package, the user
 * is sent to the store with message.
 */
public class AppStoreStatus implements Serializable {
    private boolean enabled;
    private String pakage;
    private String message;

    public boolean isEnabled() {
        return enabled;
    }

    public String getPakage() {
        return pakage;
    }

    public String getMessage() {
        return message;
    }
}
