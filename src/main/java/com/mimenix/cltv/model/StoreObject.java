/*
 * Holds one store's name, address and opening hours as text; nothing in the class assigns these
 * fields.
 */
package com.mimenix.cltv.model;

import java.io.Serializable;

public class StoreObject implements Serializable {
    private String name;
    private String address;
    private String open_time;

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getOpen_time() {
        return open_time;
    }
}
