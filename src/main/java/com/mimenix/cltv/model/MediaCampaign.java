package com.mimenix.cltv.model;

import java.io.Serializable;

/**
 * A campaign popup shown on the home screen (turn: how many times) with button; content_type
 * LINK opens link, otherwise the content (content_id); scheduleData is the programme loaded for
 * a schedule item.
 */
public class MediaCampaign implements Serializable {
    private String id;
    private String content_type;
    private String content_id;
    private String content_action;
    private String link;
    private String thumb_url;
    private String button;
    private String turn;
    private TvProgram scheduleData;

    public String getId() {
        return id;
    }

    public String getContent_type() {
        return content_type;
    }

    public String getContent_id() {
        return content_id;
    }

    public String getContent_action() {
        return content_action;
    }

    public String getLink() {
        return link;
    }

    public String getThumb_url() {
        return thumb_url;
    }

    public String getButton() {
        return button;
    }

    public String getTurn() {
        return turn;
    }

    public TvProgram getScheduleData() {
        return scheduleData;
    }

    public void setScheduleData(TvProgram scheduleData) {
        this.scheduleData = scheduleData;
    }
}
