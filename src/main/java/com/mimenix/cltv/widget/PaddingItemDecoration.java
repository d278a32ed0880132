/*
 * Gives every RecyclerView item a top and left offset of the same small padding dimension, leaving
 * right and bottom at zero from the superclass.
 */
package com.mimenix.cltv.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mimenix.cltv.R;

public class PaddingItemDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Each call resolves the dimension for the item's context and casts it to int, which drops
        // any fractional pixel.
        outRect.top = (int)view.getContext().getResources().getDimension(R.dimen.defalut_item_grid_padding_small);
        outRect.left = (int)view.getContext().getResources().getDimension(R.dimen.defalut_item_grid_padding_small);
    }
}
