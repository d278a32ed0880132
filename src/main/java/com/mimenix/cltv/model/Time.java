/*
 * Holds one date entry for a logged-time list: the raw time string plus ids, the list size and
 * position, and view ids used for layout. The two date getters pass that string to DateTimeUtil
 * with the input pattern dd-MM-yyyy, so time is expected in that form.
 */
package com.mimenix.cltv.model;

import com.mimenix.cltv.util.DateTimeUtil;
import com.mimenix.cltv.viewmodel.LoggedTimeItemView;
import com.vn.fa.adapter.multipleviewtype.DataBinder;
import com.vn.fa.adapter.multipleviewtype.IViewBinder;

import java.io.Serializable;

public class Time implements IViewBinder, Serializable {

    private int id;
    private String name;
    private String time;

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    /**
     * Declared after its accessors, which has no effect in Java; the caller sets size, and nothing
     * here derives it from the list.
     */
    private int size;
    private int position;
    private int channelId;
    private int viewId;
    private int leftViewId;

    public String getDayOfWeek() {
        return DateTimeUtil.getDayOfWeek(time, "dd-MM-yyyy");
    }

    /**
     * Asks DateTimeUtil to re-render the same date from dd-MM-yyyy into dd/MM/yyyy; the result is
     * recomputed on every call, not cached.
     */
    public String getDisplayTime() {
        return DateTimeUtil.getDisPlayTime(time, "dd-MM-yyyy", "dd/MM/yyyy");
    }

    public int getLeftViewId() {
        return leftViewId;
    }

    public void setLeftViewId(int leftViewId) {
        this.leftViewId = leftViewId;
    }

    public int getViewId() {
        return viewId;
    }

    public void setViewId(int viewId) {
        this.viewId = viewId;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    @Override
    public DataBinder getViewBinder() {
        return new LoggedTimeItemView(this);
    }
}
