/*
 * Simulates a finger for Robolectric views. Each gesture first makes its target reachable: reveal
 * lays the view out and scrolls its ancestors, then shown clips its visible rectangle to the
 * window or throws. The gesture then dispatches MotionEvents to the root view with coordinates in
 * that window, and runs the main looper. The class shares two pieces of static state. lastTap
 * keeps two taps further apart than the double-tap timeout. A cached canvas, tied to the current
 * application, is reused for frames. Taps end by running frames, so that scrolls that advance
 * during draw can finish.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * A finger on the screen under Robolectric, for the start command and the tests alike: the view is
 * first brought on screen by its scrolling ancestors (as a swipe would), then touched through its
 * window at the centre of what shows of it. A view that a user cannot see (gone, no size, outside
 * the window) cannot be touched: that fails, so a layout that hides a view fails the tap. The host
 * draws no frames: after a tap the finger lets the screen's frames run (see {@link #frames}).
 */
public final class Finger {

    /**
     * Only static methods; there are no instances.
     */
    private Finger() {
    }

    /** A tap: touch down and up at the view's shown centre, then the screen's frames run until it is still. */
    public static void tap(View v) {
        // The centre is taken before the timing step. It comes from shown, which may lay out and
        // scroll, so it already reflects the view's position after scrolling.
        float[] at = centre(v);
        View window = v.getRootView();
        // a finger's next tap is no double tap: it comes after the double-tap time (a new test's clock starts anew)
        long wait = lastTap + ViewConfiguration.getDoubleTapTimeout() + 1 - SystemClock.uptimeMillis();
        // lastTap <= now skips the wait when lastTap comes from an earlier test whose clock began
        // again lower. Example: lastTap 1000, timeout 300, now 1100 gives wait 201, so the looper
        // idles 201 ms and the next touch lands at 1301.
        if (wait > 0 && lastTap <= SystemClock.uptimeMillis()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(wait));
        }
        long t = SystemClock.uptimeMillis();
        // Down and up share the down time t and are dispatched with no idle between them, so the
        // gesture is a single short press.
        touch(v, MotionEvent.ACTION_DOWN, t, at);
        touch(v, MotionEvent.ACTION_UP, t, at);
        // Stamped after the up event, so the next tap measures its wait from when this finger
        // lifted.
        lastTap = SystemClock.uptimeMillis();
        idle();
        frames(window);
    }

    /**
     * Runs the window as a screen does, a frame (16 ms of the main looper's clock, then a draw) at a
     * time: at least while a list shows the pressed row before it takes the click, then until nothing
     * asks to be drawn again (a pager's or tab strip's scroll steps in draw), a second at most.
     */
    public static void frames(View window) {
        // Each round advances the looper 16 ms and then draws, so work queued in that step shows
        // in the frame. The loop exits only once the pressed-state duration has passed and the
        // window is clean. It gives up after about 1000 ms, which is 63 rounds.
        for (int ms = 0; ms < 1000; ms += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            if (ms >= ViewConfiguration.getPressedStateDuration() && !window.isDirty()) {
                return;
            }
            draw(window);
        }
    }

    /** One frame of the window: drawn if anything in it changed (views step their scrolls in draw). */
    public static void frame(View window) {
        // A clean window is skipped, so calling this on every tick costs nothing while the screen
        // is still.
        if (window.isDirty()) {
            draw(window);
        }
    }

    /** When the last tap's finger lifted. */
    private static long lastTap;

    /** What the frames are drawn on, kept for the test (application) that made it. */
    private static Canvas screen;
    /**
     * The application the canvas was created for. Each test gets a new application, so a change
     * here forces a new canvas.
     */
    private static Object screenOf;

    private static void draw(View window) {
        // A window with no width or height is not drawn, because a bitmap cannot be created with a
        // zero side.
        if (window.getWidth() == 0 || window.getHeight() == 0) {
            return;
        }
        // The canvas is rebuilt when the application changed or the window grew past it. A smaller
        // window reuses the larger canvas.
        if (screen == null || screenOf != RuntimeEnvironment.getApplication()
                || screen.getWidth() < window.getWidth() || screen.getHeight() < window.getHeight()) {
            screen = new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888));
            screenOf = RuntimeEnvironment.getApplication();
        }
        window.draw(screen);
    }

    /** A long press: touch down, held past the long-press time, then up. */
    public static void longPress(View v) {
        float[] at = centre(v);
        long t = SystemClock.uptimeMillis();
        // The finger stays down while the looper idles for the tap timeout plus the long-press
        // timeout plus a 100 ms margin, so the long-press callback has fired before the up event.
        touch(v, MotionEvent.ACTION_DOWN, t, at);
        // a list first waits the tap time, then the long-press time
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getTapTimeout()
                + ViewConfiguration.getLongPressTimeout() + 100));
        touch(v, MotionEvent.ACTION_UP, t, at);
        idle();
    }

    /**
     * A path over the view, through the given points (fractions 0..1 of its shown width and height):
     * down at the first, moves between them, up at the last.
     */
    public static void drag(View v, float[][] points) {
        // The shown rectangle is computed once, so every point is measured against the same frame,
        // even if the content scrolls during the drag.
        Rect r = shown(v);
        long t = SystemClock.uptimeMillis();
        float[] at = point(r, points[0]);
        touch(v, MotionEvent.ACTION_DOWN, t, at);
        for (int i = 1; i < points.length; i++) {
            float[] from = at;
            at = point(r, points[i]);
            // Each leg is split into five move events. For example, from y=400 to y=100 the moves
            // land at 340, 280, 220, 160 and 100.
            for (int s = 1; s <= 5; s++) {
                touch(v, MotionEvent.ACTION_MOVE, t, new float[]{from[0] + (at[0] - from[0]) * s / 5,
                        from[1] + (at[1] - from[1]) * s / 5});
            }
        }
        touch(v, MotionEvent.ACTION_UP, t, at);
        idle();
    }

    /** A swipe over a list or scroll view: direction 1 brings on what is below, -1 what is above. */
    public static void swipe(View v, int direction) {
        // Going from 80% to 20% of the height pushes the content up, which brings what lies below
        // into view; -1 runs the same path the other way.
        drag(v, direction > 0 ? new float[][]{{0.5f, 0.8f}, {0.5f, 0.2f}} : new float[][]{{0.5f, 0.2f}, {0.5f, 0.8f}});
    }

    private static float[] point(Rect r, float[] fraction) {
        // Maps fractions to window coordinates. For example, (0.5, 0.2) on a rectangle from
        // (0,100) to (400,600) gives (200, 200).
        return new float[]{r.left + fraction[0] * r.width(), r.top + fraction[1] * r.height()};
    }

    /** Scrolls the view's scrolling ancestors until it shows, as far as they go. */
    public static void reveal(View v) {
        // The view is laid out first so its size is current. requestRectangleOnScreen with
        // immediate=true asks the ancestors to scroll straight away. Idling and laying out again
        // then settles the new positions.
        layout(v);
        v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
        idle();
        layout(v);
    }

    /** Whether a user can see the view: shown, with a size, and some of it inside the window. */
    public static boolean visible(View v) {
        Rect r = new Rect();
        // getGlobalVisibleRect returns false when the view is clipped away entirely; the
        // intersects check also rejects a view that lies wholly outside the root's bounds.
        return v.isShown() && v.getWidth() > 0 && v.getHeight() > 0 && v.getGlobalVisibleRect(r)
                && !r.isEmpty() && Rect.intersects(r, window(v));
    }

    /** What shows of the view, in window coordinates, after bringing it on screen; fails if nothing does. */
    public static Rect shown(View v) {
        reveal(v);
        Rect r = new Rect();
        // intersect trims r to the part inside the window, so the rectangle returned, and any
        // centre taken from it, always lies within the window.
        if (!v.isShown() || v.getWidth() == 0 || v.getHeight() == 0 || !v.getGlobalVisibleRect(r)
                || !r.intersect(window(v))) {
            throw new AssertionError("not on screen, a finger cannot reach it: " + describe(v)
                    + " (" + v.getWidth() + "x" + v.getHeight() + ", shown " + v.isShown() + ")");
        }
        return r;
    }

    private static float[] centre(View v) {
        Rect r = shown(v);
        return new float[]{r.exactCenterX(), r.exactCenterY()};
    }

    /** The view's window, in its own coordinates (those of getGlobalVisibleRect and of the touches). */
    private static Rect window(View v) {
        // The window rectangle starts at the origin with the root's size, in the same coordinates
        // that getGlobalVisibleRect reports.
        View root = v.getRootView();
        return new Rect(0, 0, root.getWidth(), root.getHeight());
    }

    private static void touch(View v, int action, long down, float[] at) {
        // Meta state is 0. The event goes to the root, so parents can intercept it as they would a
        // real touch, and it is recycled once dispatch returns.
        MotionEvent e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, at[0], at[1], 0);
        v.getRootView().dispatchTouchEvent(e);
        e.recycle();
    }

    private static void layout(View v) {
        // Idles first so posted layout requests take effect. The root is then re-measured at
        // exactly its current size, but only if a layout is pending and the root already has a
        // width; otherwise nothing changes.
        idle();
        View root = v.getRootView();
        if (root.isLayoutRequested() && root.getWidth() > 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
            root.layout(root.getLeft(), root.getTop(), root.getRight(), root.getBottom());
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String describe(View v) {
        try {
            // Looking up the resource name throws for an id that resources don't know, such as one
            // set in code, so the description falls back to the class name.
            return v.getClass().getSimpleName() + (v.getId() > 0 ? "#" + v.getResources().getResourceEntryName(v.getId()) : "");
        } catch (RuntimeException noName) {
            return v.getClass().getSimpleName();
        }
    }
}
