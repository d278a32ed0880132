/*
 * Runs two home-screen network fetches whose results leave by different paths. checkNotifyMessage
 * asks for the notification count and passes it to the view's showNotifyMessage only when the
 * total is positive; on errors or empty responses nothing is shown. loadYoutubeAppInfo builds its
 * own ApiService against a files base URL. It stores a non-null VersionApp in MemoryShared for
 * other code to read and never touches the view.
 */
package com.mimenix.cltv.home;

import com.google.gson.reflect.TypeToken;
import com.mimenix.cltv.ClipBasePresenter;
import com.mimenix.cltv.Const;
import com.mimenix.cltv.data.remote.AppEndPoints;
import com.mimenix.cltv.data.remote.ClTvRequestFactory;
import com.mimenix.cltv.model.Notify;
import com.mimenix.cltv.model.VersionApp;
import com.mimenix.cltv.shared.MemoryShared;
import com.mimenix.cltv.util.BoxUtil;
import com.vn.fa.base.data.net.FaRequest;
import com.vn.fa.base.model.VegaObject;
import com.vn.fa.net.ApiService;
import com.vn.fa.net.RequestLoader;

public class HomePresenter extends ClipBasePresenter<HomeView> {

    public void checkNotifyMessage() {
        //for noti
        ClTvRequestFactory.getInstance()
                .getRequest(ClTvRequestFactory.ClTVRequestType.CHECK_NOTIFY)
                .dataType(new TypeToken<VegaObject<Notify>>() {
                }.getType())
                .callBack(new FaRequest.RequestCallBack<VegaObject<Notify>>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onFinish(VegaObject<Notify> notifyVegaObject) {
                        // The wrapper and its data are both checked, so a response without data
                        // shows nothing instead of failing.
                        if (null != notifyVegaObject) {
                            if (null != notifyVegaObject.getData()) {
                                Notify data = notifyVegaObject.getData();
                                if (data.getTotal() > 0)
                                    getMvpView().showNotifyMessage(data.getTotal());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                    }
                })
                .container(getMvpView())
                .tag("get_notify")
                .doRequest();
    }

    public void loadYoutubeAppInfo() {
        // The base URL comes from the cltv.files.url system property or a built-in default. When
        // BoxUtil.isF1() is true, the code appends "agency/agency", then the value of
        // Const.AGENCY_LAUNCHER, then a slash.
        String baseUrl = BoxUtil.isF1() ? System.getProperty("cltv.files.url", "http://box.cdn.example/tvbox/file/") + "agency/agency" + Const.AGENCY_LAUNCHER.getValue() + "/" : System.getProperty("cltv.files.url", "http://box.cdn.example/tvbox/file/");
        // Builds a new client with logging off on every call.
        ApiService apiService = new ApiService.Builder().baseUrl(baseUrl).logging(false).build();
        AppEndPoints appEndPoints = apiService.create(AppEndPoints.class);
        new RequestLoader.Builder()
                .api(appEndPoints.youtubeApp())
                .callback(new RequestLoader.CallBack<VersionApp>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onError(Throwable t) {

                    }

                    @Override
                    public void onFinish(VersionApp appVersion) {
                        if (appVersion != null) {
                            // Only a non-null result replaces the stored app info, so a failed or
                            // empty fetch keeps what was stored before.
                            MemoryShared.getDefault().setYoutubeApp(appVersion);
                        }
                    }
                }).container(this)
                .build();
    }
}
