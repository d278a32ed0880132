/*
 * Lists the content and item kinds; the comma after OTHER is legal Java.
 */
package com.mimenix.cltv.model;

public enum Type {

    LIVE_CHANNEL,
    LIVE_CHANNEL_SCHEDULE,
    LIVE_CHANNEL_SCHEDULE_RECORDED,
    COURSE,
    TEACHER,
    FILM,
    SHOW,
    CLIP,
    APPLICATION,
    ACTOR,
    YOUTUBE_CHANNEL,
    MUSIC,
    ADMIN_CP_CLIP,
    ADMIN_CP,
    ADS_BANNER,
    OTHER,
}
