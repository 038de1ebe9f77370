package com.evrivo.order;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/** Test helper: opens order screens the way the app does (ARouter or toHere) and waits for them. */
public final class OrderScreens {

    private OrderScreens() {
    }

    /** Runs the main looper until the condition holds; false after 10 s. */
    public static boolean await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    /** The activity that the app asked to start last, created and resumed. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T startedActivity() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] next = new Intent[1];
        if (!await(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null)) {
            throw new AssertionError("no activity was started");
        }
        try {
            Class<T> cls = (Class<T>) Class.forName(next[0].getComponent().getClassName());
            return Robolectric.buildActivity(cls, next[0]).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Opens a route as the app's callers do: ARouter path with an order id. */
    public static <T extends Activity> T openRoute(String path, long orderId) throws InterruptedException {
        ARouter.getInstance().build(path).withLong("orderId", orderId).navigation(host());
        return startedActivity();
    }

    /**
     * A plain activity to navigate from. ARouter keeps the context of its first init for the whole
     * JVM, so routes are started from an activity of the running test.
     */
    public static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }
}
