// Working replacement for the HoloCircleSeekBar library: a circular seek bar drawn from start to end angle, styled by the attrs of com.example.jesus.lib.R.
package com.jesusm.holocircleseekbar.lib;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.example.jesus.lib.R;

/**
 * Unlike the library's seek bar, this view has no touch handling, change listener or value getter,
 * so the pointer moves only through setValue and a drag by the user does nothing.
 */
public class HoloCircleSeekBar extends View {

    private final Paint wheelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint activePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint haloPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF wheelRect = new RectF();
    private final float startAngle;
    private final float sweepAngle;
    private final float pointerSize;
    private final boolean showText;
    private int max;
    private float value;

    public HoloCircleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HoloCircleSeekBar);
        max = a.getInteger(R.styleable.HoloCircleSeekBar_max, 100);
        value = a.getInteger(R.styleable.HoloCircleSeekBar_init_position, 0);
        startAngle = a.getInteger(R.styleable.HoloCircleSeekBar_start_angle, 270);
        int endAngle = a.getInteger(R.styleable.HoloCircleSeekBar_end_angle, 270);
        float sweep = (endAngle - startAngle + 360) % 360;
        sweepAngle = sweep == 0 ? 360 : sweep;
        float wheelSize = a.getDimension(R.styleable.HoloCircleSeekBar_wheel_size, 4 * density);
        pointerSize = a.getDimension(R.styleable.HoloCircleSeekBar_pointer_size, 6 * density);
        showText = a.getBoolean(R.styleable.HoloCircleSeekBar_show_text, false);
        wheelPaint.setColor(a.getColor(R.styleable.HoloCircleSeekBar_wheel_unactive_color, Color.DKGRAY));
        activePaint.setColor(a.getColor(R.styleable.HoloCircleSeekBar_wheel_active_color, Color.WHITE));
        pointerPaint.setColor(a.getColor(R.styleable.HoloCircleSeekBar_pointer_color, Color.WHITE));
        haloPaint.setColor(a.getColor(R.styleable.HoloCircleSeekBar_pointer_halo_color, Color.argb(80, 255, 255, 255)));
        textPaint.setColor(a.getColor(R.styleable.HoloCircleSeekBar_text_color, Color.WHITE));
        textPaint.setTextSize(a.getDimension(R.styleable.HoloCircleSeekBar_text_size, 14 * density));
        a.recycle();
        for (Paint paint : new Paint[]{wheelPaint, activePaint}) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(wheelSize);
        }
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public void setValue(float value) {
        this.value = Math.max(0, Math.min(value, max));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = pointerSize * 1.5f;
        wheelRect.set(getPaddingLeft() + inset, getPaddingTop() + inset,
                getWidth() - getPaddingRight() - inset, getHeight() - getPaddingBottom() - inset);
        float activeSweep = max > 0 ? sweepAngle * value / max : 0;
        canvas.drawArc(wheelRect, startAngle, sweepAngle, false, wheelPaint);
        canvas.drawArc(wheelRect, startAngle, activeSweep, false, activePaint);
        double angle = Math.toRadians(startAngle + activeSweep);
        float x = (float) (wheelRect.centerX() + wheelRect.width() / 2 * Math.cos(angle));
        float y = (float) (wheelRect.centerY() + wheelRect.height() / 2 * Math.sin(angle));
        canvas.drawCircle(x, y, pointerSize * 1.5f, haloPaint);
        canvas.drawCircle(x, y, pointerSize, pointerPaint);
        if (showText) {
            canvas.drawText(String.valueOf((int) value), wheelRect.centerX(),
                    wheelRect.centerY() - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        }
    }
}
