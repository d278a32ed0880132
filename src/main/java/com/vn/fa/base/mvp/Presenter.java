/*
 * Contract for attaching a view to a presenter and later detaching it.
 */
package com.vn.fa.base.mvp;

public interface Presenter<V extends MvpView> {

    void attachView(V mvpView);

    void detachView();
}
