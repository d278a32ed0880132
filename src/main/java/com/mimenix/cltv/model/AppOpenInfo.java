package com.mimenix.cltv.model;

import java.io.Serializable;

/**
 * An outside app the user opened and when (ms), to report how long it was used.
 */
public class AppOpenInfo implements Serializable {
    private String name;
    private long timeOpen;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getTimeOpen() {
        return timeOpen;
    }

    public void setTimeOpen(long timeOpen) {
        this.timeOpen = timeOpen;
    }
}
