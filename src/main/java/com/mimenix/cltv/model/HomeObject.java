/*
 * Carries one card of a home row, with the union of the fields that every content type may use;
 * callers read the fields that match type and ignore the rest. Only type has a setter, so a caller
 * can retag an item after it is built, and all other fields are only read here. ints and longs
 * start at 0 and Strings at null until they are filled.
 */
package com.mimenix.cltv.model;

import java.io.Serializable;

/**
 * One item of a home row: a film, show, course, clip, channel, programme (schedule), YouTube or
 * creator channel; which fields are set depends on type. Timestamps are in seconds.
 */
public class HomeObject implements Serializable {
    private int id;
    /**
     * This is the only field with a setter, so code that builds or reuses items can change which
     * kind of content the card is treated as.
     */
    private Type type;
    private String title;
    private String name;
    private String thumb;
    private String link;
    /**
     * Flags held as ints, such as is_series here and is_recorded below, are read as numbers rather
     * than booleans, so callers compare them as numbers.
     */
    private int is_series;
    private String owner_id;
    private int provider_id;
    private int episodes_status;
    private String duration;
    private String quality;
    private int watch_number;
    private String time_diff;
    private int admin_cp_id;
    private String admin_cp_name;
    private String subscribe_number;
    /**
     * Parent is held in a field of this Serializable class, so serializing a HomeObject with a
     * non-null parent throws NotSerializableException unless Parent is Serializable too.
     */
    private Parent parent;
    private int live_channel_id;
    private String live_channel_name;
    private int is_recorded;
    private String day;
    private String start_time;
    private String end_time;
    /**
     * These are in seconds, so multiply by 1000 before mixing them with Java millisecond times;
     * for example, 90 here becomes 90000.
     */
    private long start_timestamp;
    private long end_timestamp;
    private long system_time;

    public int getId() {
        return id;
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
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

    public String getLink() {
        return link;
    }

    public int getIs_series() {
        return is_series;
    }

    public String getOwner_id() {
        return owner_id;
    }

    public int getProvider_id() {
        return provider_id;
    }

    public int getEpisodes_status() {
        return episodes_status;
    }

    public String getDuration() {
        return duration;
    }

    public String getQuality() {
        return quality;
    }

    public int getWatch_number() {
        return watch_number;
    }

    public String getTime_diff() {
        return time_diff;
    }

    public int getAdmin_cp_id() {
        return admin_cp_id;
    }

    public String getAdmin_cp_name() {
        return admin_cp_name;
    }

    public String getSubscribe_number() {
        return subscribe_number;
    }

    public Parent getParent() {
        return parent;
    }

    public int getLive_channel_id() {
        return live_channel_id;
    }

    public String getLive_channel_name() {
        return live_channel_name;
    }

    public int getIs_recorded() {
        return is_recorded;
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

    public long getSystem_time() {
        return system_time;
    }
}
