/*
 * Describes one programme of a channel's schedule and binds it to one of three row views. Fields
 * from the data such as description, thumb, duration and system_time are only read. id, title,
 * channel, day and times have setters, so callers can build or adjust a programme themselves. The
 * display fields are set by callers before binding, and getViewBinder builds a new view around
 * this object on each call.
 */
package com.mimenix.cltv.model;

import com.mimenix.cltv.live.player.channels.schedule.v1.TvProgramScheduleItemView;
import com.mimenix.cltv.viewmodel.LoggedProgramItemView;
import com.mimenix.cltv.viewmodel.TvProgramItemView;
import com.vn.fa.adapter.multipleviewtype.DataBinder;
import com.vn.fa.adapter.multipleviewtype.IViewBinder;

import java.io.Serializable;

/**
 * A programme of a channel's schedule (timestamps in seconds). typex, position, size, viewId,
 * isLive and isFocus are display state: typex chooses the row view.
 */
public class TvProgram implements IViewBinder, Serializable {
    /**
     * This is separate from the type field below, which is a DisPlayType from the data; this enum
     * only selects the row view through typex.
     */
    public enum Type {
        LIST_CHANNEL_SCHEDULE,
        TV_PROGRAM_SCHEDULE
    }

    private int id;
    private String title;
    private String thumb;
    private String description;
    private String introduce;
    /**
     * DisPlayType must be Serializable for a TvProgram with a non-null type to serialize without
     * NotSerializableException; the other fields are Strings, primitives or an enum, which
     * serialize as they are.
     */
    private DisPlayType type;
    private int live_channel_id;
    private String live_channel_name;
    private int live_channel_state;
    private int is_recorded;
    private int next_id;
    private int duration;
    private String day;
    private String start_time;
    private String end_time;
    /**
     * start_timestamp, end_timestamp and system_time are in seconds. For a 30 minute programme,
     * end_timestamp minus start_timestamp is 1800, and the same span in Java millisecond time is
     * 1800000.
     */
    private long start_timestamp;
    private long end_timestamp;
    private long system_time;
    /**
     * This is null until setTypex is called, and only getViewBinder reads it.
     */
    private Type typex;
    /**
     * position and size are each set by callers with no check linking them, so nothing here stops
     * position from reaching or passing size.
     */
    private int position;
    private int size;
    private int viewId;
    /**
     * isLive and isFocus start false and change only through their setters, so a fresh object is
     * neither live nor focused.
     */
    private boolean isLive;
    private boolean isFocus;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getThumb() {
        return thumb;
    }

    public String getDescription() {
        return description;
    }

    public String getIntroduce() {
        return introduce;
    }

    public DisPlayType getType() {
        return type;
    }

    public int getLive_channel_id() {
        return live_channel_id;
    }

    public void setLive_channel_id(int live_channel_id) {
        this.live_channel_id = live_channel_id;
    }

    public String getLive_channel_name() {
        return live_channel_name;
    }

    public void setLive_channel_name(String live_channel_name) {
        this.live_channel_name = live_channel_name;
    }

    public int getLive_channel_state() {
        return live_channel_state;
    }

    public int getIs_recorded() {
        return is_recorded;
    }

    public int getNext_id() {
        return next_id;
    }

    public int getDuration() {
        return duration;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public long getStart_timestamp() {
        return start_timestamp;
    }

    public void setStart_timestamp(long start_timestamp) {
        this.start_timestamp = start_timestamp;
    }

    public long getEnd_timestamp() {
        return end_timestamp;
    }

    public void setEnd_timestamp(long end_timestamp) {
        this.end_timestamp = end_timestamp;
    }

    public long getSystem_time() {
        return system_time;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getViewId() {
        return viewId;
    }

    public void setViewId(int viewId) {
        this.viewId = viewId;
    }

    public boolean isLive() {
        return isLive;
    }

    public void setLive(boolean live) {
        this.isLive = live;
    }

    public boolean isFocus() {
        return isFocus;
    }

    public void setFocus(boolean focus) {
        this.isFocus = focus;
    }

    public void setTypex(Type typex) {
        this.typex = typex;
    }

    /**
     * LIST_CHANNEL_SCHEDULE rows use the channel schedule list view, TV_PROGRAM_SCHEDULE rows the
     * schedule screen view; rows without a typex are the signed-in programme list.
     */
    @Override
    public DataBinder getViewBinder() {
        if (typex == Type.LIST_CHANNEL_SCHEDULE)
            return new TvProgramItemView(this);
        if (typex == Type.TV_PROGRAM_SCHEDULE)
            return new TvProgramScheduleItemView(this);
        return new LoggedProgramItemView(this);
    }
}
