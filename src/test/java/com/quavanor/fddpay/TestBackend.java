/*
 * Starts a backend stub over a data folder and waits on the Robolectric main looper, for the
 * payment tests. The folder comes from the system property backend.data, or otherwise the
 * test-resources path relative to the working directory. awaitMain drains the main looper's queue
 * and polls a condition until it holds or a wall-clock deadline passes.
 */
package com.quavanor.fddpay;

import java.io.File;
import java.io.IOException;
import java.util.function.BooleanSupplier;

import backend.BackendStub;

import static org.robolectric.Shadows.shadowOf;

/** Test helper: the backend stand-in on the tests' data folder, and a main-looper wait. */
public class TestBackend {
    private final BackendStub server;

    public TestBackend() throws IOException {
        server = BackendStub.start(new File(System.getProperty("backend.data", "src/test/resources/backend")));
    }

    public String url() {
        return server.url();
    }

    public void stop() {
        server.stop();
    }

    /** Runs the main looper until the condition holds; false after the timeout. */
    public static boolean awaitMain(BooleanSupplier condition, long timeoutMs) throws InterruptedException {
        // The deadline is wall time, not looper time, so a condition that never holds costs the
        // full timeout.
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            // idle() runs what is already queued on the main looper, including results that
            // background threads posted back.
            shadowOf(android.os.Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            // Short sleeps let network threads make progress between drains; with 10000 ms that is
            // at most about 500 rounds.
            Thread.sleep(20);
        }
        return false;
    }
}
