package com.mimenix.cltv.model;

import java.io.Serializable;
import java.util.List;

/**
 * One row of the home screen. need_progress_bar 1 shows watch progress on its cards;
 * suggest_for_topic ties a recommendation row to the row with that topic_id.
 */
public class HomeRowObject implements Serializable {
    private String title;
    private Type type;
    private ImageDisplayType image_display_type;
    private int need_progress_bar;
    private String topic_id;
    private String suggest_for_topic;
    private List<HomeObject> lists;

    public String getTitle() {
        return title;
    }

    public Type getType() {
        return type;
    }

    public ImageDisplayType getImage_display_type() {
        return image_display_type;
    }

    public int getNeed_progress_bar() {
        return need_progress_bar;
    }

    public String getTopic_id() {
        return topic_id;
    }

    public String getSuggest_for_topic() {
        return suggest_for_topic;
    }

    public List<HomeObject> getLists() {
        return lists;
    }
}
