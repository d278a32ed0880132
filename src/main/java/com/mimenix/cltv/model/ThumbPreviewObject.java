/*
 * Wraps one SubVtt entry for a thumbnail preview list, with the selection state, position and list
 * size that the item view reads.
 */
package com.mimenix.cltv.model;

import com.mimenix.cltv.player.drm.ThumbPreviewItemView;
import com.mimenix.webvttparser.SubVtt;
import com.vn.fa.adapter.multipleviewtype.DataBinder;
import com.vn.fa.adapter.multipleviewtype.IViewBinder;

import java.io.Serializable;

public class ThumbPreviewObject  implements IViewBinder, Serializable {

    private boolean isSelected;
    private int pos;
    private SubVtt subVtt;
    private int sizeList;

    public int getSizeList() {
        return sizeList;
    }

    public void setSizeList(int sizeList) {
        this.sizeList = sizeList;
    }

    /**
     * True only for the final index once the size is set. With sizeList 5, pos 4 gives true; with
     * sizeList 0 the result is false for any pos.
     */
    public boolean isLast(){
        return sizeList > 0 && pos == sizeList - 1;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public SubVtt getSubVtt() {
        return subVtt;
    }

    public void setSubVtt(SubVtt subVtt) {
        this.subVtt = subVtt;
    }

    @Override
    public DataBinder getViewBinder() {
        // Builds a new view binder on each call and passes it this object.
        return new ThumbPreviewItemView(this);
    }

}
