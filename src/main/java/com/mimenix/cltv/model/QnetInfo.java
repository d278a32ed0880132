package com.mimenix.cltv.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The QNet session of a stream: the DRM licence and the ping/refresh calls use it.
 */
public class QnetInfo implements Serializable {
    @SerializedName("operator_id")
    private int operatorId;
    @SerializedName("session_id")
    private String sessionId;
    @SerializedName("user_id")
    private String userId;
    @SerializedName("merchant")
    private String merchant;

    public int getOperatorId() {
        return operatorId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getUserId() {
        return userId;
    }

    public String getMerchant() {
        return merchant;
    }
}
