/*
 * Describes an item to open, with id, type and action settable so a caller can build one from a
 * link or notification. title is set only through setDeeplinkTitle, and scheduleData is filled in
 * by a later setScheduleData call.
 */
package com.mimenix.cltv.model;

import java.io.Serializable;

/**
 * An item to open (from a notification or deep link), with the programme loaded for a schedule item.
 */
public class SlideItem implements Serializable {
    private int id;
    private Type type;
    /**
     * action stays 0 unless it is set.
     */
    private int action;
    private String title;
    private TvProgram scheduleData;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public String getTitle() {
        return title;
    }

    public TvProgram getScheduleData() {
        return scheduleData;
    }

    public void setScheduleData(TvProgram scheduleData) {
        this.scheduleData = scheduleData;
    }

    public void setDeeplinkTitle(String title) {
        this.title = title;
    }
}
