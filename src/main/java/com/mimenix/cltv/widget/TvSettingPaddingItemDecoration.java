/*
 * Offsets every RecyclerView item by 96 pixels at the top and 32 at the left; right and bottom
 * keep the values the base call set.
 */
package com.mimenix.cltv.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class TvSettingPaddingItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.top = 96;
        outRect.left = 32;
    }
}
