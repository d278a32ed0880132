package com.vn.fa.adapter.multipleviewtype;

import android.view.View;

/**
 * Makes and fills the view of one item: the layout to inflate, the holder for the inflated view,
 * and the binding of the item into a holder. Items with the same layout share one view type.
 */
public abstract class DataBinder<T> {
    private VegaBindAdapter adapter;

    /**
     * The adapter this binder's item was added to.
     */
    public VegaBindAdapter getAdapter() {
        return adapter;
    }

    void setAdapter(VegaBindAdapter adapter) {
        this.adapter = adapter;
    }

    public abstract int getLayoutResource();

    public abstract BinderViewHolder newHolder(View itemView);

    public abstract void bindViewHolder(BinderViewHolder holder, int position);
}
