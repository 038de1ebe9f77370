/*
 * Decides whether fingerprint unlock can be offered and starts it through BiometricPromptApi28.
 * from makes a new manager bound to the activity on every call. authenticate does not check
 * availability itself, so callers check isBiometricPromptEnable first. Results come back through
 * the callback's five outcomes.
 */
package com.prinonia.biometriclib;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;

/**
 * Fingerprint unlock: tells whether the device can use it and asks for it.
 */
public class BiometricPromptManager {

    public interface OnBiometricIdentifyCallback {
        void onUsePassword();

        void onSucceeded();

        void onFailed();

        void onError(int code, String reason);

        void onCancel();
    }

    private final Activity mActivity;
    private final IBiometricPromptImpl mImpl;

    private BiometricPromptManager(Activity activity) {
        mActivity = activity;
        mImpl = new BiometricPromptApi28();
    }

    public static BiometricPromptManager from(Activity activity) {
        return new BiometricPromptManager(activity);
    }

    /** True when the device has a fingerprint sensor, a fingerprint enrolled and a secure lock. */
    public boolean isBiometricPromptEnable() {
        // Below Android 9 (API 28) fingerprint unlock is reported as unavailable.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return false;
        }
        FingerprintManager fm = mActivity.getSystemService(FingerprintManager.class);
        KeyguardManager km = (KeyguardManager) mActivity.getSystemService(Context.KEYGUARD_SERVICE);
        // All three checks must hold, and a missing system service also counts as unavailable.
        return fm != null && km != null && fm.isHardwareDetected() && fm.hasEnrolledFingerprints()
                && km.isKeyguardSecure();
    }

    public void authenticate(@NonNull OnBiometricIdentifyCallback callback) {
        // A new CancellationSignal is made on each call and is not kept.
        mImpl.authenticate(new CancellationSignal(), callback);
    }
}
