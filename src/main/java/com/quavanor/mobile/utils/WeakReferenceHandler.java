/*
 * Subclasses implement the two-argument handleMessage. The framework's one-argument override
 * resolves the weak reference and forwards only while the owner is still reachable, so queued
 * messages do not pin the owner.
 */
package com.quavanor.mobile.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * A main-thread Handler that holds its owner weakly and drops messages once the owner is gone.
 */
public abstract class WeakReferenceHandler<T> extends Handler {

    private final WeakReference<T> mReference;

    public WeakReferenceHandler(T reference) {
        // Bound to the main looper, so messages are always handled on the UI thread, whichever
        // thread builds the handler.
        super(Looper.getMainLooper());
        mReference = new WeakReference<>(reference);
    }

    @Override
    public void handleMessage(Message msg) {
        // Read once into a local, so the owner cannot be cleared between the null check and the
        // call.
        T reference = mReference.get();
        if (reference != null) {
            handleMessage(reference, msg);
        }
    }

    protected abstract void handleMessage(T reference, Message msg);
}
