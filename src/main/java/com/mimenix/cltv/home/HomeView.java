/*
 * Lets the presenter push a positive notification count to the home screen.
 */
package com.mimenix.cltv.home;

import com.vn.fa.base.mvp.MvpView;

public interface HomeView extends MvpView {
    void showNotifyMessage(int total);
}
