package com.multidots.fingerprintauth;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;

import javax.crypto.Cipher;

/**
 * Stand-in for the FingerPrintAuth library's helper (not served by any registry).
 * Runs one fingerprint scan through FingerprintManager (API 23+) without a crypto object.
 */
@SuppressWarnings({"deprecation", "MissingPermission"})
public final class FingerPrintAuthHelper {

    private static final int CANNOT_RECOGNIZE_ERROR = 456;
    private static final int NON_RECOVERABLE_ERROR = 566;

    private final Context context;
    private final FingerPrintAuthCallback callback;
    private CancellationSignal cancellationSignal;

    private FingerPrintAuthHelper(Context context, FingerPrintAuthCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public static FingerPrintAuthHelper getHelper(Context context, FingerPrintAuthCallback callback) {
        return new FingerPrintAuthHelper(context, callback);
    }

    /**
     * Reports missing hardware or enrolment, else starts listening for a finger. The caller holds
     * USE_FINGERPRINT.
     */
    public void startAuth() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            callback.onBelowMarshmallow();
            return;
        }
        FingerprintManager manager = context.getSystemService(FingerprintManager.class);
        if (manager == null || !manager.isHardwareDetected()) {
            callback.onNoFingerPrintHardwareFound();
            return;
        }
        if (!manager.hasEnrolledFingerprints()) {
            callback.onNoFingerPrintRegistered();
            return;
        }
        stopAuth();
        cancellationSignal = new CancellationSignal();
        manager.authenticate(null, cancellationSignal, 0, new FingerprintManager.AuthenticationCallback() {
            @Override
            public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                FingerprintManager.CryptoObject cryptoObject = result.getCryptoObject();
                // The scan ran without crypto: an empty CryptoObject keeps the callback non-null.
                callback.onAuthSuccess(cryptoObject != null
                        ? cryptoObject : new FingerprintManager.CryptoObject((Cipher) null));
            }

            @Override
            public void onAuthenticationFailed() {
                callback.onAuthFailed(CANNOT_RECOGNIZE_ERROR, "Fingerprint not recognised");
            }

            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                // Cancelling is this helper's own stopAuth, not a failure to report.
                if (errorCode == FingerprintManager.FINGERPRINT_ERROR_CANCELED) {
                    return;
                }
                callback.onAuthFailed(NON_RECOVERABLE_ERROR, errString == null ? null : errString.toString());
            }
        }, null);
    }

    /** Stops a running scan. */
    public void stopAuth() {
        if (cancellationSignal != null) {
            cancellationSignal.cancel();
            cancellationSignal = null;
        }
    }
}
