/*
 * Opens order screens the way the app does and drives Robolectric until they are ready. host()
 * points ARouter's static context and the base URL at the running test, and returns a plain
 * activity to navigate from. openRoute navigates from it, and startedActivity builds the next
 * recorded start intent. Every waiting helper is built on await, which idles the main looper and
 * polls a condition for up to 10 s. Intents are consumed as they are read, so each start is
 * handled once.
 */
package com.evrivo.order;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;

import com.quavanor.mobile.CommonConstant;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import host.Finger;
import host.Host;

/** Test helper: opens order screens the way the app does (ARouter or toHere) and waits for them. */
public final class OrderScreens {

    private OrderScreens() {
    }

    /** Runs the main looper until the condition holds; false after 10 s. */
    public static boolean await(BooleanSupplier condition) throws InterruptedException {
        // The deadline is 10000 ms of wall-clock time from the first call.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            // Idling runs the tasks posted to the main looper, such as network callbacks, before
            // the condition is checked.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            // The short sleep gives other threads time to finish work that posts back to the main
            // looper.
            Thread.sleep(20);
        }
        return false;
    }

    /** The activity that the app asked to start last, created and resumed. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T startedActivity() throws InterruptedException {
        Intent next = nextIntent();
        try {
            // The class comes from the intent's component, so T must match what the caller assigns
            // to, or the cast fails at the call site.
            Class<T> cls = (Class<T>) Class.forName(next.getComponent().getClassName());
            // setup() creates, starts and resumes the activity with the recorded intent as its
            // start intent.
            return Robolectric.buildActivity(cls, next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The intent of the activity that the app asked to start last. */
    public static Intent nextIntent() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so a start is seen once; the array
        // carries it out of the lambda.
        if (!await(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null)) {
            throw new AssertionError("no activity was started");
        }
        return next[0];
    }

    /** Opens a route as the app's callers do: ARouter path with an order id. */
    public static <T extends Activity> T openRoute(String path, long orderId) throws InterruptedException {
        // Every order detail route takes its id under the orderId extra.
        ARouter.getInstance().build(path).withLong("orderId", orderId).navigation(host());
        return startedActivity();
    }

    /** The fragment of the given class that the activity shows, once its view is made. */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> cls) throws InterruptedException {
        Fragment[] found = new Fragment[1];
        // The wait's result is not checked, so if no matching fragment gets a view in 10 s this
        // returns null; among several matches the last one is kept.
        await(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (cls.isInstance(f) && f.getView() != null) {
                    found[0] = f;
                }
            }
            return found[0] != null;
        });
        return (T) found[0];
    }

    /** Waits for the confirm dialog under the tag and presses its confirm button. */
    public static void confirm(FragmentActivity activity, String tag) throws InterruptedException {
        Fragment[] dialog = new Fragment[1];
        // The dialog counts as ready only once its view exists, since the confirm button lives in
        // that view.
        if (!await(() -> (dialog[0] = activity.getSupportFragmentManager().findFragmentByTag(tag)) != null
                && dialog[0].getView() != null)) {
            throw new AssertionError("no dialog " + tag);
        }
        // The button id is the shared library's btnSubmit, the same one tests tap directly on
        // confirm dialogs.
        Finger.tap(dialog[0].requireView().findViewById(com.quavanor.mobile.R.id.btnSubmit));
    }

    /** Taps the row at an adapter position of the first list under root, once the list holds it. */
    public static void clickRow(View root, int position) throws InterruptedException {
        RecyclerView list = find(root, RecyclerView.class);
        // If the rows never arrive, the wait simply ends and row() raises the failure.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        Finger.tap(row(list, position));
    }

    /** The row at an adapter position, scrolled on screen as a user would; fails if the list shows no such row. */
    public static View row(RecyclerView list, int position) {
        Finger.reveal(list);
        // scrollToPosition only takes effect at the next layout, so the list is revealed again
        // before the holder is looked up.
        list.scrollToPosition(position);
        Finger.reveal(list);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        if (row == null) {
            // The list size in the message shows whether the list was laid out at all, for example
            // 0x0.
            throw new AssertionError("the list shows no row " + position + " (" + list.getWidth() + "x" + list.getHeight() + ")");
        }
        return row.itemView;
    }

    /** Taps the tab of that title as a finger does (the finger lets the pager scroll to its page). */
    public static void tab(Activity activity, String title) {
        // The decor view covers the whole window, so tab bars outside the content view are
        // searched too.
        View root = activity.getWindow().getDecorView();
        TextView label = label(root, title);
        if (label == null) {
            throw new AssertionError("no tab " + title);
        }
        Finger.tap(label);
    }

    /** The text view of that text under root, outside the pages of a pager. */
    private static TextView label(View v, String text) {
        // contentEquals compares the text as a CharSequence, so spanned or styled labels match as
        // well.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return (TextView) v;
        }
        // Pager pages are skipped so text inside a page that equals a tab title is not taken for
        // the tab.
        if (v instanceof ViewGroup && !(v instanceof ViewPager)) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = label(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first view of a class under root, depth first. */
    public static <T extends View> T find(View root, Class<T> cls) {
        // The root itself is checked first, then children in index order, recursively; null means
        // none was found.
        if (cls.isInstance(root)) {
            return cls.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), cls);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * A plain activity to navigate from. ARouter keeps the context of its first init for the whole
     * JVM, so routes are started from an activity of the running test.
     */
    public static Activity host() {
        // screens that navigate without a context start from the context of ARouter's first init:
        // point it at the application of the running test
        try {
            // The field is static, so it is set with a null target after being made accessible.
            java.lang.reflect.Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
            context.setAccessible(true);
            context.set(null, RuntimeEnvironment.getApplication());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // the base URL is kept for the whole run, and tests of other parts point it at servers of their own
        CommonConstant.getInstance().setUrlDefault(Host.backend().url());
        // A bare Activity is built and resumed only to serve as the context that navigation starts
        // from.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }
}
