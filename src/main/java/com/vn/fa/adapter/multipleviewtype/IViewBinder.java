package com.vn.fa.adapter.multipleviewtype;

/**
 * An item that a VegaBindAdapter can show: it gives the binder that makes and fills its view.
 */
public interface IViewBinder {

    DataBinder getViewBinder();
}
