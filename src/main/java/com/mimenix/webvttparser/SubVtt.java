package com.mimenix.webvttparser;

import java.io.Serializable;

/**
 * One WebVTT cue. For a thumbnail track its payload "sheet.jpg#xywh=x,y,w,h" names the sprite
 * sheet and the rectangle of this cue's picture in it.
 */
public class SubVtt implements Serializable {
    private String startTime;
    private String endTime;
    private long startTimeStamp;
    private long endTimeStamp;
    private String spriteSheetUrl;
    private int x, y, w, h;

    public SubVtt(String startTime, String endTime, long startTimeStamp, long endTimeStamp,
                  String spriteSheetUrl, int x, int y, int w, int h) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.startTimeStamp = startTimeStamp;
        this.endTimeStamp = endTimeStamp;
        this.spriteSheetUrl = spriteSheetUrl;
        this.x = x;
        this.y = y;
        this.w = w;
        this.h = h;
    }

    /**
     * The start as written in the file, e.g. "00:01:05.000".
     */
    public String getStartTime() {
        return startTime;
    }

    /**
     * Whole seconds from the start of the video.
     */
    public long getStartTimeStamp() {
        return startTimeStamp;
    }

    public long getEndTimeStamp() {
        return endTimeStamp;
    }

    /**
     * The payload without its "#xywh=" fragment.
     */
    public String getSpriteSheetUrl() {
        return spriteSheetUrl;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getW() {
        return w;
    }

    public int getH() {
        return h;
    }
}
