package com.amirarcane.lockscreen.andrognito.pinlockview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Stand-in for the PinLockView library's indicator dots (not served by any registry).
 * A row of one dot per PIN digit, filled up to the number of digits entered. Indicator type 2
 * grows each newly filled dot in; other types fill it at once.
 */
public class IndicatorDots extends View {

    private static final int TYPE_FILL_WITH_ANIMATION = 2;

    private final Paint outline = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dotRadius;
    private final float spacing;

    private int indicatorType;
    private int pinLength = 4;
    private int filled;
    /** 0..1 size of the newest filled dot while it grows in. */
    private float growth = 1f;

    public IndicatorDots(Context context) {
        this(context, null);
    }

    public IndicatorDots(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Dot radius, spacing and white colours are fixed here, and attrs only reaches View. The
        // library reads dot size, spacing, dot drawables and indicator type from the layout's XML
        // attributes, so such values set in a layout have no effect in this stub; the indicator
        // type only changes through setIndicatorType.
        dotRadius = dp(7);
        spacing = dp(12);
        outline.setStyle(Paint.Style.STROKE);
        outline.setStrokeWidth(dp(1.5f));
        outline.setColor(Color.WHITE);
        fill.setColor(Color.WHITE);
    }

    public void setIndicatorType(int type) {
        indicatorType = type;
    }

    void setPinLength(int length) {
        pinLength = length;
        filled = Math.min(filled, length);
        requestLayout();
        invalidate();
    }

    /** Shows count filled dots. */
    void updateDot(int count) {
        boolean added = count > filled;
        filled = count;
        if (added && indicatorType == TYPE_FILL_WITH_ANIMATION) {
            ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(150);
            animator.addUpdateListener(a -> {
                growth = (float) a.getAnimatedValue();
                invalidate();
            });
            animator.start();
        } else {
            growth = 1f;
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (pinLength * 2 * dotRadius + Math.max(0, pinLength - 1) * spacing
                + 2 * outline.getStrokeWidth()) + getPaddingLeft() + getPaddingRight();
        int height = (int) (2 * dotRadius + 2 * outline.getStrokeWidth())
                + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float rowWidth = pinLength * 2 * dotRadius + Math.max(0, pinLength - 1) * spacing;
        float x = (getWidth() - rowWidth) / 2f + dotRadius;
        float y = getHeight() / 2f;
        for (int i = 0; i < pinLength; i++) {
            canvas.drawCircle(x, y, dotRadius, outline);
            if (i < filled) {
                float radius = i == filled - 1 ? dotRadius * growth : dotRadius;
                canvas.drawCircle(x, y, radius, fill);
            }
            x += 2 * dotRadius + spacing;
        }
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
