/*
 * Describes one menu entry (title, images, description, URL, action and a package name) together
 * with list state set by callers: position, size, dType and menuType. getViewBinder wraps the
 * entry in a QuickChannelMenuItemView to draw it in a list. Two similarly named enums are in play:
 * display_type holds a DisPlayType, while dType holds the nested DisplayType.
 */
package com.mimenix.cltv.model;

import com.google.gson.annotations.SerializedName;
import com.mimenix.cltv.live.player.channels.select.crystal.QuickChannelMenuItemView;
import com.vn.fa.adapter.multipleviewtype.DataBinder;
import com.vn.fa.adapter.multipleviewtype.IViewBinder;

import java.io.Serializable;

public class Menu implements Serializable, IViewBinder {
    @SerializedName("namespace")
    private String package_name;

    /**
     * Carries no serialized-name annotation; getViewBinder reads it and accepts null.
     */
    private DisplayType dType;

    private String url;

    /**
     * size and position are only stored and returned; no method here derives anything from them.
     */
    private int size;

    private int position;

    private int id;

    private int is_admin_cp;

    public int getIs_admin_cp() {
        return is_admin_cp;
    }

    public void setIs_admin_cp(int is_admin_cp) {
        this.is_admin_cp = is_admin_cp;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    private String action;

    public int getDefault_play_id() {
        return default_play_id;
    }

    public void setDefault_play_id(int default_play_id) {
        this.default_play_id = default_play_id;
    }

    private int default_play_id;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getPackage_name() {
        return package_name;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    /**
     * One of the three ImageDisplayType values, or null until set.
     */
    private ImageDisplayType image_display_type;

    private String background;

    private String thumb;

    private String description;

    private DisPlayType display_type;

    private String title;

    /**
     * Resolves to com.mimenix.cltv.model.Type, because Menu declares no nested Type.
     */
    private Type type;

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public ImageDisplayType getImage_display_type() {
        return image_display_type;
    }

    public void setImage_display_type(ImageDisplayType image_display_type) {
        this.image_display_type = image_display_type;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public DisPlayType getDisplay_type() {
        return display_type;
    }

    public void setDisplay_type(DisPlayType display_type) {
        this.display_type = display_type;
    }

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

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    @Override
    public DataBinder getViewBinder() {
        // Every path, including a null dType, returns a new QuickChannelMenuItemView around this
        // entry, and each call builds a fresh one.
        if(dType == DisplayType.QUICK_SELECT)
        {
            return new QuickChannelMenuItemView(this);
        }

        return new QuickChannelMenuItemView(this);
    }

    public enum DisplayType { QUICK_SELECT };

    public DisplayType getdType() {
        return dType;
    }

    public void setdType(DisplayType dType) {
        this.dType = dType;
    }

    /**
     * Null until setMenuType is called; only ALL_CHANNEL and FAVOURITE_CHANNEL exist, and nothing
     * in Menu reads the value itself.
     */
    private MenuType menuType;

    public enum MenuType {ALL_CHANNEL, FAVOURITE_CHANNEL};

    public MenuType getMenuType() {
        return menuType;
    }

    public void setMenuType(MenuType menuType) {
        this.menuType = menuType;
    }
}
