/*
 * Signs selected devices out of the account after OTP confirmation. getOtp requests a cancel-login
 * code for the phone in OtpManager. confirmOtp tells the view when checking starts and ends and,
 * on success, calls disconnectDevice. That sends a DEVICE_LOGOUT request with the device ids from
 * OtpManager and reports its start and outcome to analytics, with details of the devices selected
 * in MemoryShared. On reply code 0 it broadcasts a device refresh followed by CLOSE_OTP, which
 * OtpActivity answers by finishing; any other reply goes to the view.
 */
package com.mimenix.cltv.auth.login.otp;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.mimenix.cltv.ClTvApplication;
import com.mimenix.cltv.ClipBasePresenter;
import com.mimenix.cltv.data.remote.ClTvRequestFactory;
import com.mimenix.cltv.event.NotifyEvent;
import com.mimenix.cltv.model.DeviceObject;
import com.mimenix.cltv.shared.MemoryShared;
import com.mimenix.cltv.util.BoxUtil;
import com.vn.fa.base.data.net.FaRequest;
import com.vn.fa.base.model.VegaObject;
import com.vn.fa.base.util.LogUtil;

import java.util.List;

import vn.com.mimenix.cltvsdk.callback.OnCancelLoginInSelectedDeviceListener;
import vn.com.mimenix.cltvsdk.control.SDKHelper;
import vn.com.mimenix.cltvsdk.model.SDKAccountObject;
import vn.com.mimenix.cltvsdk.util.GAUtil;
import vn.com.mimenix.cltvsdk.util.NetworkUtil;
import vn.com.mimenix.cltvsdk.util.PreferenceUtil;

public class OtpDisconnectDevicePresenter extends ClipBasePresenter<OtpFragmentView> implements IOtpPresenter {

    @Override
    public void confirmOtp(Context context, String otp) {
        // Only the phone is required here; the device ids are checked later, in disconnectDevice.
        if(OtpManager.getInstance().getPhone() == null) return;
        SDKHelper.confirmOtpToCancelLogin(context, OtpManager.getInstance().getPhone(), otp, new OnCancelLoginInSelectedDeviceListener() {
            @Override
            public void onStart() {
                // Unlike the other flows, the view is told when confirmation starts.
                getMvpView().onStartSendOtp();
            }

            @Override
            public void onSuccess(String message, String data) {
                // The view sees success before the device request is sent; that request's outcome
                // arrives separately, through events or onResultBusiness.
                getMvpView().onFinishSendOtp(0, message, data);
                disconnectDevice();
            }

            @Override
            public void onFail(int errorCode, String message) {
                getMvpView().onFinishSendOtp(errorCode, message, null);
            }
        });
    }

