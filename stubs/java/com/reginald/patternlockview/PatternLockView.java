/*
 * Touch events drive the pattern. ACTION_DOWN cancels any pending error clear and starts again,
 * each touch event adds at most one unchosen node whose centre is close enough, and ACTION_UP
 * hands the sequence to the CallBack. With no CallBack the code is 0, so the pattern clears at
 * once. After an error the pattern stays red until the delayed clear, which detaching also drops.
 */
package com.reginald.patternlockview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the PatternLockView library (not served by any registry).
 * A 3x3 grid of nodes with ids 0..8, row by row; node i sits at the centre of cell
 * (column i % 3, row i / 3) of the view split into three equal columns and rows. A touch that
 * goes down and moves over nodes joins them; lifting the finger hands the pattern to the CallBack.
 * Its answer 2 shows the pattern in red for a moment, any other answer clears it at once.
 */
public class PatternLockView extends View {

    private static final int CODE_PASSWORD_ERROR = 2;
    private static final long ERROR_SHOW_MILLIS = 600;

    /** The drawn pattern. */
    public static final class Password {
        /** Node ids in drawing order, e.g. "0367" for top-left, middle-left, bottom-left, bottom-middle. */
        public final String string;

        Password(List<Integer> nodes) {
            StringBuilder builder = new StringBuilder();
            for (int node : nodes) {
                builder.append(node);
            }
            string = builder.toString();
        }
    }

    public interface CallBack {
        /** Returns 1 when the pattern is accepted, 2 when it is wrong. */
        int onFinish(Password password);
    }

    public interface OnNodeTouchListener {
        void onNodeTouched(int nodeId);
    }

    private final List<Integer> selected = new ArrayList<>();
    private final Paint nodePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Runnable clear = this::clearPattern;
    private CallBack callBack;
    private OnNodeTouchListener nodeTouchListener;
    private float fingerX;
    private float fingerY;
    private boolean drawing;
    private boolean error;

    public PatternLockView(Context context) {
        this(context, null);
    }

    public PatternLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        nodePaint.setStrokeWidth(dp(2));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(dp(4));
        linePaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public void setOnNodeTouchListener(OnNodeTouchListener listener) {
        nodeTouchListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        fingerX = event.getX();
        fingerY = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                removeCallbacks(clear);
                clearPattern();
                drawing = true;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                addNodeAt(fingerX, fingerY);
                break;
            case MotionEvent.ACTION_MOVE:
                if (drawing) {
                    addNodeAt(fingerX, fingerY);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (drawing) {
                    addNodeAt(fingerX, fingerY);
                    finish();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                clearPattern();
                break;
            default:
                return false;
        }
        invalidate();
        return true;
    }

    private void finish() {
        drawing = false;
        if (selected.isEmpty()) {
            return;
        }
        int code = callBack != null ? callBack.onFinish(new Password(selected)) : 0;
        if (code == CODE_PASSWORD_ERROR) {
            error = true;
            postDelayed(clear, ERROR_SHOW_MILLIS);
        } else {
            clearPattern();
        }
    }

    private void clearPattern() {
        selected.clear();
        drawing = false;
        error = false;
        invalidate();
    }

    private void addNodeAt(float x, float y) {
        float hitRadius = Math.min(cellWidth(), cellHeight()) * 0.35f;
        for (int node = 0; node < 9; node++) {
            float dx = x - centerX(node);
            float dy = y - centerY(node);
            // Example: in a 300x300 view each cell is 100, so a finger within 35 px of a free
            // node's centre picks it; nodes are tried in id order.
            if (dx * dx + dy * dy <= hitRadius * hitRadius && !selected.contains(node)) {
                selected.add(node);
                if (nodeTouchListener != null) {
                    nodeTouchListener.onNodeTouched(node);
                }
                return;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) dp(280);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int color = error ? Color.RED : Color.WHITE;
        linePaint.setColor(color);
        for (int i = 1; i < selected.size(); i++) {
            int from = selected.get(i - 1);
            int to = selected.get(i);
            canvas.drawLine(centerX(from), centerY(from), centerX(to), centerY(to), linePaint);
        }
        if (drawing && !selected.isEmpty()) {
            int last = selected.get(selected.size() - 1);
            canvas.drawLine(centerX(last), centerY(last), fingerX, fingerY, linePaint);
        }
        float radius = Math.min(cellWidth(), cellHeight()) * 0.15f;
        for (int node = 0; node < 9; node++) {
            boolean on = selected.contains(node);
            nodePaint.setColor(on ? color : Color.WHITE);
            nodePaint.setStyle(on ? Paint.Style.FILL : Paint.Style.STROKE);
            canvas.drawCircle(centerX(node), centerY(node), radius, nodePaint);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(clear);
        super.onDetachedFromWindow();
    }

    private float cellWidth() {
        return getWidth() / 3f;
    }

    private float cellHeight() {
        return getHeight() / 3f;
    }

    private float centerX(int node) {
        return (node % 3 + 0.5f) * cellWidth();
    }

    private float centerY(int node) {
        return (node / 3 + 0.5f) * cellHeight();
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
