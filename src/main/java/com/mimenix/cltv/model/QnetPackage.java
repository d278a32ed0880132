/*
 * Holds one package record read from JSON through Gson, each field mapped to the key in its
 * annotation, with plain get/set access and no logic. The numeric fields are boxed Integers, so an
 * absent or null key leaves them null rather than 0, and unboxing such a getter result into an int
 * throws NullPointerException.
 */
package com.mimenix.cltv.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class QnetPackage implements Serializable {

    /**
     * A 32-bit Integer kept apart from the expiredTime string; neither is derived from the other,
     * and a JSON number past Integer range fails to deserialize.
     */
    @SerializedName("expired_timestamp")
    @Expose
    private Integer expiredTimestamp;
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("kickoff_device")
    @Expose
    private Integer kickoffDevice;
    @SerializedName("kickoff_message")
    @Expose
    private String kickoffMessage;


    @SerializedName("display")
    @Expose
    private Integer display;

    @SerializedName("expired_time")
    @Expose
    private String expiredTime;
    @SerializedName("id")
    @Expose
    private String id;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getExpiredTime() {
        return expiredTime;
    }

    public void setExpiredTime(String expiredTime) {
        this.expiredTime = expiredTime;
    }

    public Integer getExpiredTimestamp() {
        return expiredTimestamp;
    }

    public void setExpiredTimestamp(Integer expiredTimestamp) {
        this.expiredTimestamp = expiredTimestamp;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getKickoffDevice() {
        return kickoffDevice;
    }

    public void setKickoffDevice(Integer kickoffDevice) {
        this.kickoffDevice = kickoffDevice;
    }

    public String getKickoffMessage() {
        return kickoffMessage;
    }

    public void setKickoffMessage(String kickoffMessage) {
        this.kickoffMessage = kickoffMessage;
    }

    public Integer getDisplay() {
        return display;
    }

    public void setDisplay(Integer display) {
        this.display = display;
    }

}
