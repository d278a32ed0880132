/*
 * Holds one account notification and binds it to a list row through a new NotifyItemView on each
 * getViewBinder call. is_read has a setter so a caller can mark the item read locally after
 * opening it, and pos is set by the caller to the row index.
 */
package com.mimenix.cltv.model;

import com.mimenix.cltv.setting.notify.NotifyItemView;
import com.vn.fa.adapter.multipleviewtype.DataBinder;
import com.vn.fa.adapter.multipleviewtype.IViewBinder;

import java.io.Serializable;

/**
 * A notification of the account (is_read 1 once opened). The count call answers with total only;
 * pos is the row's place in the list.
 */
public class Notify implements IViewBinder, Serializable {
    private int id;
    private String title;
    private String description;
    private String created_time;
    private int is_read;
    /**
     * This stays 0 when the data carries no total, so a missing count reads as zero notifications.
     */
    private int total;
    private int pos;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getCreated_time() {
        return created_time;
    }

    public int getIs_read() {
        return is_read;
    }

    public void setIs_read(int is_read) {
        this.is_read = is_read;
    }

    public int getTotal() {
        return total;
    }

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    @Override
    public DataBinder getViewBinder() {
        return new NotifyItemView(this);
    }
}
