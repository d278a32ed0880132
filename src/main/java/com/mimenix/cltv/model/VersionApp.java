package com.mimenix.cltv.model;

import android.graphics.drawable.Drawable;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * An app offered on the apps screen or checked for update (versionCode against the installed
 * one); resId is the icon of an app installed on the device.
 */
public class VersionApp implements Serializable {
    private String title;
    private String thumb;
    private String pakage;
    @SerializedName("version_code")
    private String versionCode;
    private String url;
    private boolean is_enable;
    private transient Drawable resId;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getThumb() {
        return thumb;
    }

    public String getPakage() {
        return pakage;
    }

    public void setPakage(String pakage) {
        this.pakage = pakage;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isIs_enable() {
        return is_enable;
    }

    public void setResId(Drawable resId) {
        this.resId = resId;
    }
}
