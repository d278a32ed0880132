/*
 * Glide bitmap transformation that redraws an image onto a bitmap of the same size, painting the
 * source through a clamped BitmapShader so that only the drawn shape shows the image. The shape is
 * chosen once at construction by a CornerType; each draw helper builds it from rounded rectangles
 * plus plain rectangles laid over the corners meant to stay square. Every shape sits inside an
 * inset of mMargin on all sides, with corners of mRadius and mDiameter cached as twice that. The
 * BORDER type also strokes an outline in a parsed colour.
 */
package com.mimenix.cltv.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import java.security.MessageDigest;

public class RoundedCornersTransformation implements Transformation<Bitmap> {
    private int mRadius;
    /**
     * Always radius * 2, the side of the square that bounds one rounded corner.
     */
    private int mDiameter;
    /**
     * Inset on all four sides: the shape spans from margin to width - margin across and from
     * margin to height - margin down.
     */
    private int mMargin;

    /**
     * Colour string for the BORDER outline, passed to Color.parseColor; null means black.
     */
    private String mColor;

    /**
     * Stroke width of the BORDER outline; only the BORDER draw path reads it.
     */
    private int mBorder = 1;

    /**
     * Pool that supplies the output bitmap and gets it back through the returned BitmapResource.
     */
    private BitmapPool mBitmapPool;

    private CornerType mCornerType;

    /**
     * Without a corner type this constructor defaults to TOP_LEFT_RIGHT, which drawRoundRect draws
     * the same as TOP.
     */
    public RoundedCornersTransformation(Context context, int radius, int margin) {
        this(context, radius, margin, CornerType.TOP_LEFT_RIGHT);
    }

    /**
     * Sets the type to BORDER, then stores the colour and stroke width after the delegated
     * constructor has run.
     */
    public RoundedCornersTransformation(Context context, int radius, int margin, String mColor, int mBorder) {
        this(context, radius, margin, CornerType.BORDER);
        this.mColor = mColor;
        this.mBorder = mBorder;
    }

    /**
     * Without a corner type the pool constructor defaults to ALL, rounding every corner.
     */
    public RoundedCornersTransformation(BitmapPool pool, int radius, int margin) {
        this(pool, radius, margin, CornerType.ALL);
    }

    public RoundedCornersTransformation(Context context, int radius, int margin, CornerType cornerType) {
        // Takes the bitmap pool from the app's Glide instance.
        this(Glide.get(context).getBitmapPool(), radius, margin, cornerType);
    }

    /**
     * Every constructor ends here; mDiameter is worked out once so the draw helpers can reuse it.
     */
    public RoundedCornersTransformation(BitmapPool pool, int radius, int margin, CornerType cornerType) {
        mBitmapPool = pool;
        mRadius = radius;
        mDiameter = radius * 2;
        mMargin = margin;
        mCornerType = cornerType;
    }

    /**
     * The output keeps the source's own width and height; outWidth and outHeight are not read. A
     * pooled ARGB_8888 bitmap of that size is reused when the pool returns one, otherwise a new
     * one is created.
     */
    @Override
    public Resource<Bitmap> transform(Context context, Resource<Bitmap> resource, int outWidth, int outHeight) {
        Bitmap source = resource.get();
        int width = source.getWidth();
        int height = source.getHeight();
        Bitmap bitmap = this.mBitmapPool.get(width, height, Bitmap.Config.ARGB_8888);
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // CLAMP on both axes maps source pixels to the same canvas coordinates, so any shape drawn
        // with this paint shows the matching part of the image.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        this.drawRoundRect(canvas, paint, (float)width, (float)height);
        // Wrapping the bitmap with the pool lets Glide hand it back to the pool when the resource
        // is released.
        return BitmapResource.obtain(bitmap, this.mBitmapPool);
    }

