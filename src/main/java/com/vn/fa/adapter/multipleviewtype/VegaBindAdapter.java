/*
 * Keeps two parallel lists: the added items, and the binder each item gave when it was added.
 * RecyclerView is answered through the binder at each position. A binder's layout resource serves
 * as its view type. getItemViewType records the binder for that type, so onCreateViewHolder can
 * inflate the layout and ask that binder for the holder.
 */
package com.vn.fa.adapter.multipleviewtype;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over IViewBinder items of several kinds: each item's binder gives its
 * layout (which is also its view type), its holder and its binding.
 */
public class VegaBindAdapter extends RecyclerView.Adapter<BinderViewHolder> {
    private final List<IViewBinder> items = new ArrayList<>();
    private final List<DataBinder> binders = new ArrayList<>();
    /**
     * Maps a layout id to a binder. When several binders share a layout, the one last passed
     * through getItemViewType creates the holders for all of them.
     */
    private final SparseArray<DataBinder> binderByType = new SparseArray<>();

    public void addAllDataObject(List<? extends IViewBinder> objects) {
        for (IViewBinder object : objects) {
            DataBinder binder = object.getViewBinder();
            // The item is asked for its binder only once, here, and that instance serves every
            // later type, create and bind call at this position.
            binder.setAdapter(this);
            items.add(object);
            binders.add(binder);
        }
        notifyDataSetChanged();
    }

    /**
     * With clear true the new objects replace the ones shown.
     */
    public void addAllDataObject(List<? extends IViewBinder> objects, boolean clear) {
        if (clear) {
            clear();
        }
        addAllDataObject(objects);
    }

    public void clear() {
        items.clear();
        binders.clear();
        notifyDataSetChanged();
    }

    public int size() {
        return items.size();
    }

    public List<DataBinder> getBinderList() {
        return binders;
    }

    public IViewBinder getItemData(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        DataBinder binder = binders.get(position);
        binderByType.put(binder.getLayoutResource(), binder);
        return binder.getLayoutResource();
    }

    @Override
    public BinderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        // RecyclerView calls getItemViewType before onCreateViewHolder, so this type already has a
        // binder entry here.
        return binderByType.get(viewType).newHolder(itemView);
    }

    @Override
    public void onBindViewHolder(BinderViewHolder holder, int position) {
        binders.get(position).bindViewHolder(holder, position);
    }
}
