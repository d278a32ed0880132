package com.vn.fa.adapter.multipleviewtype;

/**
 * A VegaBindAdapter whose items repeat without end, so the list can be scrolled round in circles.
 * Adapter position p shows item p modulo the item count.
 */
public class CircularAdapter extends VegaBindAdapter {

    @Override
    public int getItemCount() {
        return size() == 0 ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position % size());
    }

    @Override
    public void onBindViewHolder(BinderViewHolder holder, int position) {
        super.onBindViewHolder(holder, position % size());
    }
}
