package com.mimenix.cltv.model;

import java.io.Serializable;

/**
 * Answer of the QNet ping and refresh-token calls.
 */
public class QnetPing implements Serializable {
    private String token;

    public String getToken() {
        return token;
    }
}
