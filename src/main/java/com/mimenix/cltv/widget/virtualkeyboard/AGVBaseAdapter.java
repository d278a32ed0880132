/*
 * Package-private contract an asymmetric grid uses to create and bind AsymmetricViewHolder-wrapped
 * holders by position, look up AsymmetricItem data, count items, query view types and announce
 * data changes.
 */
package com.mimenix.cltv.widget.virtualkeyboard;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

interface AGVBaseAdapter<T extends RecyclerView.ViewHolder> {

    AsymmetricViewHolder<T> onCreateAsymmetricViewHolder(int position, ViewGroup parent,
            int viewType);

    void onBindAsymmetricViewHolder(AsymmetricViewHolder<T> holder, ViewGroup parent,
            int position);

    AsymmetricItem getItem(int position);

    int getActualItemCount();

    void notifyDataSetChanged();

    int getItemViewType(int position);
}
