/*
 * RecyclerView.Adapter base that also obliges subclasses to supply the AsymmetricItem at each
 * position.
 */
package com.mimenix.cltv.widget.virtualkeyboard;

import androidx.recyclerview.widget.RecyclerView;

public abstract class AGVRecyclerViewAdapter<VH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<VH> {

    public abstract AsymmetricItem getItem(int position);
}
