/*
 * Declares the single authenticate call an implementation provides, taking an optional
 * cancellation signal and a required result callback.
 */
package com.prinonia.biometriclib;

import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * One way of asking for the user's fingerprint.
 */
public interface IBiometricPromptImpl {

    void authenticate(@Nullable CancellationSignal cancel, @NonNull BiometricPromptManager.OnBiometricIdentifyCallback callback);
}
