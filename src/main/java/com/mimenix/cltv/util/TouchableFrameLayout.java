/*
 * A FrameLayout that logs each touch event's action code at dispatch and at the interception
 * check, then leaves all handling to FrameLayout's own behaviour. The four constructors pass
 * straight to FrameLayout's, so the view can be built in code or inflated from XML with optional
 * style attributes.
 */
package com.mimenix.cltv.util;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class TouchableFrameLayout extends FrameLayout {
    private static final String TAG =  TouchableFrameLayout.class.getSimpleName();
    private View.OnTouchListener onTouchListener;


    public TouchableFrameLayout(Context context) {
        super(context);
    }

    public TouchableFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchableFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TouchableFrameLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The parent's result is returned unchanged, so logging does not alter which view receives
        // the event.
        Log.d("TAG", "dispatchTouchEvent " + ev.getAction());
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        Log.d("TAG", "onInterceptTouchEvent: " + ev.getAction());
        return super.onInterceptTouchEvent(ev);
    }
}
