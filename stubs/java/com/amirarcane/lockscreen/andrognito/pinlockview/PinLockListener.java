package com.amirarcane.lockscreen.andrognito.pinlockview;

/**
 * Stand-in for the PinLockView library's listener (not served by any registry).
 */
public interface PinLockListener {

    /** The pad holds the full PIN length. */
    void onComplete(String pin);

    /** The last digit was deleted. */
    void onEmpty();

    /** After every added or deleted digit. */
    void onPinChange(int pinLength, String intermediatePin);
}
