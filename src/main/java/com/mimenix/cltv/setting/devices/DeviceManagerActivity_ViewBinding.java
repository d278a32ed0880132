/*
 * Binds the device-manager activity's list and disconnect button from its view tree. It wires the
 * button click to disConnectDevices through a DebouncingOnClickListener, which ignores rapid
 * repeat clicks. The one-argument constructor uses the window's decor view as the root. unbind
 * clears the fields and the listener; a second call throws IllegalStateException.
 */
package com.mimenix.cltv.setting.devices;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;
import com.vn.fa.widget.RecyclerViewWrapper;

public class DeviceManagerActivity_ViewBinding implements Unbinder {
  private DeviceManagerActivity target;

  private View btnDevicesDetachView;

  public DeviceManagerActivity_ViewBinding(DeviceManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DeviceManagerActivity_ViewBinding(final DeviceManagerActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'recyclerView'", RecyclerViewWrapper.class);
    View view;
    // One lookup serves as both the btnDisDevice field and the click target. The view is kept in
    // btnDevicesDetachView so unbind can remove its click listener.
    view = Utils.findRequiredView(source, R.id.btn_devices_detach, "field 'btnDisDevice' and method 'disConnectDevices'");
    target.btnDisDevice = Utils.castView(view, R.id.btn_devices_detach, "field 'btnDisDevice'", Button.class);
    btnDevicesDetachView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.disConnectDevices();
      }
    });
  }

  @Override
  public void unbind() {
    DeviceManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.btnDisDevice = null;

    btnDevicesDetachView.setOnClickListener(null);
    btnDevicesDetachView = null;
  }
}
