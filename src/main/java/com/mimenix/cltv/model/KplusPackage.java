package com.mimenix.cltv.model;

import java.io.Serializable;

/**
 * The K+ package of the account; kickoff_device 1 means signing in here signs other devices out,
 * with kickoff_message to show.
 */
public class KplusPackage implements Serializable {
    private int id;
    private int kickoff_device;
    private String kickoff_message;

    public int getId() {
        return id;
    }

    public int getKickoff_device() {
        return kickoff_device;
    }

    public String getKickoff_message() {
        return kickoff_message;
    }
}
