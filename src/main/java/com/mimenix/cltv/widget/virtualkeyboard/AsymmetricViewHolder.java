package com.mimenix.cltv.widget.virtualkeyboard;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Wraps the holder made by the caller's adapter; both share the same item view.
 */
public class AsymmetricViewHolder<VH extends RecyclerView.ViewHolder> extends RecyclerView.ViewHolder {

    final VH wrappedViewHolder;

    public AsymmetricViewHolder(VH wrappedViewHolder) {
        super(wrappedViewHolder.itemView);
        this.wrappedViewHolder = wrappedViewHolder;
    }
}