    @Override
    public void getOtp(Context context) {
        if(OtpManager.getInstance().getPhone() == null) return;
        SDKHelper.getOtpToCancelLogin(context, OtpManager.getInstance().getPhone(), "Su dung {0} lam ma xac nhan tai khoan ClipTV", new OnCancelLoginInSelectedDeviceListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String message, String data) {
                getMvpView().onFinishgetOtp(0, message, null);
            }

            @Override
            public void onFail(int errorCode, String message) {
                getMvpView().onFinishgetOtp(errorCode, message, null);
            }
        });
    }

    /**
     * Builds a dash-led list of name, id and OS for every selected device. For example ("TV", 12,
     * "android") and ("Box", 34, "tv") give "-TV-12-android-Box-34-tv", and a null or empty
     * selection gives "". The leading dash lets callers append it straight after the network
     * class.
     */
    private String buildDeviceInfo() {
        StringBuilder sb = new StringBuilder();
        List<DeviceObject> arrDevice = MemoryShared.getDefault().getSelectedDevices();
        if(arrDevice == null || arrDevice.size() == 0) return "";
        for(DeviceObject object: arrDevice) {
            sb.append("-").append(object.getDevice_name()).append("-").append(object.getId()).append("-").append(object.getOs());
        }
        return sb.toString();
    }

    public void disconnectDevice() {
        // Without device ids the method returns and neither the view nor analytics hear anything.
        if(OtpManager.getInstance().getDeviceIds() == null) return;
        // The ids are sent as the single "id" parameter, in whatever form OtpManager holds them.
        ClTvRequestFactory.getInstance().getRequest(ClTvRequestFactory.ClTVRequestType.DEVICE_LOGOUT)
                .addParams("id", OtpManager.getInstance().getDeviceIds()).dataType(new TypeToken<VegaObject>() {
        }.getType())
                .callBack(new FaRequest.RequestCallBack<VegaObject>() {
                    @Override
                    public void onStart() {
                        // The label is version label, phone, account id and network class, then
                        // the device list, e.g. "LP-7-wifi-TV-12-android". Any exception is
                        // printed and swallowed.
                        try {
                            SDKAccountObject accountObj = PreferenceUtil.getAccountInformation(ClTvApplication.getInstance());
                            StringBuilder sb = new StringBuilder();
                            sb.append(BoxUtil.buildVersionLabel(ClTvApplication.getInstance()));
                            sb.append(accountObj.phone);
                            sb.append("-");
                            sb.append(accountObj.mAccountId);
                            sb.append("-");
                            sb.append(NetworkUtil.getNetworkClass(ClTvApplication.getInstance()));
                            sb.append(buildDeviceInfo());
                            GAUtil.getInstant(ClTvApplication.getInstance()).sendEvent("Đăng nhập", "QUẢN LÝ THIẾT BỊ  - TRƯỚC API", sb.toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        t.printStackTrace();
                        // Same label followed by the stack trace; failures go only to the log and
                        // analytics, and the view is not told.
                        try {
                            SDKAccountObject accountObj = PreferenceUtil.getAccountInformation(ClTvApplication.getInstance());
                            StringBuilder sb = new StringBuilder();
                            sb.append(BoxUtil.buildVersionLabel(ClTvApplication.getInstance()));
                            sb.append(accountObj.phone);
                            sb.append("-");
                            sb.append(accountObj.mAccountId);
                            sb.append("-");
                            sb.append(NetworkUtil.getNetworkClass(ClTvApplication.getInstance()));
                            sb.append(buildDeviceInfo());
                            sb.append("-");
                            sb.append(LogUtil.getExceptionStackTrace(t));
                            GAUtil.getInstant(ClTvApplication.getInstance()).sendEvent("Đăng nhập", "QUẢN LÝ THIẾT BỊ  - SAU API", sb.toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFinish(VegaObject object) {
                        // Same label followed by the reply's code and message. A null reply makes
                        // getCode throw inside this try, which is swallowed, and is then dealt
                        // with by the check below.
                        try {
                            SDKAccountObject accountObj = PreferenceUtil.getAccountInformation(ClTvApplication.getInstance());
                            StringBuilder sb = new StringBuilder();
                            sb.append(BoxUtil.buildVersionLabel(ClTvApplication.getInstance()));
                            sb.append(accountObj.phone);
                            sb.append("-");
                            sb.append(accountObj.mAccountId);
                            sb.append("-");
                            sb.append(NetworkUtil.getNetworkClass(ClTvApplication.getInstance()));
                            sb.append(buildDeviceInfo());
                            sb.append("-");
                            sb.append(object.getCode());
                            sb.append("-");
                            sb.append(object.getMessage());
                            GAUtil.getInstant(ClTvApplication.getInstance()).sendEvent("Đăng nhập", "QUẢN LÝ THIẾT BỊ  - SAU API", sb.toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Code 0 counts as success. The refresh event carries the server message,
                        // CLOSE_OTP then ends the OTP screen, and the early return keeps the view
                        // from also getting the reply.
                        if (object != null && object.getCode() == 0) {
                            sendEvent(new NotifyEvent(NotifyEvent.Type.DEVICES_REFRESH, object.getMessage()));
                            sendEvent(new NotifyEvent(NotifyEvent.Type.CLOSE_OTP));
                            return;
                        }
                        // A null reply or any non-zero code is handed to the view as it is.
                        getMvpView().onResultBusiness(object);

                    }
                }).container(this).doRequest();

    }

}
