package com.multidots.fingerprintauth;

import android.hardware.fingerprint.FingerprintManager;

/**
 * Stand-in for the FingerPrintAuth library's callback (not served by any registry).
 * onAuthFailed error codes: 456 the finger was not recognised, 566 too many tries or another
 * error that ends the scan (a new startAuth is needed).
 */
public interface FingerPrintAuthCallback {

    void onNoFingerPrintHardwareFound();

    void onNoFingerPrintRegistered();

    void onBelowMarshmallow();

    void onAuthSuccess(FingerprintManager.CryptoObject cryptoObject);

    void onAuthFailed(int errorCode, String errorMessage);
}
