/*
 * Provides the IBiometricPromptImpl authenticate entry point; as written, the call returns at once
 * without touching the cancellation signal or the callback.
 */
package com.prinonia.biometriclib;

import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class BiometricPromptApi28 implements IBiometricPromptImpl {

    @Override
    public void authenticate(@Nullable CancellationSignal cancel, @NonNull BiometricPromptManager.OnBiometricIdentifyCallback callback) {

    }

}
