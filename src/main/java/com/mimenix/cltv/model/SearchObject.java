/*
 * Holds one search result, with the fields shared by all content types plus those of a programme.
 * All fields are read-only here, so a result is shown as it was delivered, and type tells which
 * fields apply.
 */
package com.mimenix.cltv.model;

import java.io.Serializable;

/**
 * One search result: content of any type; programme results carry their channel and times
 * (timestamps in seconds).
 */
public class SearchObject implements Serializable {
    private int id;
    private Type type;
    private String title;
    private String name;
    private String thumb;
    private int is_series;
    private String duration;
    /**
     * The fields from live_channel_id to end_timestamp apply to programme results; for other types
     * they may be left at 0 or null, so check type before reading them.
     */
    private int live_channel_id;
    private String live_channel_name;
    private String day;
    private String start_time;
    private String end_time;
    /**
     * These are seconds, not milliseconds: a 90 second span reads as 90 here and as 90000 in Java
     * millisecond time.
     */
    private long start_timestamp;
    private long end_timestamp;

    public int getId() {
        return id;
    }

    public Type getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }

    public String getThumb() {
        return thumb;
    }

    public int getIs_series() {
        return is_series;
    }

    public String getDuration() {
        return duration;
    }

    public int getLive_channel_id() {
        return live_channel_id;
    }

    public String getLive_channel_name() {
        return live_channel_name;
    }

    public String getDay() {
        return day;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public long getStart_timestamp() {
        return start_timestamp;
    }

    public long getEnd_timestamp() {
        return end_timestamp;
    }
}
