/*
 * Lists StoreObject entries, one row each, showing the store's name, address and opening time. The
 * adapter reads from the caller's list directly, so its size and order are that list's. Rows are
 * inflated from the store-item layout only when none is offered for reuse. Their three text views
 * are cached in a ViewHolder kept in the view's tag.
 */
package com.mimenix.cltv.store;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mimenix.cltv.R;
import com.mimenix.cltv.model.StoreObject;

import java.util.ArrayList;

public class ListStoreAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<StoreObject> listStore ;

    public ListStoreAdapter(Context context, ArrayList<StoreObject> listStore) {
        this.context = context;
        this.listStore = listStore;
    }

    @Override
    public int getCount() {
        return listStore.size();
    }

    @Override
    public Object getItem(int position) {
        return listStore.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the store object's hashCode, which depends on that class and need not be
        // unique.
        return listStore.get(position).hashCode();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        final ViewHolder holder;
        final StoreObject data = listStore.get(position);
        // Recycled rows already hold a ViewHolder in their tag, so only new rows pay for inflation
        // and the three lookups.
        if (convertView == null) {
            holder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(context);
            view = inflater.inflate(R.layout.layout_item_store, parent, false);
            holder.tvStoreName = view.findViewById(R.id.tvStoreName);
            holder.tvStoreAddress = view.findViewById(R.id.tvStoreAddress);
            holder.tvStoreOpen = view.findViewById(R.id.tvStoreOpen);
            view.setTag(holder);


        } else {
            view = convertView;
            holder = (ViewHolder) convertView.getTag();
        }

        // All three fields are set on every call, so a reused row never keeps text from the store
        // it showed before.
        holder.tvStoreName.setText(data.getName());
        holder.tvStoreAddress.setText(data.getAddress());
        holder.tvStoreOpen.setText(data.getOpen_time());
        return view;
    }

    private static class ViewHolder {
        TextView tvStoreName;
        TextView tvStoreAddress;
        TextView tvStoreOpen;
    }
}