    /**
     * right and bottom are the inner edges after the margin: width 100, height 60 and margin 2
     * give a box from (2, 2) to (98, 58).
     */
    private void drawRoundRect(Canvas canvas, Paint paint, float width, float height) {
        float right = width - mMargin;
        float bottom = height - mMargin;
        // TOP_LEFT_RIGHT and TOP go to the same helper.
        switch (mCornerType) {
            case ALL:
                canvas.drawRoundRect(new RectF(mMargin, mMargin, right, bottom), mRadius,
                        mRadius, paint);
                break;
            case TOP_LEFT_RIGHT:
                drawTopRoundRect(canvas, paint, right, bottom);
                break;
            case TOP_LEFT:
                drawTopLeftRoundRect(canvas, paint, right, bottom);
                break;
            case TOP_RIGHT:
                drawTopRightRoundRect(canvas, paint, right, bottom);
                break;
            case BOTTOM_LEFT:
                drawBottomLeftRoundRect(canvas, paint, right, bottom);
                break;
            case BOTTOM_RIGHT:
                drawBottomRightRoundRect(canvas, paint, right, bottom);
                break;
            case TOP:
                drawTopRoundRect(canvas, paint, right, bottom);
                break;
            case BOTTOM:
                drawBottomRoundRect(canvas, paint, right, bottom);
                break;
            case LEFT:
                drawLeftRoundRect(canvas, paint, right, bottom);
                break;
            case RIGHT:
                drawRightRoundRect(canvas, paint, right, bottom);
                break;
            case OTHER_TOP_LEFT:
                drawOtherTopLeftRoundRect(canvas, paint, right, bottom);
                break;
            case OTHER_TOP_RIGHT:
                drawOtherTopRightRoundRect(canvas, paint, right, bottom);
                break;
            case OTHER_BOTTOM_LEFT:
                drawOtherBottomLeftRoundRect(canvas, paint, right, bottom);
                break;
            case OTHER_BOTTOM_RIGHT:
                drawOtherBottomRightRoundRect(canvas, paint, right, bottom);
                break;
            case DIAGONAL_FROM_TOP_LEFT:
                drawDiagonalFromTopLeftRoundRect(canvas, paint, right, bottom);
                break;
            case DIAGONAL_FROM_TOP_RIGHT:
                drawDiagonalFromTopRightRoundRect(canvas, paint, right, bottom);
                break;
            case BORDER:
                drawBorder(canvas, paint, right, bottom);
                break;
            default:
                canvas.drawRoundRect(new RectF(mMargin, mMargin, right, bottom), mRadius, mRadius, paint);
                break;
        }
    }

    private void drawTopLeftRight(Canvas canvas, Paint paint, float right, float bottom) {
        RectF rect = new RectF(mMargin, mMargin, mMargin + mDiameter, mMargin + mDiameter);
        canvas.drawRoundRect(rect, mRadius, mRadius, paint);

        rect = new RectF(mMargin, mMargin + mRadius, mMargin + mRadius, bottom);
        canvas.drawRect(rect, paint);

        rect = new RectF(right - mRadius, mMargin + mRadius, right, bottom);
        canvas.drawRect(rect, paint);
    }

    /**
     * Rounds only the top-left corner: a rounded square of side mDiameter sits in that corner, a
     * strip mRadius wide fills the left edge below the curve, and a rectangle from mMargin +
     * mRadius to the right edge covers the rest, squaring the other three corners.
     */
    private void drawTopLeftRoundRect(Canvas canvas, Paint paint, float right, float bottom) {
        RectF rect = new RectF(mMargin, mMargin, mMargin + mDiameter, mMargin + mDiameter);
        canvas.drawRoundRect(rect, mRadius, mRadius, paint);

        rect = new RectF(mMargin, mMargin + mRadius, mMargin + mRadius, bottom);
        canvas.drawRect(rect, paint);

        rect = new RectF(mMargin + mRadius, mMargin, right, bottom);
        canvas.drawRect(rect, paint);
    }

    /**
     * Mirror of the top-left case: the rounded square sits at the top right, one rectangle covers
     * everything left of right - mRadius, and a strip fills the right edge below the curve.
     */
    private void drawTopRightRoundRect(Canvas canvas, Paint paint, float right, float bottom) {
        RectF rect = new RectF(right - mDiameter, mMargin, right, mMargin + mDiameter);
        canvas.drawRoundRect(rect, mRadius, mRadius, paint);

        rect = new RectF(mMargin, mMargin, right - mRadius, bottom);
        canvas.drawRect(rect, paint);

        rect = new RectF(right - mRadius, mMargin + mRadius, right, bottom);
        canvas.drawRect(rect, paint);
    }

    /**
     * Rounds only the bottom-left corner: the rounded square sits at the bottom left, a rectangle
     * above it fills the left edge down to bottom - mRadius, and a plain rectangle from mMargin +
     * mRadius rightward covers the rest.
     */
    private void drawBottomLeftRoundRect(Canvas canvas, Paint paint, float right, float bottom) {
        RectF rect = new RectF(mMargin, bottom - mDiameter, mMargin + mDiameter, bottom);
        canvas.drawRoundRect(rect, mRadius, mRadius, paint);

        rect = new RectF(mMargin, mMargin, mMargin + mDiameter, bottom - mRadius);
        canvas.drawRect(rect, paint);

        rect = new RectF(mMargin + mRadius, mMargin, right, bottom);
        canvas.drawRect(rect, paint);
    }

