/*
 * Contract for the notification list screen: receive the list, report an error, and show or hide
 * loading.
 */
package com.mimenix.cltv.setting.notify;

import com.mimenix.cltv.model.Notify;
import com.vn.fa.base.mvp.MvpView;

import java.util.List;

public interface NotifyListView extends MvpView {
    void loadDataToView(List<Notify> data);

    void showError();

    void showLoading();

    void hideLoading();
}
