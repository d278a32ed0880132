/*
 * A tagged event that hands loaded data between screens. The Type names what was loaded, and data
 * and data2 hold untyped values cast by the receiver.
 */
package com.mimenix.cltv.event;

/**
 * Data loaded by one screen and handed to another; data2 carries a second value (e.g. an id).
 */
public class DataEvent {
    public enum Type {
        CONTENT_NOT_FOUND,
        LOAD_ALL_CHANNEL_SELECT_PROGRAM_NEED_FOCUS,
        LOAD_FILM_DETAIL_FROM_CACHE,
        LOAD_FILM_FROM_CACHE,
        LOAD_LIST_CHANNEL,
        LOAD_LIST_KOL_CATEGORY,
        LOAD_LIST_PROGRAM,
        LOAD_PROGRAM_DETAIL_FROM_CACHE,
        LOAD_QUICK_CHANNEL,
        LOAD_VIDEO_RELATE,
        LOAD_VIDEO_THUMB_PREVIEW
    }

    private Type type;
    private Object data;
    private Object data2;

    public DataEvent(Type type, Object data) {
        this.type = type;
        this.data = data;
    }

    /**
     * Use this form when a second value is needed; with the two-argument constructor, data2 stays
     * null.
     */
    public DataEvent(Type type, Object data, Object data2) {
        this.type = type;
        this.data = data;
        this.data2 = data2;
    }

    public Type getType() {
        return type;
    }

    public Object getData() {
        return data;
    }

    public Object getData2() {
        return data2;
    }
}