    /**
     * Rounds only the bottom-right corner, with one rectangle left of right - mRadius and a strip
     * on the right edge above the curve.
     */
    private void drawBottomRightRoundRect(Canvas canvas, Paint paint, float right, float bottom) {
        RectF rect = new RectF(right - mDiameter, bottom - mDiameter, right, bottom);
        canvas.drawRoundRect(rect, mRadius, mRadius, paint);

        rect = new RectF(mMargin, mMargin, right - mRadius, bottom);
        canvas.drawRect(rect, paint);

        rect = new RectF(right - mRadius, mMargin, right, bottom - mRadius);
        canvas.drawRect(rect, paint);
    }

    /**
     * Draws a full-width rounded strip mDiameter tall at the top, then a plain rectangle from its
     * vertical middle to the bottom that hides the strip's lower rounded corners. With margin 2,
     * radius 10 and box (2, 2) to (98, 58), the strip is (2, 2) to (98, 22) and the rectangle is
     * (2, 12) to (98, 58).
     */
    private void drawTopRoundRect(Canvas canvas, Paint paint, float right, float bottom) {
        RectF rect = new RectF(mMargin, mMargin, right, mMargin + mDiameter);
        canvas.drawRoundRect(rect, mRadius, mRadius, paint);

        canvas.drawRect(new RectF(mMargin, mMargin + mRadius, right, bottom), paint);
    }

    /**
     * Same idea upside down: the rounded strip lies along the bottom and the rectangle covers from
     * the top down to bottom - mRadius.
     */
    private void drawBottomRoundRect(Canvas canvas, Paint paint, float right, float bottom) {
        RectF rect = new RectF(mMargin, bottom - mDiameter, right, bottom);
        canvas.drawRoundRect(rect, mRadius, mRadius, paint);

        canvas.drawRect(new RectF(mMargin, mMargin, right, bottom - mRadius), paint);
    }

    /**
     * A rounded strip mDiameter wide runs down the left edge; the rectangle from its horizontal
     * middle to the right edge squares its right-hand corners.
     */
    private void drawLeftRoundRect(Canvas canvas, Paint paint, float right, float bottom) {
        RectF rect = new RectF(mMargin, mMargin, mMargin + mDiameter, bottom);
        canvas.drawRoundRect(rect, mRadius, mRadius, paint);

        canvas.drawRect(new RectF(mMargin + mRadius, mMargin, right, bottom), paint);
    }

    /**
     * Mirror of the left case, with the rounded strip on the right edge.
     */
    private void drawRightRoundRect(Canvas canvas, Paint paint, float right, float bottom) {
        RectF rect = new RectF(right - mDiameter, mMargin, right, bottom);
        canvas.drawRoundRect(rect, mRadius, mRadius, paint);

        canvas.drawRect(new RectF(mMargin, mMargin, right - mRadius, bottom), paint);
    }

    /**
     * Leaves only the top-left corner square: rounded strips along the bottom and down the right
     * edge round the other three corners, and a rectangle ending mRadius short of the right and
     * bottom fills the middle and the top-left corner.
     */
    private void drawOtherTopLeftRoundRect(Canvas canvas, Paint paint, float right, float bottom) {
        RectF rect = new RectF(mMargin, bottom - mDiameter, right, bottom);
        canvas.drawRoundRect(rect, mRadius, mRadius, paint);

        rect = new RectF(right - mDiameter, mMargin, right, bottom);
        canvas.drawRoundRect(rect, mRadius, mRadius, paint);

        rect = new RectF(mMargin, mMargin, right - mRadius, bottom - mRadius);
        canvas.drawRect(rect, paint);

    }

    /**
     * Leaves only the top-right corner square: rounded strips down the left edge and along the
     * bottom, plus a rectangle from mMargin + mRadius that reaches the top-right corner.
     */
    private void drawOtherTopRightRoundRect(Canvas canvas, Paint paint, float right, float bottom) {
        RectF rect = new RectF(mMargin, mMargin, mMargin + mDiameter, bottom);
        canvas.drawRoundRect(rect, mRadius, mRadius, paint);

        rect = new RectF(mMargin, bottom - mDiameter, right, bottom);
        canvas.drawRoundRect(rect, mRadius, mRadius, paint);

        rect = new RectF(mMargin + mRadius, mMargin, right, bottom - mRadius);
        canvas.drawRect(rect, paint);
    }

    /**
     * Leaves only the bottom-left corner square, using rounded strips along the top and down the
     * right edge.
     */
    private void drawOtherBottomLeftRoundRect(Canvas canvas, Paint paint, float right, float bottom) {
        RectF rect = new RectF(mMargin, mMargin, right, mMargin + mDiameter);
        canvas.drawRoundRect(rect, mRadius, mRadius, paint);

        rect = new RectF(right - mDiameter, mMargin, right, bottom);
        canvas.drawRoundRect(rect, mRadius, mRadius, paint);

        rect = new RectF(mMargin, mMargin + mRadius, right - mRadius, bottom);
        canvas.drawRect(rect, paint);
    }

