/*
 * Shows the account's online devices in a list, lets the user check some of them, and starts the
 * OTP screen to disconnect the checked ones. initView attaches the presenter and asks it to load,
 * and the presenter calls back loadDataToView with the fetched list. Device click events add the
 * device to, or remove it from, the shared selection in MemoryShared, which also enables or
 * disables the disconnect button. That shared selection is what disConnectDevices reads when it
 * builds the OTP request. A DEVICES_REFRESH notify event shows its payload as a toast and reloads
 * the list.
 */
package com.mimenix.cltv.setting.devices;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.mimenix.cltv.BaseLearnBackActivity;
import com.mimenix.cltv.ClTvApplication;
import com.mimenix.cltv.R;
import com.mimenix.cltv.auth.login.otp.OtpActivity;
import com.mimenix.cltv.auth.login.otp.OtpManager;
import com.mimenix.cltv.auth.login.otp.OtpType;
import com.mimenix.cltv.event.ClickEvent;
import com.mimenix.cltv.event.NotifyEvent;
import com.mimenix.cltv.model.DeviceObject;
import com.mimenix.cltv.shared.MemoryShared;
import com.mimenix.cltv.widget.TvPaddingItemDecoration;
import com.vn.fa.base.adapter.FaAdapter;
import com.vn.fa.widget.RecyclerViewWrapper;

import java.util.List;

public class DeviceManagerActivity extends BaseLearnBackActivity implements DeviceManagerView{
    @BindView(R.id.list)
    RecyclerViewWrapper recyclerView;
    private FaAdapter adapter;
    @BindView(R.id.btn_devices_detach)
    Button btnDisDevice;
    private DeviceManagerPresenter deviceManagerPresenter = new DeviceManagerPresenter();

    @OnClick(R.id.btn_devices_detach)
    public void disConnectDevices(){
        // Does nothing unless an account is signed in and at least one device is selected.
        // handleEvent also disables the button while the selection is empty.
        if (ClTvApplication.account != null &&  MemoryShared.getDefault().getSelectedDevices().size() > 0){
            // The OTP type, the phone and the comma-joined device ids are set on the OtpManager
            // singleton before OtpActivity starts, so OtpActivity can read them from there. The
            // same id string is also passed as the CHANNEL_ID extra; for example, devices with ids
            // 5 and 9 give "5,9".
            OtpManager.getInstance().setType(OtpType.OTP_DISCONNECT_DEVICE);
            OtpManager.getInstance().setPhone(ClTvApplication.account.getPhone());
            OtpManager.getInstance().setDeviceIds(
                    buildParams(MemoryShared.getDefault().getSelectedDevices()));
            Bundle bundle = new Bundle();
            bundle.putString("CHANNEL_ID" , buildParams(MemoryShared.getDefault().getSelectedDevices()));
            Intent intent = new Intent(this , OtpActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_manager;
    }

    @Override
    protected boolean isListenOnSleep() {
        return true;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        deviceManagerPresenter.attachView(this);
        recyclerView.addItemDecoration( new TvPaddingItemDecoration());
        deviceManagerPresenter.loadData();
    }

    @Override
    public void loadDataToView(List<DeviceObject> objects) {
        // The adapter is created and attached on the first load only. Later reloads, such as after
        // a refresh event, clear it and refill the same instance.
        if (adapter == null) {
            adapter = new FaAdapter();
            recyclerView.setAdapter(adapter);
        }else {
            adapter.clear();
        }

        // With three or more devices the second row is marked focused; with two or fewer, no row
        // gets focus set here.
        if (objects.size() > 2){
            objects.get(1).setFocus(true);
        }
        adapter.addAllDataObject((List)objects);
    }

    @Override
    protected void onDestroy() {
        super .onDestroy();
        // Detaching the view keeps the presenter from holding on to this activity after it is
        // destroyed.
        deviceManagerPresenter.detachView();
    }

    @Override
    public void handleEvent(Object event) {
        super.handleEvent(event);
        if (event instanceof ClickEvent) {
            ClickEvent clickEvent = (ClickEvent) event;
            if (clickEvent.getType() == ClickEvent.Type.DEVICE_CLICK) {
                DeviceObject device= (DeviceObject) clickEvent.getPayLoad();
                // A checked device is added to the shared selection and an unchecked one is
                // removed, so the selection follows each click. A null payload falls into the
                // remove branch.
                if (device != null && device.isChecked()){
                    MemoryShared.getDefault().getSelectedDevices().add(device);
                }else {
                    MemoryShared.getDefault().getSelectedDevices().remove(device);
                }
                btnDisDevice.setEnabled(MemoryShared.getDefault().getSelectedDevices().size() > 0 );
            }
        }
        if (event instanceof NotifyEvent) {
            NotifyEvent notifyEvent = (NotifyEvent) event;
            if (notifyEvent.getType() == NotifyEvent.Type.DEVICES_REFRESH) {
                showToastMessage((String) notifyEvent.getPayLoad());
                deviceManagerPresenter.loadData();
            }
        }
    }

    // Joins the device ids with commas.
    private String buildParams(List<DeviceObject> devices) {
        String params = "";
        if (devices == null || devices.size() == 0 ){
            return params;
        }

        // The comma goes after every id but the last. For example, ids 3, 7 and 12 give "3,7,12",
        // and a single device gives just its id.
        for (int i = 0; i <devices.size() ; i++) {
            if (i == devices.size()-1){
                params = params + devices.get(i).getId();
            }else {
                params = params + devices.get(i).getId() + ",";
            }

        }
        return params;

    }
}
