/*
 * Leanback header item that adds menu metadata. It carries a menu Type, a separate data type from
 * the model package, cover and thumb images, a position, display and image display options, and
 * flags for hard-added and default headers. The no-argument constructor gives id -1 and an empty
 * name. The id-and-name constructor sets the type to LIVE_CHANNEL, and the name-only constructor
 * leaves it null until setType is called. Every extra field is a plain property with a getter and
 * setter and no checks.
 */
package com.mimenix.cltv.cards.models;

import androidx.leanback.widget.HeaderItem;

import com.mimenix.cltv.model.DisPlayType;
import com.mimenix.cltv.model.ImageDisplayType;

import java.io.Serializable;

public class MenuHeaderItem extends HeaderItem implements Serializable {

    /**
     * Menu categories a header can stand for; any of them can be set at any time through setType.
     */
    public enum Type implements Serializable {
        EVENT,
        HOT_CHANNEL,
        LIVE_CHANNEL,
        FAVOURITE_CHANNEL,
        SETTING,
        DIVIDER,
        TV_SERIES,
        THUMB_LANSCAPE,
        THUMB_PORTRAIT,
    }

    private Type type;
    /**
     * Fully qualified because the nested Type enum shadows com.mimenix.cltv.model.Type.
     */
    private com.mimenix.cltv.model.Type dataType;
    private String cover;
    private String thumb;
    private boolean isHardAdded = false;
    /**
     * Defaults to 0 until setPosition is called.
     */
    private int position;
    private DisPlayType disPlayType;
    private ImageDisplayType imageDisplayType;
    /**
     * Both flags start false and change only through their setters.
     */
    private boolean isDefault = false;

    public MenuHeaderItem() {
        super(-1, "");
    }

    public MenuHeaderItem(String name) {
        super(name);
    }

    public MenuHeaderItem(long id, String name, Type type) {
        super(id, name);
        this.type = type;
    }

    public MenuHeaderItem(long id, String name) {
        this(id, name, Type.LIVE_CHANNEL);
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public com.mimenix.cltv.model.Type getDataType() {
        return dataType;
    }

    public void setDataType(com.mimenix.cltv.model.Type dataType) {
        this.dataType = dataType;
    }

    public boolean isHardAdded() {
        return isHardAdded;
    }

    public void setHardAdded(boolean hardAdded) {
        isHardAdded = hardAdded;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }


    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public DisPlayType getDisPlayType() {
        return disPlayType;
    }

    public void setDisPlayType(DisPlayType disPlayType) {
        this.disPlayType = disPlayType;
    }

    public ImageDisplayType getImageDisplayType() {
        return imageDisplayType;
    }

    public void setImageDisplayType(ImageDisplayType imageDisplayType) {
        this.imageDisplayType = imageDisplayType;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }
}
