package com.mimenix.cltv.widget.virtualkeyboard;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A grid whose items cover as many columns as their AsymmetricItem says; a row holds items until
 * their spans fill the requested column count.
 */
public class AsymmetricRecyclerView extends RecyclerView {

    private final GridLayoutManager gridLayoutManager;
    private int requestedHorizontalSpacing;

    public AsymmetricRecyclerView(Context context) {
        this(context, null);
    }

    public AsymmetricRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gridLayoutManager = new GridLayoutManager(context, 1);
        setLayoutManager(gridLayoutManager);
        // Half the spacing on each side of every item puts the full spacing between columns.
        addItemDecoration(new ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
                outRect.left = requestedHorizontalSpacing / 2;
                outRect.right = requestedHorizontalSpacing / 2;
            }
        });
    }

    public void setRequestedColumnCount(int columnCount) {
        gridLayoutManager.setSpanCount(columnCount);
    }

    public void setRequestedHorizontalSpacing(int spacing) {
        requestedHorizontalSpacing = spacing;
        invalidateItemDecorations();
    }
}
