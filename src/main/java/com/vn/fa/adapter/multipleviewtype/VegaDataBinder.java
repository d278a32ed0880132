package com.vn.fa.adapter.multipleviewtype;

/**
 * A binder for one data object, which the subclass reads from {@code data}.
 */
public abstract class VegaDataBinder<T> extends DataBinder<T> {
    protected T data;

    public VegaDataBinder(T data) {
        this.data = data;
    }
}
