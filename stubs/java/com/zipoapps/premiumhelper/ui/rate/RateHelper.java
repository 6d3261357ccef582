package com.zipoapps.premiumhelper.ui.rate;

/**
 * Stand-in for the Premium Helper SDK's rate helper (not served by any registry).
 * Only the mode enum the app's configuration names; the rate dialog is RateDialog.
 */
public final class RateHelper {

    private RateHelper() {
    }

    public enum RateMode {
        VALIDATE_INTENT
    }
}
