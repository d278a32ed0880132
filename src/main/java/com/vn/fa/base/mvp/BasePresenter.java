package com.vn.fa.base.mvp;

/**
 * Holds the attached view; getMvpView() is null before attachView and after detachView.
 */
public class BasePresenter<T extends MvpView> implements Presenter<T> {
    private T mvpView;

    @Override
    public void attachView(T mvpView) {
        this.mvpView = mvpView;
    }

    @Override
    public void detachView() {
        mvpView = null;
    }

    public T getMvpView() {
        return mvpView;
    }
}
