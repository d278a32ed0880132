/*
 * Describes one device signed in to the account and binds it to a list row. The id, name and OS
 * are only read here, while the checked and focus flags are changed by callers as the user picks
 * rows. getViewBinder builds a fresh DeviceItemView around this object on each call, so several
 * binders can exist for one device.
 */
package com.mimenix.cltv.model;

import com.mimenix.cltv.viewmodel.DeviceItemView;
import com.vn.fa.adapter.multipleviewtype.DataBinder;
import com.vn.fa.adapter.multipleviewtype.IViewBinder;

import java.io.Serializable;

/**
 * A device signed in to the account; isChecked marks it chosen for disconnecting, isFocus
 * marks the row to focus first.
 */
public class DeviceObject implements Serializable, IViewBinder {
    private String id;
    private String device_name;
    private String os;
    private boolean isChecked;
    private boolean isFocus;

    public String getId() {
        return id;
    }

    public String getDevice_name() {
        return device_name;
    }

    public String getOs() {
        return os;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        this.isChecked = checked;
    }

    public boolean isFocus() {
        return isFocus;
    }

    public void setFocus(boolean focus) {
        this.isFocus = focus;
    }

    @Override
    public DataBinder getViewBinder() {
        return new DeviceItemView(this);
    }
}
