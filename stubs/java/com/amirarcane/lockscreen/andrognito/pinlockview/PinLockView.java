package com.amirarcane.lockscreen.andrognito.pinlockview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the PinLockView library's keypad (not served by any registry).
 * Rows 1-2-3, 4-5-6, 7-8-9 and (empty)-0-delete. Each digit is a clickable TextView whose text is
 * the digit. Digits are added up to the PIN length; the attached IndicatorDots show the count.
 */
public class PinLockView extends LinearLayout {

    private final StringBuilder pin = new StringBuilder();
    private int pinLength = 4;
    private PinLockListener listener;
    private IndicatorDots indicatorDots;

    public PinLockView(Context context) {
        this(context, null);
    }

    public PinLockView(Context context, AttributeSet attrs) {
        // attrs is only handed to LinearLayout and no custom attribute is read. The library takes
        // the PIN length, key text colour and size, button size and delete-button options from the
        // layout's XML attributes. In this stub the PIN length stays 4 until setPinLength is
        // called, and keys are always white on the theme's borderless ripple.
        super(context, attrs);
        setOrientation(VERTICAL);
        String[][] rows = {{"1", "2", "3"}, {"4", "5", "6"}, {"7", "8", "9"}, {null, "0", "<"}};
        for (String[] keys : rows) {
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(HORIZONTAL);
            for (String key : keys) {
                LayoutParams cell = new LayoutParams(0, (int) dp(64), 1f);
                row.addView(key == null ? new View(context) : "<".equals(key) ? deleteKey() : digitKey(key), cell);
            }
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void attachIndicatorDots(IndicatorDots dots) {
        indicatorDots = dots;
        if (dots != null) {
            dots.setPinLength(pinLength);
            dots.updateDot(pin.length());
        }
    }

    public void setPinLockListener(PinLockListener pinLockListener) {
        listener = pinLockListener;
    }

    public int getPinLength() {
        return pinLength;
    }

    public void setPinLength(int length) {
        pinLength = length;
        if (pin.length() > length) {
            pin.setLength(length);
        }
        if (indicatorDots != null) {
            indicatorDots.setPinLength(length);
            indicatorDots.updateDot(pin.length());
        }
    }

    /** Clears the entered digits without calling the listener. */
    public void resetPinLockView() {
        pin.setLength(0);
        if (indicatorDots != null) {
            indicatorDots.updateDot(0);
        }
    }

    private TextView digitKey(String digit) {
        TextView key = new TextView(getContext());
        key.setText(digit);
        key.setTextColor(Color.WHITE);
        key.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
        key.setGravity(Gravity.CENTER);
        key.setBackgroundResource(selectableBackground());
        key.setClickable(true);
        key.setOnClickListener(v -> onDigit(digit));
        return key;
    }

    private ImageButton deleteKey() {
        ImageButton key = new ImageButton(getContext());
        key.setImageResource(android.R.drawable.ic_input_delete);
        key.setColorFilter(Color.WHITE);
        key.setBackgroundResource(selectableBackground());
        key.setContentDescription("Delete");
        key.setOnClickListener(v -> onDelete());
        return key;
    }

    private void onDigit(String digit) {
        if (pin.length() >= pinLength) {
            return;
        }
        pin.append(digit);
        changed();
        if (pin.length() == pinLength && listener != null) {
            listener.onComplete(pin.toString());
        }
    }

    private void onDelete() {
        if (pin.length() == 0) {
            return;
        }
        pin.setLength(pin.length() - 1);
        changed();
        if (pin.length() == 0 && listener != null) {
            listener.onEmpty();
        }
    }

    private void changed() {
        if (indicatorDots != null) {
            indicatorDots.updateDot(pin.length());
        }
        if (listener != null) {
            listener.onPinChange(pin.length(), pin.toString());
        }
    }

    private int selectableBackground() {
        TypedValue value = new TypedValue();
        getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, value, true);
        return value.resourceId;
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
