package com.mimenix.cltv.model;

import java.io.Serializable;

/**
 * Whether the device is activated (active 1) for the account.
 */
public class ActiveStatus implements Serializable {
    private int active;

    public int getActive() {
        return active;
    }

    public void setActive(int active) {
        this.active = active;
    }
}
