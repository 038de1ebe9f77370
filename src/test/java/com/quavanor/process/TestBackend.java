/*
 * Points the app at a BackendStub serving files from src/test/resources/backend and restores it
 * afterwards, and gives the tests await(), their one way to wait for asynchronous work. start()
 * writes both the stored IP and the base URL, so it must run before a page is built; stop() clears
 * only the base URL.
 */
package com.quavanor.process;

import com.quavanor.mobile.CommonConstant;
import com.quavanor.mobile.app.UserSpManager;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.BackendStub;

import static org.robolectric.Shadows.shadowOf;

/** Test helper: the backend stand-in on the tests' data, with the app's IP setting pointed at it. */
public final class TestBackend {

    private TestBackend() {
    }

    public static BackendStub start() throws IOException {
        // The path is relative, so the tests must run from the module directory for the backend
        // data to be found.
        BackendStub stub = BackendStub.start(new File("src/test/resources/backend"));
        UserSpManager.getInstance(RuntimeEnvironment.getApplication()).setIP(stub.url());
        CommonConstant.getInstance().setUrlDefault(stub.url());
        return stub;
    }

    /** Stops the stand-in and drops the base URL set for it, so later tests read the IP setting again. */
    public static void stop(BackendStub stub) {
        stub.stop();
        CommonConstant.getInstance().setUrlDefault(null);
    }

    /**
     * ARouter keeps the application of its first init for the whole JVM; routes started without a
     * context (ARouter navigation()) go through the running test's application after this.
     */
    public static void routeFromThisApplication() throws ReflectiveOperationException {
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
    }

    /** Runs the main looper, its clock going with the wall clock, until the condition holds; false after 5 s. */
    public static boolean await(BooleanSupplier condition) throws InterruptedException {
        // Five seconds of wall clock; every round that goes on sleeps 20 ms, so there are at most
        // about 250 rounds.
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // Checked after the looper runs, so a condition already met costs one 20 ms idle but
            // no sleep.
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }
}
