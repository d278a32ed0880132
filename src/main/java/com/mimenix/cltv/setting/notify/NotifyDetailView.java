/*
 * Contract for the notification detail screen: show one Notify, report an error, and show or hide
 * loading.
 */
package com.mimenix.cltv.setting.notify;

import com.mimenix.cltv.model.Notify;
import com.vn.fa.base.mvp.MvpView;

public interface NotifyDetailView extends MvpView {
    void loadDataToView(Notify data);

    void showError();

    void showLoading();

    void hideLoading();
}
