/*
 * Renders the caller's DistrictObject list as rows in the filter-item layout, each showing a
 * district name. The list is held by reference, so the count and each position reflect that list's
 * current contents. New rows get a ViewHolder in their tag, and recycled rows read it back instead
 * of searching for the view again.
 */
package com.mimenix.cltv.store;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mimenix.cltv.R;
import com.mimenix.cltv.model.DistrictObject;

import java.util.ArrayList;

public class ListDistrictAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<DistrictObject> listDistrict ;

    public ListDistrictAdapter(Context context, ArrayList<DistrictObject> listDistrict) {
        this.context = context;
        this.listDistrict = listDistrict;
    }

    @Override
    public int getCount() {
        return listDistrict.size();
    }

    @Override
    public Object getItem(int position) {
        return listDistrict.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are the district object's hashCode, so equal-hashing objects share an id.
        return listDistrict.get(position).hashCode();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        final ViewHolder holder;
        final DistrictObject data = listDistrict.get(position);
        // Inflation happens only without a row to recycle; passing parent with false gives the row
        // correct layout parameters without attaching it yet.
        if (convertView == null) {
            holder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(context);
            view = inflater.inflate(R.layout.layout_item_filter_store, parent, false);
            holder.tvTitle = view.findViewById(R.id.tvTitle);
            view.setTag(holder);


        } else {
            view = convertView;
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tvTitle.setText(data.getName());
        return view;
    }

    private static class ViewHolder {
        TextView tvTitle;
    }
}
