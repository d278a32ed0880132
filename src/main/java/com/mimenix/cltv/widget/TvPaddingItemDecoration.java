/*
 * Gives each RecyclerView item a top and left offset, taken from the constructor or, where a value
 * is 0, from the defalut_item_grid_padding dimension.
 */
package com.mimenix.cltv.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mimenix.cltv.R;

public class TvPaddingItemDecoration extends RecyclerView.ItemDecoration {
    private int w;
    private int h;

    public TvPaddingItemDecoration() {

    }

    public TvPaddingItemDecoration(int w, int h) {
        this.w = w;
        this.h = h;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // w sets the top and h sets the left, and 0 means use the dimension. Example: new
        // TvPaddingItemDecoration(12, 0) gives a top of 12 px and a left from
        // defalut_item_grid_padding.
        super.getItemOffsets(outRect, view, parent, state);
        //the top offset

        outRect.top = w == 0 ? (int) view.getContext().getResources().getDimension(R.dimen.defalut_item_grid_padding) : w;
        outRect.left = h == 0 ? (int) view.getContext().getResources().getDimension(R.dimen.defalut_item_grid_padding) : h;
    }
}
