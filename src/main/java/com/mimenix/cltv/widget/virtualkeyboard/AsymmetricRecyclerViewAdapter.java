/*
 * Adapts an AGVRecyclerViewAdapter to an AsymmetricRecyclerView. View creation, binding, counts
 * and view types all go to the wrapped adapter, and its holders are wrapped in
 * AsymmetricViewHolder. The constructor installs a span lookup on the grid that reads each item's
 * column span through getItem.
 */
package com.mimenix.cltv.widget.virtualkeyboard;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Shows the items of the caller's adapter in an AsymmetricRecyclerView, each item covering its
 * column span (at most the whole row).
 */
public class AsymmetricRecyclerViewAdapter<T extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<AsymmetricViewHolder<T>> implements AGVBaseAdapter<T> {

    private final AGVRecyclerViewAdapter<T> wrappedAdapter;

    public AsymmetricRecyclerViewAdapter(Context context, AsymmetricRecyclerView recyclerView,
                                         AGVRecyclerViewAdapter<T> wrappedAdapter) {
        this.wrappedAdapter = wrappedAdapter;
        // The cast relies on AsymmetricRecyclerView having set a GridLayoutManager in its
        // constructor.
        final GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Clamped to between 1 and the span count: with 4 columns, a span of 6 gives 4 and
                // a span of 0 gives 1.
                return Math.max(1, Math.min(getItem(position).getColumnSpan(), layoutManager.getSpanCount()));
            }
        });
    }

    @Override
    public AsymmetricViewHolder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
        // No position is known when a holder is created, hence -1.
        return onCreateAsymmetricViewHolder(-1, parent, viewType);
    }

    @Override
    public void onBindViewHolder(AsymmetricViewHolder<T> holder, int position) {
        onBindAsymmetricViewHolder(holder, (ViewGroup) holder.itemView.getParent(), position);
    }

    @Override
    public AsymmetricViewHolder<T> onCreateAsymmetricViewHolder(int position, ViewGroup parent, int viewType) {
        return new AsymmetricViewHolder<>(wrappedAdapter.onCreateViewHolder(parent, viewType));
    }

    @Override
    public void onBindAsymmetricViewHolder(AsymmetricViewHolder<T> holder, ViewGroup parent, int position) {
        // Binding goes to the wrapped holder, so the wrapped adapter receives the holder type it
        // created.
        wrappedAdapter.onBindViewHolder(holder.wrappedViewHolder, position);
    }

    @Override
    public AsymmetricItem getItem(int position) {
        return wrappedAdapter.getItem(position);
    }

    @Override
    public int getActualItemCount() {
        return wrappedAdapter.getItemCount();
    }

    @Override
    public int getItemCount() {
        return getActualItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return wrappedAdapter.getItemViewType(position);
    }
}
