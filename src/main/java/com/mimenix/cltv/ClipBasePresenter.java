/*
 * Presenter base that gives subclasses the shared EndPoints client and a helper that posts events
 * to the default EventBus.
 */
package com.mimenix.cltv;

import com.mimenix.cltv.data.remote.EndPoints;
import com.vn.fa.base.mvp.BasePresenter;
import com.vn.fa.base.mvp.MvpView;

import org.greenrobot.eventbus.EventBus;

public class ClipBasePresenter<T extends MvpView> extends BasePresenter<T> {
    protected EndPoints api = ClTvApplication.getApi();

    /**
     * A null message throws IllegalArgumentException.
     */
    public void sendEvent(Object message) {
        if (message == null) {
            throw new IllegalArgumentException("Object message can not be null");
        }
        EventBus.getDefault().post(message);
    }
}
