/*
 * A live channel, used both as server data and as a list row. Gson fills the server fields, with
 * is_lock mapped to isLock. The channel lists then set the programme on air and display state such
 * as position, size, the neighbouring view ids and selection. disPlayType decides which row view
 * getViewBinder creates, so it must be set before the channel is added to an adapter.
 */
package com.mimenix.cltv.model;

import com.google.gson.annotations.SerializedName;
import com.mimenix.cltv.live.player.channels.schedule.ChannelItemSelectProgramView;
import com.mimenix.cltv.live.player.channels.select.classic.AllChannelItemView;
import com.mimenix.cltv.live.player.channels.select.crystal.ChannelItemView;
import com.mimenix.cltv.viewmodel.LoggedChannelItemView;
import com.vn.fa.adapter.multipleviewtype.DataBinder;
import com.vn.fa.adapter.multipleviewtype.IViewBinder;

import java.io.Serializable;

/**
 * A live channel. currentProgram is the programme on air, set by the channel lists; disPlayType,
 * position, size, leftId, viewId and isSelected are display state: disPlayType chooses the row view.
 */
public class Channel implements IViewBinder, Serializable {
    public enum DisplayType {
        LOGGED_CHANNEL,
        ALL_CHANNEL_ITEM,
        CHANNEL_ITEM_QUICK_SELECT,
        CHANNEL_ITEM_SELECT_PROGRAM
    }

    private int id;
    private String title;
    private String thumb;
    private String logo;
    private String description;
    private String control_key_code;
    private int is_favorite;
    private int owner_id;
    private int support_record;
    /**
     * The JSON key is is_lock while the field is isLock, so the name is mapped explicitly.
     */
    @SerializedName("is_lock")
    private boolean isLock;
    /**
     * Not sent by the server for the list; set by the channel lists.
     */
    private TvProgram currentProgram;
    /**
     * Chooses the row view; it is null until set.
     */
    private DisplayType disPlayType;
    private int position;
    /**
     * Total number of rows in the list this channel sits in, set together with position.
     */
    private int size;
    private int leftId;
    /**
     * TimesFragment copies this into each Time as its left view id, linking the day column to this
     * channel's row.
     */
    private int viewId;
    private boolean isSelected;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getThumb() {
        return thumb;
    }

    public String getLogo() {
        return logo;
    }

    public String getDescription() {
        return description;
    }

    public String getControl_key_code() {
        return control_key_code;
    }

    public int getIs_favorite() {
        return is_favorite;
    }

    public void setIs_favorite(int is_favorite) {
        this.is_favorite = is_favorite;
    }

    public int getOwner_id() {
        return owner_id;
    }

    public int getSupport_record() {
        return support_record;
    }

    public boolean isLock() {
        return isLock;
    }

    public TvProgram getCurrentProgram() {
        return currentProgram;
    }

    public void setCurrentProgram(TvProgram currentProgram) {
        this.currentProgram = currentProgram;
    }

    public void setDisPlayType(DisplayType disPlayType) {
        this.disPlayType = disPlayType;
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

    public int getLeftId() {
        return leftId;
    }

    public void setLeftId(int leftId) {
        this.leftId = leftId;
    }

    public int getViewId() {
        return viewId;
    }

    public void setViewId(int viewId) {
        this.viewId = viewId;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        this.isSelected = selected;
    }

    /**
     * Returns the same field as getIs_favorite.
     */
    public int is_favorite() {
        return is_favorite;
    }

    /**
     * Builds a new binder on each call, chosen by disPlayType. For example, ALL_CHANNEL_ITEM gives
     * AllChannelItemView.
     */
    @Override
    public DataBinder getViewBinder() {
        if (disPlayType == DisplayType.LOGGED_CHANNEL)
            return new LoggedChannelItemView(this);
        if (disPlayType == DisplayType.ALL_CHANNEL_ITEM)
            return new AllChannelItemView(this);
        if (disPlayType == DisplayType.CHANNEL_ITEM_SELECT_PROGRAM)
            return new ChannelItemSelectProgramView(this);
        // CHANNEL_ITEM_QUICK_SELECT, and a null disPlayType, both end up here.
        return new ChannelItemView(this);
    }
}
