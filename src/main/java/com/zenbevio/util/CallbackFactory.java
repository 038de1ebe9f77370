/*
 * One static map from process id to PayContext, with every access synchronized on the class. put
 * replaces any earlier context for the same pid, and a missing pid reads as null.
 */
package com.zenbevio.util;

import android.util.SparseArray;

import com.zenbevio.model.PayContext;

/**
 * The payment in progress for each calling process: the pay service stores it and the pay pages
 * put their result into it.
 */
public class CallbackFactory {
    private static final SparseArray<PayContext> CONTEXTS = new SparseArray<PayContext>();

    public static synchronized void put(int pid, PayContext context) {
        CONTEXTS.put(pid, context);
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T extends PayContext> T get(int pid) {
        return (T) CONTEXTS.get(pid);
    }

    public static synchronized PayContext getCallback(int pid) {
        return CONTEXTS.get(pid);
    }

    public static synchronized PayContext getPayContext(int pid) {
        return CONTEXTS.get(pid);
    }

    public static synchronized void remove(int pid) {
        CONTEXTS.remove(pid);
    }

    public static synchronized void clear() {
        CONTEXTS.clear();
    }
}
