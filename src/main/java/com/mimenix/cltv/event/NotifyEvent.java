/*
 * Carries one UI notification: a Type tag naming what happened, plus an optional untyped payload
 * and a focus flag that receivers read back through the getters. Each constructor sets the type
 * and at most one of the other two fields. payload() fills the payload afterwards and returns the
 * same object, so the call can be chained. The type, payload and focus flag can all be changed
 * later through their setters.
 */
package com.mimenix.cltv.event;

public class NotifyEvent {
    /**
     * Event kinds. ChannelsFragment reacts to ERROR_RETRY by casting the payload to int and
     * comparing it with its menu item's id.
     */
    public enum Type {
        NEED_FOCUS_QUALITY,
        NEED_FOCUS_SUB,
        HEADER_SHOW,
        HEADER_HIDE,
        NEED_SETTING_REFOCUS,
        NO_RELATE_VIDEO,
        HEADER_MENU_FOCUS_0,
        HEADER_MENU_UNFOCUS_0,
        HEADER_MENU_FOCUS_X,
        PLAYER_CLIP_RELATE_FOCUS,
        LIVE_CHANNEL_LIVE,
        LIVE_CHANNEL_SCHEDULE,

        VOD_REW_FFW,
        THUMB_PREVIEW_ITEM_FOCUS,
        LIVE_CHANNEL_NEXT,
        LIVE_CHANNEL_BACK,
        REFRESH_HOME,
        REFRESH_FILM_DETAIL,
        REFRESH_PROGRAM_DETAIL,
        REFRESH_ALL_CHANNEL,
        NO_THUMB_PREVIEW,

        REFRESH_PROFILE,
        SELECTED_PROFILE,

        ACTION_SCREEN_OFF,
        ACTION_SCREEN_ON,

        ERROR_RETRY,
        DISABLE_MENU_FOCUS,
        ENABLE_MENU_FOCUS,

        //player
        ENABLE_CENTER_LOCK,
        DISABLE_CENTER_LOCK,
        RELATE_NEED_FOCUS,
        REPORT_NEED_FOCUS,

        //menu
        TOP_MENU_NEED_FOCUS,

        //channels list
        CHANNEL_LIST_ENABLE_CENTER_LOCK,
        CHANNEL_LIST_DISABLE_CENTER_LOCK,

        //epg program list
        PROGRAM_LIST_ENABLE_CENTER_LOCK,
        PROGRAM_LIST_DISABLE_CENTER_LOCK,

        CHANNEL_NEED_FOCUS,

        QUICK_MENU_ENABLE_CENTER_LOCK,
        QUICK_MENU_DISABLE_CENTER_LOCK,

        UPDATE_VOTE_DATA,

        HIDE_VIDEO_INSEASON,

        SEEK_POSITION,

        ITEM_NEED_FOCUS,

        DEVICES_REFRESH,

        CLOSE_OTP,
        CLOSE_CHANGE_PASS,
        LOGOUT_ALL_DEVICES,
        CLOSE_PLAYER,
        PAYMENT_SUCCESS,
        PLAYER_RESUME,
        VIEW_COUNT,
        FOCUS_VIEW_GO_KOL_CHANNEL,
        FOCUS_VIEW_GO_BUTTON_REGISTER_KOL,
        FOCUS_VIEW_HEADER_MENU_KOL,
        PAYMENT_FAILED,
        RELOAD_LIST,
        LOAD_MID_ROLL_AD,
        LOAD_END_ROLL_AD,
        LOAD_ADS_HOME
    }

    private Type type;
    /**
     * Untyped, so each receiver casts it to what the Type implies. For example, the ERROR_RETRY
     * handler unboxes it to int, so that event needs a non-null Integer payload.
     */
    private Object payLoad;
    /**
     * Stays false unless it is passed to the boolean constructor or set through setFocus.
     */
    private boolean isFocus;

    public NotifyEvent(Type type) {
        this.type = type;
    }

    public NotifyEvent(Type type, boolean isFocus) {
        this.type = type;
        this.isFocus = isFocus;
    }

    /**
     * Builds the same event as new NotifyEvent(type).payload(payload), in one step.
     */
    public NotifyEvent(Type type, Object payload) {
        this.type = type;
        payLoad = payload;
    }

    /**
     * Returns this rather than a copy, so new NotifyEvent(t).payload(x) both builds and fills a
     * single object.
     */
    public NotifyEvent payload(Object payload) {
        this.payLoad = payload;
        return this;
    }

    public boolean isFocus() {
        return isFocus;
    }

    public void setFocus(boolean focus) {
        isFocus = focus;
    }

    public Object getPayLoad() {
        return payLoad;
    }

    public void setPayLoad(Object payLoad) {
        this.payLoad = payLoad;
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }
}
