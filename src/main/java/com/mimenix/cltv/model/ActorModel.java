/*
 * An actor's profile as returned by the server, with the actor's content grouped into titled rows.
 * It has no setters or constructor, so the fields can only be filled by deserialization or
 * reflection; otherwise every getter returns null.
 */
package com.mimenix.cltv.model;

import java.io.Serializable;
import java.util.List;

/**
 * An actor's profile; data holds the rows of the actor's content.
 */
public class ActorModel implements Serializable {
    private String name;
    private String full_name;
    private String country_name;
    private String birth_day;
    private String jobs;
    private String short_description;
    private String thumb_url;
    private String frame_url;
    /**
     * Each ActorObject is one titled row, and its lists hold the items of that row.
     */
    private List<ActorObject> data;

    public String getName() {
        return name;
    }

    public String getFull_name() {
        return full_name;
    }

    public String getCountry_name() {
        return country_name;
    }

    public String getBirth_day() {
        return birth_day;
    }

    public String getJobs() {
        return jobs;
    }

    public String getShort_description() {
        return short_description;
    }

    public String getThumb_url() {
        return thumb_url;
    }

    public String getFrame_url() {
        return frame_url;
    }

    public List<ActorObject> getData() {
        return data;
    }
}
