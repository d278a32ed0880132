package com.vn.fa.base.mvp;

/**
 * The view side of a presenter: the screen a presenter reports to.
 */
public interface MvpView {
}
