/*
 * Gives every RecyclerView item the same top offset and left offset, both from dimension
 * resources. Right and bottom stay at the zero that the superclass sets.
 */
package com.mimenix.cltv.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mimenix.cltv.R;

public class LeftPaddingDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // The dimensions are read again for each item and truncated to whole pixels by the int
        // cast.
        outRect.top = (int)view.getContext().getResources().getDimension(R.dimen.defalut_item_grid_padding_small);
        outRect.left = (int)view.getContext().getResources().getDimension(R.dimen.item_grid_left_decoration);
    }
}
