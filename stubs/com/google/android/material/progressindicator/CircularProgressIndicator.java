/*
 * Stands in for material's CircularProgressIndicator (com.google.android.material:material), whose
 * resources need attributes that Debian's aapt and framework-res lack. An indeterminate circle: a
 * track ring with an indicator arc over it, sized and coloured by the members the app calls.
 */
package com.google.android.material.progressindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class CircularProgressIndicator extends View {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();
    private int indicatorSize;
    private int trackThickness;

    public CircularProgressIndicator(Context context) {
        this(context, null);
    }

    public CircularProgressIndicator(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        indicatorSize = (int) (40 * density);
        trackThickness = (int) (4 * density);
        for (Paint paint : new Paint[] {trackPaint, indicatorPaint}) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(trackThickness);
        }
        trackPaint.setColor(Color.LTGRAY);
        indicatorPaint.setColor(Color.DKGRAY);
    }

    public void setIndicatorSize(int indicatorSize) {
        this.indicatorSize = indicatorSize;
        requestLayout();
    }

    public void setTrackThickness(int trackThickness) {
        this.trackThickness = trackThickness;
        trackPaint.setStrokeWidth(trackThickness);
        indicatorPaint.setStrokeWidth(trackThickness);
        invalidate();
    }

    /** A positive radius rounds the ends of the indicator arc. */
    public void setTrackCornerRadius(int trackCornerRadius) {
        indicatorPaint.setStrokeCap(trackCornerRadius > 0 ? Paint.Cap.ROUND : Paint.Cap.BUTT);
        invalidate();
    }

    public void setTrackColor(int trackColor) {
        trackPaint.setColor(trackColor);
        invalidate();
    }

    public void setIndicatorColor(int... indicatorColors) {
        indicatorPaint.setColor(indicatorColors[0]);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(indicatorSize + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(indicatorSize + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = trackThickness / 2f;
        arcBounds.set(getPaddingLeft() + inset, getPaddingTop() + inset,
                getWidth() - getPaddingRight() - inset, getHeight() - getPaddingBottom() - inset);
        canvas.drawOval(arcBounds, trackPaint);
        canvas.drawArc(arcBounds, -90f, 90f, false, indicatorPaint);
    }
}
