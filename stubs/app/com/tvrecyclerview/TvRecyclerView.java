// Working replacement for the TvRecyclerView library: a RecyclerView for D-pad use that reports item focus and OK-key clicks and keeps the focused item, with its select padding, on screen.
package app.com.tvrecyclerview;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class TvRecyclerView extends RecyclerView {

    private final Rect selectPadding = new Rect();
    private OnItemStateListener onItemStateListener;
    private View focusedItem;

    public TvRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSelectPadding(int left, int top, int right, int bottom) {
        selectPadding.set(left, top, right, bottom);
    }

    public void setOnItemStateListener(OnItemStateListener onItemStateListener) {
        this.onItemStateListener = onItemStateListener;
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);
        if (child != focusedItem) {
            View old = focusedItem;
            focusedItem = child;
            if (onItemStateListener != null) {
                if (old != null) {
                    onItemStateListener.onItemViewFocusChanged(false, old, getChildAdapterPosition(old));
                }
                onItemStateListener.onItemViewFocusChanged(true, child, getChildAdapterPosition(child));
            }
        }
    }

    @Override
    public void clearChildFocus(View child) {
        super.clearChildFocus(child);
        if (focusedItem != null && focusedItem == child) {
            focusedItem = null;
            if (onItemStateListener != null) {
                onItemStateListener.onItemViewFocusChanged(false, child, getChildAdapterPosition(child));
            }
        }
    }

    @Override
    public boolean requestChildRectangleOnScreen(View child, Rect rect, boolean immediate) {
        Rect withFrame = new Rect(rect.left - selectPadding.left, rect.top - selectPadding.top,
                rect.right + selectPadding.right, rect.bottom + selectPadding.bottom);
        return super.requestChildRectangleOnScreen(child, withFrame, immediate);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean handled = super.dispatchKeyEvent(event);
        int keyCode = event.getKeyCode();
        if (event.getAction() == KeyEvent.ACTION_UP && focusedItem != null && onItemStateListener != null
                && (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER
                || keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER)) {
            onItemStateListener.onItemViewClick(focusedItem, getChildAdapterPosition(focusedItem));
            return true;
        }
        return handled;
    }

    public interface OnItemStateListener {

        void onItemViewClick(View view, int position);

        void onItemViewFocusChanged(boolean gainFocus, View itemView, int position);
    }
}
