/*
 * Polling helpers for Robolectric tests. until() moves the main looper's clock on in 100 ms steps
 * and rechecks a condition for up to 8 s; text() builds on it to wait for served answers to show.
 * shown() flattens a screen's texts and list sizes into one string for assertion messages.
 * routerUsesThisApplication() sets ARouter's static context to the current test's Application.
 */
package com.evrivo.project;

import android.app.Activity;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** Test helper: waits for the app's answers to backend calls and finds what a screen shows. */
final class Await {

    private Await() {
    }

    /**
     * On timeout this returns false instead of throwing, so callers wrap it in assertTrue or check
     * the result themselves.
     */
    static boolean until(BooleanSupplier condition) throws InterruptedException {
        // The deadline uses the wall clock, not the looper's, so the wait ends after 8 s of real
        // time however far the app's clock has run.
        long end = System.currentTimeMillis() + 8000;
        while (System.currentTimeMillis() < end) {
            // The app's clock moves too, so delayed posts (a reload after a spinner) come due.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // The condition is checked only after each idle, so even one that is already true
            // costs one 100 ms advance.
            if (condition.getAsBoolean()) {
                return true;
            }
            // The short real pause gives background threads, such as those making backend calls,
            // time to answer.
            Thread.sleep(20);
        }
        return false;
    }

    /** The first shown view whose text is the given one, after waiting for it; null if none. */
    static View text(Activity activity, String text) throws InterruptedException {
        ArrayList<View> found = new ArrayList<>();
        until(() -> {
            // The list is cleared each round so views found in an earlier pass do not linger.
            found.clear();
            // Android's text search matches a TextView whose text contains the given one, ignoring
            // case, so a longer label counts as well.
            activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            return !found.isEmpty();
        });
        // On timeout the list is empty and null is returned; the tests turn that into a failure
        // with assertNotNull.
        return found.isEmpty() ? null : found.get(0);
    }

    /**
     * ARouter keeps the Application of the first test that started it (a run has only one), and
     * navigation without a context starts activities through it: hand it this test's.
     */
    static void routerUsesThisApplication() throws ReflectiveOperationException {
        // mContext is a static field, so set() below is given a null target.
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
    }

    /** The texts the screen shows, for a failure's message. */
    static String shown(Activity activity) {
        StringBuilder texts = new StringBuilder();
        // The walk goes depth-first from the decor view, so the texts come out in layout order.
        collect(activity.getWindow().getDecorView(), texts);
        return texts.toString();
    }

    private static void collect(View view, StringBuilder texts) {
        if (view instanceof android.widget.TextView && ((android.widget.TextView) view).getText().length() > 0) {
            texts.append('[').append(((android.widget.TextView) view).getText()).append(']');
        }
        if (view instanceof androidx.recyclerview.widget.RecyclerView
                && ((androidx.recyclerview.widget.RecyclerView) view).getAdapter() != null) {
            // A list is summed up instead of its rows, for example "[list of 3, 0 high, hidden]".
            // This tells an empty answer apart from a list that was never laid out or shown.
            texts.append("[list of ").append(((androidx.recyclerview.widget.RecyclerView) view).getAdapter().getItemCount())
                    .append(", ").append(view.getHeight()).append(" high").append(view.isShown() ? "" : ", hidden").append(']');
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
