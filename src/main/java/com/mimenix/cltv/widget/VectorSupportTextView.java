package com.mimenix.cltv.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view whose compound drawables may be vector drawables on every API level.
 */
public class VectorSupportTextView extends AppCompatTextView {

    public VectorSupportTextView(Context context) {
        super(context);
    }

    public VectorSupportTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VectorSupportTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Sets the drawables around the text from resource ids; 0 leaves that side empty.
     */
    public void drawableCompat(int left, int top, int right, int bottom) {
        setCompoundDrawablesWithIntrinsicBounds(load(left), load(top), load(right), load(bottom));
    }

    private Drawable load(int resId) {
        return resId == 0 ? null : AppCompatResources.getDrawable(getContext(), resId);
    }
}
