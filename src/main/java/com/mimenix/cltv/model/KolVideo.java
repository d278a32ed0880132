/*
 * Holds one creator clip as parsed by Gson and binds it to a row of the suggestion list through
 * getViewBinder, which builds a new KolVideoViewMaybeEnjoyHolder on each call.
 */
package com.mimenix.cltv.model;

import com.google.gson.annotations.SerializedName;
import com.mimenix.cltv.vod.kol.detail.viewholder.KolVideoViewMaybeEnjoyHolder;
import com.vn.fa.adapter.multipleviewtype.DataBinder;
import com.vn.fa.adapter.multipleviewtype.IViewBinder;

import java.io.Serializable;

/**
 * A clip of a creator (KOL) channel; duration in seconds, timeDiff how long ago it was posted.
 */
public class KolVideo implements IViewBinder, Serializable {
    @SerializedName("id")
    private int id;
    @SerializedName("title")
    private String title;
    @SerializedName("thumb")
    private String thumb;
    /**
     * This is a boxed Double, so it stays null when the JSON has no duration, and unboxing that
     * null into a double throws NullPointerException; check it before any arithmetic.
     */
    @SerializedName("duration")
    private Double duration;
    @SerializedName("quality")
    private String quality;
    /**
     * The JSON keys watch_number, time_diff and admin_cp_name map onto the camelCase fields here,
     * so renaming one of these fields does not change which key it reads.
     */
    @SerializedName("watch_number")
    private int watchNumber;
    @SerializedName("time_diff")
    private String timeDiff;
    @SerializedName("admin_cp_name")
    private String adminCp;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getThumb() {
        return thumb;
    }

    public Double getDuration() {
        return duration;
    }

    public String getQuality() {
        return quality;
    }

    public int getWatchNumber() {
        return watchNumber;
    }

    public String getTimeDiff() {
        return timeDiff;
    }

    public String getAdminCp() {
        return adminCp;
    }

    @Override
    public DataBinder getViewBinder() {
        return new KolVideoViewMaybeEnjoyHolder(this);
    }
}