    /**
     * Leaves only the bottom-right corner square, using rounded strips along the top and down the
     * left edge.
     */
    private void drawOtherBottomRightRoundRect(Canvas canvas, Paint paint, float right, float bottom) {
        RectF rect = new RectF(mMargin, mMargin, right, mMargin + mDiameter);
        canvas.drawRoundRect(rect, mRadius, mRadius, paint);

        rect = new RectF(mMargin, mMargin, mMargin + mDiameter, bottom);
        canvas.drawRoundRect(rect, mRadius, mRadius, paint);

        rect = new RectF(mMargin + mRadius, mMargin + mRadius, right, bottom);
        canvas.drawRect(rect, paint);
    }

    /**
     * Rounds the top-left and bottom-right corners with rounded squares; two overlapping
     * rectangles fill the rest and keep the top-right and bottom-left corners square.
     */
    private void drawDiagonalFromTopLeftRoundRect(Canvas canvas, Paint paint, float right, float bottom) {
        RectF rect = new RectF(mMargin, mMargin, mMargin + mDiameter, mMargin + mDiameter);
        canvas.drawRoundRect(rect, mRadius, mRadius, paint);

        rect = new RectF(right - mDiameter, bottom - mDiameter, right, bottom);
        canvas.drawRoundRect(rect, mRadius, mRadius, paint);

        rect = new RectF(mMargin, mMargin + mRadius, right - mDiameter, bottom);
        canvas.drawRect(rect, paint);

        rect = new RectF(mMargin + mDiameter, mMargin, right, bottom - mRadius);
        canvas.drawRect(rect, paint);
    }

    /**
     * Rounds the top-right and bottom-left corners; the rectangle anchored at the top left and the
     * one reaching the bottom right square the other two corners.
     */
    private void drawDiagonalFromTopRightRoundRect(Canvas canvas, Paint paint, float right, float bottom) {
        RectF rect = new RectF(right - mDiameter, mMargin, right, mMargin + mDiameter);
        canvas.drawRoundRect(rect, mRadius, mRadius, paint);

        rect = new RectF(mMargin, bottom - mDiameter, mMargin + mDiameter, bottom);
        canvas.drawRoundRect(rect, mRadius, mRadius, paint);

        rect = new RectF(mMargin, mMargin, right - mRadius, bottom - mRadius);
        canvas.drawRect(rect, paint);

        rect = new RectF(mMargin + mRadius, mMargin + mRadius, right, bottom);
        canvas.drawRect(rect, paint);
    }

    /**
     * Fills the whole rounded box with the image, then strokes the same rounded outline on top
     * with a separate paint. The stroke is centred on the box edge, so half its width lies outside
     * the filled shape. Color.parseColor throws IllegalArgumentException for a string it cannot
     * parse.
     */
    private void drawBorder(Canvas canvas, Paint paint, float right, float bottom) {
        Paint borderPaint = new Paint();
        borderPaint.setStyle(Paint.Style.STROKE);
        if (mColor != null) {
            borderPaint.setColor(Color.parseColor(mColor));
        } else {
            borderPaint.setColor(Color.BLACK);
        }

        borderPaint.setStrokeWidth(mBorder);

        RectF rect = new RectF(mMargin, mMargin, right, bottom);
        canvas.drawRoundRect(rect, mRadius, mRadius, paint);

        canvas.drawRoundRect(new RectF(mMargin, mMargin, right, bottom), mRadius, mRadius, borderPaint);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest md) {
    }

    /**
     * Describes the transformation by radius, margin, diameter and corner type, so instances with
     * equal values give equal strings; border colour and width are not part of it.
     */
    public String getId() {
        return "RoundedTransformation(radius=" + this.mRadius + ", margin=" + this.mMargin + ", diameter=" + this.mDiameter + ", cornerType=" + this.mCornerType.name() + ")";
    }

    /**
     * Shape choices read by drawRoundRect; the OTHER_ types keep the named corner square and round
     * the other three.
     */
    public enum CornerType {
        ALL,
        TOP_LEFT,
        TOP_RIGHT,
        BOTTOM_LEFT,
        BOTTOM_RIGHT,
        TOP,
        BOTTOM,
        LEFT,
        RIGHT,
        OTHER_TOP_LEFT,
        OTHER_TOP_RIGHT,
        OTHER_BOTTOM_LEFT,
        OTHER_BOTTOM_RIGHT,
        DIAGONAL_FROM_TOP_LEFT,
        DIAGONAL_FROM_TOP_RIGHT,
        BORDER,
        TOP_LEFT_RIGHT
    }
}
