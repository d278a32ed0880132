/*
 * Gives every RecyclerView item top and left offsets taken from two dimension resources, with the
 * float pixel values truncated to int.
 */
package com.mimenix.cltv.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mimenix.cltv.R;

public class TopPaddingDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // super resets the rect to zero, so right and bottom stay 0.
        super.getItemOffsets(outRect, view, parent, state);
        //the top offset
        outRect.top = (int) view.getResources().getDimension(R.dimen.defalut_item_grid_padding);
        outRect.left = (int) view.getResources().getDimension(R.dimen.defalut_item_grid_padding_small);
    }
}
