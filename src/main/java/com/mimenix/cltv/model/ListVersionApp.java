/*
 * A titled group of app versions, held as a list of VersionApp entries; nothing in the class
 * assigns either field.
 */
package com.mimenix.cltv.model;

import java.io.Serializable;
import java.util.List;

public class ListVersionApp implements Serializable {
    private String title;
    private List<VersionApp> apps;

    public String getTitle() {
        return title;
    }

    public List<VersionApp> getApps() {
        return apps;
    }
}
