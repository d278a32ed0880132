/*
 * Contract through which DeviceManagerPresenter hands the fetched device list to its screen.
 */
package com.mimenix.cltv.setting.devices;

import com.mimenix.cltv.model.DeviceObject;
import com.vn.fa.base.mvp.MvpView;

import java.util.List;

public interface DeviceManagerView extends MvpView {
    void loadDataToView(List<DeviceObject> objects);
}
