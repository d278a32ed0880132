/*
 * Helpers for focus handling: recolouring text on focus change, stepping a NumberPicker through
 * its private method, and moving focus to a RecyclerView item after a delay. The focus helpers
 * post to a new Handler bound to the calling thread's looper, so they must be called from a thread
 * with a Looper, normally the UI thread. The item view is looked up only when the runnable runs,
 * and if it is still not laid out then, nothing is focused.
 */
package com.mimenix.cltv.util;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mimenix.cltv.R;
import com.vn.fa.widget.RecyclerViewWrapper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class UiUtil {
    public static void detectScreen(Context context) {
        // Logs the display density scale factor, for example 2.0 on an xhdpi screen.
        Log.e("density", "" + context.getResources().getDisplayMetrics().density);
    }

    public static void changeTextFocus(TextView tv, boolean hasFocus) {
        if (hasFocus) {
            tv.setTextColor(tv.getResources().getColor(R.color.gray_light));
        } else {
            tv.setTextColor(tv.getResources().getColor(R.color.white));
        }
    }

    public static void changeTextFocus(TextView tv, boolean hasFocus, int focusColor, int lostFocusColor) {
        if (hasFocus) {
            // focusColor and lostFocusColor are colour resource ids, not ARGB values, since both
            // go through getColor.
            tv.setTextColor(tv.getResources().getColor(focusColor));
        } else {
            tv.setTextColor(tv.getResources().getColor(lostFocusColor));
        }
    }

    public static void changeValueByOne(NumberPicker picker, boolean increment) {
        try {
            // getDeclaredMethod searches only the picker's runtime class, so the call finds the
            // method only when picker is a plain NumberPicker and not a subclass; every reflection
            // failure is printed and the value is left unchanged.
            Method method = picker.getClass().getDeclaredMethod("changeValueByOne", boolean.class);
            method.setAccessible(true);
            method.invoke(picker, increment);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    public static void focusToPosition(final RecyclerViewWrapper recyclerViewWrapper, final int position) {
        focusToPosition(recyclerViewWrapper.getRecyclerView(), position);
    }


    public static void focusToPosition(final RecyclerViewWrapper recyclerViewWrapper, final int position, final int delay) {
        // Passes the caller's delay with childId 0, so the whole item view takes focus.
        focusToPositionChild(recyclerViewWrapper.getRecyclerView(), position, 0, delay);
    }

    public static void focusToPosition(final RecyclerView recyclerView, final int position) {
        // Defaults to focusing the item view itself (childId 0) after 200 ms.
        focusToPositionChild(recyclerView, position, 0, 200);
    }

    /**
     * A childId of 0 focuses the item view; any other id focuses that child, if present, and then
     * smooth-scrolls the list to position. The RecyclerView must have a layout manager by the time
     * the runnable runs.
     */
    public static void focusToPositionChild(final RecyclerView recyclerView, final int position, final int childId, int delay) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // findViewByPosition returns null for an item that is not currently laid out, in
                // which case nothing happens.
                View view = recyclerView.getLayoutManager().findViewByPosition(position);
                if (view != null) {
                    if (childId == 0) {
                        view.requestFocus();
                    } else {
                        View v = view.findViewById(childId);
                        if (v != null) v.requestFocus();
                        recyclerView.getLayoutManager().smoothScrollToPosition(recyclerView, null, position);
                    }
                }
            }
        }, delay);
    }

    public static void focusToPosition1(final RecyclerViewWrapper recyclerViewWrapper, final int position) {
        View firstChild = recyclerViewWrapper.getRecyclerView().getChildAt(0);
        int topOffset = 0;
        if (firstChild != null) {
            // topOffset keeps the first visible child's current distance below the top padding, so
            // the target is placed at that same offset; for example, a child top of 40 with
            // padding 16 gives 24.
            topOffset = firstChild.getTop() - recyclerViewWrapper.getRecyclerView().getPaddingTop();
        }
        // The cast requires a LinearLayoutManager; any other manager throws ClassCastException.
        LinearLayoutManager llm = (LinearLayoutManager) recyclerViewWrapper.getRecyclerView().getLayoutManager();
        llm.scrollToPositionWithOffset(position, topOffset);
        // The scroll happens at once, while focus is requested 200 ms later, giving the scrolled
        // item time to be laid out so findViewByPosition can return it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                View view = recyclerViewWrapper.getRecyclerView().getLayoutManager().findViewByPosition(position);
                if (view != null) {
                    view.requestFocus();
                }
            }
        }, 200);

    }

    /**
     * Same steps as the wrapper form, applied directly to a RecyclerView.
     */
    public static void focusToPosition1(final RecyclerView recyclerView, final int position) {
        View firstChild = recyclerView.getChildAt(0);
        int topOffset = 0;
        if (firstChild != null) {
            topOffset = firstChild.getTop() - recyclerView.getPaddingTop();
        }
        LinearLayoutManager llm = (LinearLayoutManager) recyclerView.getLayoutManager();
        llm.scrollToPositionWithOffset(position, topOffset);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                View view = recyclerView.getLayoutManager().findViewByPosition(position);
                if (view != null) {
                    view.requestFocus();
                }
            }
        }, 200);

    }

    public static int generateId(int id) {
        // Shifts an id by 10,000,000, so 5 becomes 10000005; an id above Integer.MAX_VALUE minus
        // 10,000,000 overflows to a negative value.
        return id + 10000000;
    }


}
