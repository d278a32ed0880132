package com.mimenix.cltv.widget;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * When a list stops scrolling, scrolls on until the child nearest the lock line is centred on it.
 * The line is an x offset for a horizontal list and a y offset for a vertical one, measured from
 * the list's left or top edge.
 */
public class CenterLockListener extends RecyclerView.OnScrollListener {

    private final int center;
    private boolean autoSet = true;

    public CenterLockListener(int center) {
        this.center = center;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState != RecyclerView.SCROLL_STATE_IDLE) return;
        // The scroll this listener starts ends in IDLE too; it must not start another one.
        if (!autoSet) {
            autoSet = true;
            return;
        }
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if (!(lm instanceof LinearLayoutManager)) return;
        boolean horizontal = ((LinearLayoutManager) lm).getOrientation() == RecyclerView.HORIZONTAL;

        View nearest = null;
        int nearestOffset = Integer.MAX_VALUE;
        for (int i = 0; i < lm.getChildCount(); i++) {
            View child = lm.getChildAt(i);
            if (child == null) continue;
            int childCenter = horizontal ? (child.getLeft() + child.getRight()) / 2
                    : (child.getTop() + child.getBottom()) / 2;
            int offset = childCenter - center;
            if (Math.abs(offset) < Math.abs(nearestOffset)) {
                nearestOffset = offset;
                nearest = child;
            }
        }
        if (nearest == null || nearestOffset == 0) return;
        if (horizontal ? !recyclerView.canScrollHorizontally(nearestOffset)
                : !recyclerView.canScrollVertically(nearestOffset)) return;
        autoSet = false;
        if (horizontal) {
            recyclerView.smoothScrollBy(nearestOffset, 0);
        } else {
            recyclerView.smoothScrollBy(0, nearestOffset);
        }
    }
}
