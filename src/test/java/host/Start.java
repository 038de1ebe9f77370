package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

/**
 * Starts the app under Robolectric the way Android does: the manifest's Application (with the
 * host's part, see Host), then the activity of the launcher intent filter. Prints what each screen
 * shows, follows steps, and writes a PNG of the last screen.
 *
 * System properties: start.steps (steps separated by ';'), start.script (a file of steps, one a
 * line), start.png (default target/screen.png), backend.data (the backend stand-in's folder).
 * Steps: {@code type <id> <text>}, {@code click <id or text>}, {@code back},
 * {@code wait [ms]} (runs the main looper's clock forward), {@code png <file>}.
 */
public final class Start {

    public static void main(String[] args) {
        org.junit.runner.Result result = JUnitCore.runClasses(Run.class);
        for (Failure f : result.getFailures()) {
            System.out.println("FAILED: " + f.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Run {

        private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();

        @Test
        public void run() throws Exception {
            Application app = RuntimeEnvironment.getApplication();
            System.out.println("[host] backend " + Host.backend().url());
            // the card-pay trade host (and its membership side), with the card account that runs swipe
            tradehost.TradeHost tradeHost = tradehost.TradeHost.start();
            tradeHost.openAccount("6222020200112233445", "123456", "2812", 100000);
            com.norvedex.utils.BasicHttpClient.server = tradeHost.url();
            launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
            settle(0);
            print();
            for (String step : steps()) {
                System.out.println("> " + step);
                step(step.trim());
                print();
            }
            if (top() != null) {
                png(new File(System.getProperty("start.png", "target/screen.png")));
            }
        }

        private List<String> steps() throws Exception {
            List<String> steps = new ArrayList<>();
            String script = System.getProperty("start.script", "");
            if (!script.isEmpty()) {
                for (String line : Files.readAllLines(new File(script).toPath(), StandardCharsets.UTF_8)) {
                    if (!line.trim().isEmpty() && !line.trim().startsWith("#")) {
                        steps.add(line);
                    }
                }
            }
            for (String s : System.getProperty("start.steps", "").split(";")) {
                if (!s.trim().isEmpty()) {
                    steps.add(s);
                }
            }
            return steps;
        }

        private void step(String step) throws Exception {
            String[] w = step.split("\\s+", 3);
            switch (w[0]) {
                case "type":
                    ((EditText) find(w[1])).setText(w.length > 2 ? w[2] : "");
                    break;
                case "click":
                    View v = find(step.substring(6).trim());
                    v.performClick();
                    break;
                case "back":
                    top().onBackPressed();
                    break;
                case "wait":
                    settle(w.length > 1 ? Long.parseLong(w[1]) : 0);
                    return;
                case "png":
                    png(new File(w[1]));
                    return;
                default:
                    throw new IllegalArgumentException("unknown step: " + step);
            }
            settle(0);
        }

        /** Runs the main looper, lets background work finish, follows started and finished activities. */
        private void settle(long ms) throws InterruptedException {
            long step = 100;
            for (long t = 0; t <= Math.max(ms, 1000); t += step) {
                if (t < ms) {
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step));
                } else {
                    shadowOf(Looper.getMainLooper()).idle();
                    Thread.sleep(20);
                }
                follow();
            }
        }

        private void follow() {
            Application app = RuntimeEnvironment.getApplication();
            Intent next = top() == null ? null : shadowOf(top()).getNextStartedActivity();
            if (next == null) {
                next = shadowOf(app).getNextStartedActivity();
            }
            if (next != null && next.getComponent() == null) {
                // an implicit intent goes to the activity whose intent filter takes it, as Android resolves it
                next.setComponent(next.resolveActivity(app.getPackageManager()));
            }
            if (next != null && next.getComponent() != null) {
                launch(next);
            }
            while (top() != null && top().isFinishing()) {
                ActivityController<? extends Activity> done = stack.pop();
                Activity finished = done.get();
                done.pause().stop().destroy();
                if (top() != null) {
                    try {
                        shadowOf(top()).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                                shadowOf(finished).getResultIntent());
                    } catch (RuntimeException notStartedForResult) {
                        // started without a request code: nothing to hand back
                    }
                    stack.peek().restart().resume();
                }
            }
        }

        private void launch(Intent intent) {
            try {
                Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName())
                        .asSubclass(Activity.class);
                if (top() != null) {
                    stack.peek().pause().stop();
                }
                System.out.println("[host] start " + cls.getName());
                stack.push(Robolectric.buildActivity(cls, intent).setup());
            } catch (ClassNotFoundException e) {
                System.out.println("[host] no activity " + intent.getComponent().getClassName());
            }
        }

        private Activity top() {
            return stack.isEmpty() ? null : stack.peek().get();
        }

        private View root() {
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing() && dialog.getWindow() != null) {
                return dialog.getWindow().getDecorView();
            }
            return top().getWindow().getDecorView();
        }

        private View find(String key) {
            View root = root();
            int id = RuntimeEnvironment.getApplication().getResources()
                    .getIdentifier(key, "id", RuntimeEnvironment.getApplication().getPackageName());
            View v = id == 0 ? null : root.findViewById(id);
            if (v == null) {
                v = byText(root, key);
            }
            if (v == null) {
                throw new IllegalArgumentException("no view " + key + " on " + top().getClass().getName());
            }
            return v;
        }

        private View byText(View v, String text) {
            if (v.getVisibility() != View.VISIBLE) {
                return null;
            }
            if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
                return clickable(v);
            }
            if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                    View found = byText(((ViewGroup) v).getChildAt(i), text);
                    if (found != null) {
                        return found;
                    }
                }
            }
            return null;
        }

        private View clickable(View v) {
            for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
                if (p.isClickable()) {
                    return p;
                }
            }
            return v;
        }

        private void print() {
            System.out.println("== " + (top() == null ? "(no activity)" : top().getClass().getName()));
            if (top() != null) {
                dump(root(), 1);
            }
            CharSequence toast = ShadowToast.getTextOfLatestToast();
            if (toast != null) {
                System.out.println("  toast: " + toast);
            }
        }

        private void dump(View v, int depth) {
            if (v.getVisibility() != View.VISIBLE) {
                return;
            }
            String id = "";
            if (v.getId() > 0) {
                try {
                    id = "#" + v.getResources().getResourceEntryName(v.getId());
                } catch (RuntimeException ignored) {
                    id = "";
                }
            }
            CharSequence text = v instanceof TextView ? ((TextView) v).getText() : null;
            if (!id.isEmpty() || (text != null && text.length() > 0)) {
                StringBuilder line = new StringBuilder();
                for (int i = 0; i < depth; i++) {
                    line.append("  ");
                }
                line.append(v.getClass().getSimpleName()).append(' ').append(id);
                if (text != null && text.length() > 0) {
                    line.append(" \"").append(text).append('"');
                }
                System.out.println(line);
            }
            if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                    dump(((ViewGroup) v).getChildAt(i), depth + 1);
                }
            }
        }

        private void png(File file) throws Exception {
            View root = root();
            int w = root.getWidth() > 0 ? root.getWidth() : 480;
            int h = root.getHeight() > 0 ? root.getHeight() : 800;
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(Color.WHITE);
            root.draw(canvas);
            File dir = file.getAbsoluteFile().getParentFile();
            if (dir != null) {
                dir.mkdirs();
            }
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("[host] screen written to " + file);
        }
    }
}
