/*
 * Gives every RecyclerView item a small top offset, plus equal left and right offsets from a
 * shared dimension resource. Bottom stays at zero from the superclass.
 */
package com.mimenix.cltv.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mimenix.cltv.R;

public class RightPaddingDecoration extends RecyclerView.ItemDecoration {
    private int w, h;

    public RightPaddingDecoration() {
    }

    public RightPaddingDecoration(int w, int h) {
        this.w = w;
        this.h = h;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.top = (int)view.getContext().getResources().getDimension(R.dimen.defalut_item_grid_padding_small);
        // Left and right use the same dimension, so adjacent items end up twice that width apart.
        outRect.left = (int)view.getContext().getResources().getDimension(R.dimen.item_grid_right_decoration);
        outRect.right = (int)view.getContext().getResources().getDimension(R.dimen.item_grid_right_decoration);
    }
}
