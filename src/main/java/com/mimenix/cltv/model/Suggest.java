/*
 * Holds one suggested clip with its season, parent, favourite flag and watch progress as plain
 * state with no JSON annotations, so any Gson mapping uses the snake_case field names as keys.
 * Several getters use camel case where the fields do not, so a getter name is not the key.
 */
package com.mimenix.cltv.model;

import java.io.Serializable;

public class Suggest implements Serializable {
    /**
     * Starts at -1 rather than 0, so a zero here only comes from an explicit set or from input.
     */
    private long his_duration = -1;
    private long content_total_duration;
    private int id;
    private int clip_id ;
    private String clip_title;
    private String clip_title_display;
    private int season_id;
    private String season_title;
    private String season_title_display;
    private int parent_id ;
    private String parent_type;
    /**
     * An int flag rather than a boolean; its range is not checked here.
     */
    private int is_favorited;
    /**
     * Changes only through setFinish; nothing here compares his_duration with
     * content_total_duration to derive it.
     */
    private boolean isFinish = false;

    public boolean isFinish() {
        return isFinish;
    }

    public void setFinish(boolean finish) {
        isFinish = finish;
    }

    public String getClipTitleDisplay() {
        return clip_title_display;
    }

    public void setClipTitleDisplay(String clip_title_display) {
        this.clip_title_display = clip_title_display;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIs_favorited() {
        return is_favorited;
    }

    public void setIs_favorited(int is_favorited) {
        this.is_favorited = is_favorited;
    }

    public int getClipId() {
        return clip_id;
    }

    public void setClipId(int clip_id) {
        this.clip_id = clip_id;
    }

    /**
     * Returns an empty string instead of null, so callers can use the result directly.
     * getSeasonTitle does the same, but getClipTitleDisplay and getSeason_title_display return the
     * raw field, which may be null.
     */
    public String getClipTitle() {
        return clip_title == null ? "" : clip_title;
    }

    public void setClipTitle(String clip_title) {
        this.clip_title = clip_title;
    }

    public int getSeasonId() {
        return season_id;
    }

    public void setSeasonId(int season_id) {
        this.season_id = season_id;
    }

    public String getSeasonTitle() {
        return season_title == null ? "" : season_title;
    }

    public void setSeasonTitle(String season_title) {
        this.season_title = season_title;
    }

    public int getParentId() {
        return parent_id ;
    }

    public void setParentId(int parent_id ) {
        this.parent_id  = parent_id ;
    }

    public String getParentType() {
        return parent_type;
    }

    public void setParentType(String parent_type) {
        this.parent_type = parent_type;
    }

    public long getHisDuration() {
        return his_duration;
    }

    public void setHisDuration(long his_duration) {
        this.his_duration = his_duration;
    }

    public long getContentTotalDuration() {
        return content_total_duration;
    }

    public void setContentTotalDuration(long content_total_duration) {
        this.content_total_duration = content_total_duration;
    }

    public String getSeason_title_display() {
        return season_title_display;
    }

    public void setSeason_title_display(String season_title_display) {
        this.season_title_display = season_title_display;
    }
}
