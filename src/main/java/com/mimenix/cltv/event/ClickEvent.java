/*
 * A tagged event for clicks. The Type says which control was clicked, and an optional untyped
 * payload carries the item or value, which the handler casts according to the Type.
 */
package com.mimenix.cltv.event;

/**
 * Posted when an item or button is clicked; payLoad carries the clicked item or value.
 */
public class ClickEvent {
    /**
     * Handlers switch on these constants. A new click source needs its own constant, and each
     * handler must then decide how to read the payload for it.
     */
    public enum Type {
        CHANGE_TEXT_SIZE_SUB,
        DEVICE_CLICK,
        FAVOURITE_BUTTON_CLICK,
        FILM_CLIP_IN_SEASON_CLICK,
        FILM_RELATE_CLICK,
        LIST_CHANNEL_CLICK,
        LIST_PROGRAM_SCHEDULE_CLICK,
        LIST_VIDEO_CLICK,
        LIVE_CLICK,
        LOGGED_BUTTON_CLICK,
        PLAYER_CLIP_RELATE_CLICK,
        PLAYER_COMPLETED_FILM_SINGLE_CHANGE_FOCUS,
        PLAYER_COMPLETED_FILM_SINGLE_CHANGE_FOCUS_FREEZE,
        PLAYER_COMPLETED_FILM_SINGLE_DISABLE_CHANGE_FOCUS,
        PLAYER_COMPLETED_FILM_SINGLE_RELATE_CLICK,
        PLAY_BUTTON_CLICK,
        PLAY_CLICK,
        PLAY_COMPLETED_CLIP_RELATE_CLICK,
        PLAY_THUMB_PREVIEW_CLICK,
        PROGRAM_CLIP_IN_SEASON_CLICK,
        PROGRAM_RELATE_CLICK,
        PROGRAM_SEASON_ITEM_SELECTED,
        PROGRAM_SEASON_ITEM_SELECTED_DATA_TRANSFER,
        QUALITY_BUTTON_CLICK,
        QUALITY_SELECTED,
        QUALITY_SELECTED_DATA_TRANFER,
        REPORT_CLICK,
        REPORT_ITEM_CLICK,
        RESET_CLICK,
        RETRY_LOGIN,
        SEASON_ITEM_SELECTED,
        SEASON_ITEM_SELECTED_DATA_TRANSFER,
        SHOW_LOGIN,
        SOUND_SELECTED,
        SOUND_SELECTED_DATA_TRANSFER,
        SUB_BUTTON_CLICK,
        SUB_OFF,
        SUB_SELECTED,
        SUB_SELECTED_DATA_TRANSFER,
        TVPROGRAM_CLICK,
        TV_CHANNEL_CLICK,
        TV_SETTING_CLICK,
        WATCH_LIVE_ON_LOGGED_LIST,
        WATCH_LOGGED_LIST
    }

    private Type type;
    /**
     * Stays null when the one-argument constructor is used. Handlers of those types must not read
     * it.
     */
    private Object payLoad;

    public ClickEvent(Type type) {
        this.type = type;
    }

    public ClickEvent(Type type, Object payLoad) {
        this.type = type;
        this.payLoad = payLoad;
    }

    public Type getType() {
        return type;
    }

    public Object getPayLoad() {
        return payLoad;
    }

    /**
     * Payload is mutable, so an event already posted can still have its payload replaced by
     * whoever holds it.
     */
    public void setPayLoad(Object payLoad) {
        this.payLoad = payLoad;
    }
}
