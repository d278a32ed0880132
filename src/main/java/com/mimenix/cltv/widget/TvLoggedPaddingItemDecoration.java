/*
 * Gives each RecyclerView item an 8-pixel top offset and a zero left offset; the 8 is in raw
 * pixels and is not scaled by screen density.
 */
package com.mimenix.cltv.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class TvLoggedPaddingItemDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.top = 8;
        outRect.left = 0;
    }
}
