package com.vn.fa.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView in a frame with a progress indicator. The list is laid out by a
 * LinearLayoutManager in the layout's android:orientation (vertical by default). The indicator
 * shows until an adapter is set or endData() says no data is coming.
 */
public class RecyclerViewWrapper extends FrameLayout {
    private final RecyclerView recyclerView;
    private final ProgressBar progressBar;

    public RecyclerViewWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.orientation});
        int orientation = a.getInt(0, RecyclerView.VERTICAL);
        a.recycle();
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, orientation, false));
        recyclerView.setClipToPadding(false);
        addView(recyclerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        progressBar = new ProgressBar(context);
        addView(progressBar, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
        progressBar.setVisibility(GONE);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        recyclerView.addItemDecoration(decoration);
    }

    /**
     * No (more) data is coming: hides the progress indicator.
     */
    public void endData() {
        progressBar.setVisibility(GONE);
    }
}
