/*
 * main runs the single test Run through JUnitCore and exits with 0 or 1. Run keeps its own back
 * stack of ActivityControllers, a queue of started intents, and the one pending request to an
 * activity outside the app. After the launch, each step acts on the top activity's windows. Then
 * settle advances the looper in 100 ms ticks, and each tick calls follow and draws the windows
 * that changed. follow launches queued activities, pops finished ones and hands back their
 * results, and grants permissions. print and png read the same stack, after each step and at the
 * end.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.service.notification.StatusBarNotification;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.idlefish.flutterboost.FlutterBoost;
import com.landicorp.robert.comm.api.DeviceInfo;
import com.landicorp.robert.comm.api.ReaderDevice;
import com.quavanor.fddpay.common.network.api.Api;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import io.flutter.plugin.common.MethodChannel;

/**
 * Starts the app under Robolectric the way Android does: the manifest's Application (with the
 * host's part, see Host), then the activity of the launcher intent filter. Prints what each screen
 * shows, follows steps as a user and the app's hosts would, and writes a PNG of the last screen.
 *
 * System properties: start.steps (steps separated by ';'), start.script (a file of steps, one a
 * line), start.png (default target/screen.png), start.url (a link the launcher intent carries),
 * backend.data (the backend stand-in's folder). The README lists the steps.
 */
public final class Start {

    public static void main(String[] args) {
        // a bound service of the app is created and bound as Android does
        System.setProperty("robolectric.bindRealServices", "true");
        // JUnitCore runs Run under its RunWith runner; each failure is printed with its full stack
        // trace.
        org.junit.runner.Result result = JUnitCore.runClasses(Run.class);
        for (Failure f : result.getFailures()) {
            System.out.println("FAILED: " + f.getTrace());
        }
        // The exit code is 0 only when every test passed.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Run {

        /**
         * The head is the top activity, since ArrayDeque push and peek work at the front. Every
         * entry drives one activity's lifecycle.
         */
        private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
        /**
         * Intents still waiting to open, oldest first; follow opens at most one per tick.
         */
        private final Deque<Intent> started = new ArrayDeque<>();
        /** An outside activity (picker, camera, file chooser) started for a result, and who waits for it. */
        private Intent outside;
        /**
         * The activity that receives the result when pick answers the outside request.
         */
        private Activity waiting;
        /**
         * Compared by identity, so each permission request is granted only once even though allow
         * runs on every tick.
         */
        private ShadowActivity.PermissionsRequest answered;
        /**
         * The last toast printed, so the same toast is not printed twice.
         */
        private Toast toast;
        /** The notifications in the shade, oldest first. */
        private final Map<Notification, StatusBarNotification> shade = new LinkedHashMap<>();
        /** The implicit intents that started the app's own activities (a result goes back under them). */
        private final Map<Activity, Intent> requests = new HashMap<>();
        /** The phone's media store, once a run puts a file on it. */
        private MediaStoreProvider media;

        @Test
        public void run() throws Exception {
            Application app = RuntimeEnvironment.getApplication();
            System.out.println("[host] backend " + Host.backend().url());
            System.out.println("[host] storage " + Host.storage().url());
            // the card-pay trade host (and its membership side), with the card account that runs swipe
            tradehost.TradeHost tradeHost = tradehost.TradeHost.start();
            // The account matches the card that the swipe steps present, so a trade against the
            // trade host can succeed.
            tradeHost.openAccount("6222020200112233445", "123456", "2812", 100000);
            // Sends the card-pay HTTP client to the trade host instead of the backend.
            com.norvedex.utils.BasicHttpClient.server = tradeHost.url();
            // Used only with exactly three comma-separated values; the empty default splits into
            // one element and is ignored.
            String[] reader = System.getProperty("stub.reader", "").split(",");
            if (reader.length == 3) {
                ReaderDevice.setReader(reader[0], reader[1], reader[2]);
            }
            Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            String url = System.getProperty("start.url", "");
            // A start.url turns the launcher intent into ACTION_VIEW carrying that data, so the
            // launcher activity opens with a link.
            if (!url.isEmpty()) {
                launcher.setAction(Intent.ACTION_VIEW).setData(Uri.parse(url));
            }
            launch(launcher);
            settle(0);
            print();
            try {
                // Each step is followed by a print. A failing step throws out of the loop, and the
                // finally block still writes the PNG as long as an activity is on the stack.
                for (String step : steps()) {
                    System.out.println("> " + step);
                    step(step.trim());
                    print();
                }
            } finally {
                // the screen where the steps ended, a failed step's too
                if (top() != null) {
                    png(new File(System.getProperty("start.png", "target/screen.png")));
                }
            }
        }

        /**
         * Script lines come first, with blank lines and '#' lines skipped, then the start.steps
         * parts split on ';'. Lines are kept untrimmed, and step trims them.
         */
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
            // Splits into at most three words: the verb, the first argument, and the remainder
            // with its spaces intact. rest is everything after the verb, for arguments that may
            // hold spaces, such as a text to click.
            String[] w = step.split("\\s+", 3);
            String rest = step.substring(w[0].length()).trim();
            switch (w[0]) {
                case "type":
                    // shown brings the field on screen, or fails as a finger would. setText then
                    // replaces the text directly, with no key events. Anything that is not an
                    // EditText fails the cast.
                    View field = find(w[1]);
                    Finger.shown(field);
                    field.requestFocus();
                    ((EditText) field).setText(w.length > 2 ? w[2] : "");
                    break;
                case "click":
                    Finger.tap(find(rest));
                    break;
                case "longclick":
                    Finger.longPress(find(rest));
                    break;
                case "draw":
                    draw(find(w[1]), w[2]);
                    break;
                case "back":
                    back();
                    break;
                case "key":
                    // the keyboard's action key: EditorInfo.IME_ACTION_GO (2) to IME_ACTION_DONE (6)
                    int action = Arrays.asList("", "", "go", "search", "send", "next", "done").indexOf(w[2]);
                    if (action < 2) {
                        throw new IllegalArgumentException("no action key " + w[2]);
                    }
                    ((TextView) find(w[1])).onEditorAction(action);
                    break;
                case "pick":
                    pick(new File(rest));
                    break;
                case "media":
                    // Registered once under MediaStore.AUTHORITY and then reused, so files added
                    // earlier in the run stay queryable.
                    if (media == null) {
                        media = Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
                    }
                    System.out.println("[host] media store " + media.add(new File(rest)) + " " + rest);
                    break;
                case "push":
                    System.out.println("[host] push delivered: " + com.igexin.sdk.PushManager.deliverPayload(
                            RuntimeEnvironment.getApplication(), rest.getBytes(StandardCharsets.UTF_8)));
                    break;
                case "im":
                    // Only a lone "kick" argument logs the user in elsewhere; otherwise w[1] and
                    // w[2] go to deliverText.
                    if (w.length == 2 && "kick".equals(w[1])) {
                        imserver.ImServerStub.loginElsewhere();
                    } else {
                        imserver.ImServerStub.deliverText(w[1], w[2]);
                    }
                    break;
                case "card":
                    String[] c = rest.split("\\s+");
                    // "chip" presents a chip card, and any other first word a swiped one. The
                    // fourth value is optional and defaults to "".
                    if ("chip".equals(c[0])) {
                        ReaderDevice.presentChipCard(c[1], c[2], c.length > 3 ? c[3] : "");
                    } else {
                        ReaderDevice.presentSwipedCard(c[1], c[2], c.length > 3 ? c[3] : "");
                    }
                    break;
                case "notification":
                    tapNotification(rest);
                    break;
                case "dart":
                    dart(w[1], w.length > 2 ? w[2] : "null");
                    break;
                case "wait":
                    // wait and png return early, so they skip the settle that ends every other
                    // step. "wait 2500" runs 2500 ms, and a bare wait runs the one-second minimum.
                    settle(w.length > 1 ? Long.parseLong(w[1]) : 0);
                    return;
                case "png":
                    png(new File(w[1]));
                    return;
                default:
                    throw new IllegalArgumentException("unknown step: " + step);
            }
            // Every other step gets at least a second for the app to react and for follow to pick
            // up new screens.
            settle(0);
        }

        /** A finger path over the view through 3x3 pattern cells, numbered 1-9 row by row. */
        private void draw(View v, String cells) {
            float[][] points = new float[cells.length()][];
            for (int i = 0; i < cells.length(); i++) {
                // Digits 1-9 give cell 0-8, with column cell%3 and row cell/3, and each point is
                // the cell's centre. For example, "5" gives (0.5, 0.5) and "9" gives (5/6, 5/6).
                int cell = cells.charAt(i) - '1';
                points[i] = new float[]{(cell % 3 + 0.5f) / 3, (cell / 3 + 0.5f) / 3};
            }
            Finger.drag(v, points);
        }

        /**
         * The back key, pressed and let go on the top window, as the phone dispatches it: a dialog or
         * popup closes, an activity's onKeyUp goes back only when its onKeyDown tracked the press.
         */
        private void back() {
            List<View> windows = windows();
            // The last window in windows() is the uppermost, so an open dialog gets the key before
            // the activity.
            View w = windows.get(windows.size() - 1);
            long t = SystemClock.uptimeMillis();
            // Both events carry the same time t, and nothing idles between them.
            w.dispatchKeyEvent(new KeyEvent(t, t, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0));
            w.dispatchKeyEvent(new KeyEvent(t, t, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK, 0));
        }

        /**
         * Answers the outside activity that the app started for a result with the file, as the system
         * does: a camera writes the photo to the uri it was given, a gallery or file chooser hands the
         * file's uri back.
         */
        private void pick(File file) throws Exception {
            if (outside == null) {
                throw new IllegalStateException("no picker, camera or chooser is open");
            }
            // A chooser wraps the real request in EXTRA_INTENT, and that inner intent decides
            // between the camera and the picker answer.
            Intent request = Intent.ACTION_CHOOSER.equals(outside.getAction())
                    ? outside.getParcelableExtra(Intent.EXTRA_INTENT) : outside;
            Intent result = new Intent();
            Uri output = request.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            // A camera request with EXTRA_OUTPUT gets the file's bytes written to that uri and an
            // empty result. Any other request gets the file uri as data and as clip data with an
            // empty label.
            if (MediaStore.ACTION_IMAGE_CAPTURE.equals(request.getAction()) && output != null) {
                try (OutputStream out = RuntimeEnvironment.getApplication().getContentResolver().openOutputStream(output)) {
                    out.write(Files.readAllBytes(file.toPath()));
                }
            } else {
                Uri uri = Uri.fromFile(file.getAbsoluteFile());
                result.setData(uri);
                result.setClipData(ClipData.newRawUri("", uri));
            }
            // outside is cleared before the result is handed back, so a new outside request raised
            // while the result is handled is kept.
            Intent started = outside;
            outside = null;
            // The result goes back under the intent that was started, so the shadow can match it
            // to its request code.
            shadowOf(waiting).receiveResult(started, Activity.RESULT_OK, result);
        }

        /** The user taps the notification with that title or text (the newest one if none is named) in the shade. */
        private void tapNotification(String text) throws Exception {
            StatusBarNotification tapped = null;
            // Later matches overwrite earlier ones and the shade is oldest first, so the newest
            // match wins. An empty text matches every notification.
            for (StatusBarNotification n : shade.values()) {
                CharSequence title = n.getNotification().extras.getCharSequence(Notification.EXTRA_TITLE);
                CharSequence body = n.getNotification().extras.getCharSequence(Notification.EXTRA_TEXT);
                if (text.isEmpty() || text.contentEquals(String.valueOf(title)) || text.contentEquals(String.valueOf(body))) {
                    tapped = n;
                }
            }
            if (tapped == null) {
                throw new IllegalArgumentException("no notification " + text);
            }
            // print re-adds any notification that is still active. Cancelling the auto-cancel ones
            // keeps them out of the shade, while the others reappear as they would on a phone.
            shade.remove(tapped.getNotification());
            if ((tapped.getNotification().flags & Notification.FLAG_AUTO_CANCEL) != 0) {
                RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class).cancel(tapped.getTag(), tapped.getId());
            }
            // Sending the PendingIntent queues whatever it starts, and follow opens it during the
            // step's settle.
            tapped.getNotification().contentIntent.send();
        }

        /** The Dart side of the Flutter page calls a native method; the answer is printed. */
        private void dart(String method, String json) throws Exception {
            // The JSON argument is parsed and converted by plain. The default text "null" sends a
            // null argument. The callback prints the answer, whichever of its three outcomes
            // arrives.
            FlutterBoost.instance().engineProvider().getDartExecutor().getBinaryMessenger().invokeFromDart(
                    "hydrofoil", method, plain(new JSONTokener(json).nextValue()), new MethodChannel.Result() {
                        @Override
                        public void success(Object result) {
                            System.out.println("[dart] " + method + " -> " + result);
                        }

                        @Override
                        public void error(String code, String message, Object details) {
                            System.out.println("[dart] " + method + " -> error " + code + " " + message);
                        }

                        @Override
                        public void notImplemented() {
                            System.out.println("[dart] " + method + " -> not implemented");
                        }
                    });
        }

        /** JSON as the Flutter codec hands it over: maps, lists, strings, numbers, booleans, null. */
        private static Object plain(Object json) throws Exception {
            // Recursive: objects become HashMaps and arrays become ArrayLists. JSONObject.NULL
            // becomes null, and strings, numbers and booleans pass through as they are.
            if (json instanceof JSONObject) {
                Map<String, Object> map = new HashMap<>();
                for (Iterator<String> keys = ((JSONObject) json).keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    map.put(key, plain(((JSONObject) json).get(key)));
                }
                return map;
            }
            if (json instanceof JSONArray) {
                List<Object> list = new ArrayList<>();
                for (int i = 0; i < ((JSONArray) json).length(); i++) {
                    list.add(plain(((JSONArray) json).get(i)));
                }
                return list;
            }
            return json == JSONObject.NULL ? null : json;
        }

        /**
         * Runs the main looper's clock forward (a second at least, as a user takes between steps), lets
         * background work finish, follows started and finished activities.
         */
        private void settle(long ms) throws InterruptedException {
            // Ticks of 100 ms, at least ten of them, so settle(2500) runs 25 ticks. The 20 ms real
            // sleep on each tick gives background threads time to deliver their work to the
            // looper.
            for (long t = 0; t < Math.max(ms, 1000); t += 100) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(20);
                follow();
                frame();
            }
        }

        /** A frame of the display: the top windows that changed are drawn (scrolls that step in draw go on). */
        private void frame() {
            // With no activity on the stack there are no windows to draw.
            if (top() == null) {
                return;
            }
            for (View w : windows()) {
                Finger.frame(w);
            }
        }

        private void follow() {
            Application app = RuntimeEnvironment.getApplication();
            // the pay gateway's host (set by FddPaySDK.setMode) resolves to this machine
            Api.BASE_URL = Host.backend().url();
            discover();
            // the app's started activities open in the order it started them (the shadows hand the newest first)
            List<Intent> newer = new ArrayList<>();
            // The top activity's starts are drained first, then the application's. Each one is
            // prepended to the list, which ends up oldest first, with the application's starts
            // ahead of the activity's.
            for (Intent i; (i = top() == null ? null : shadowOf(top()).getNextStartedActivity()) != null; ) {
                newer.add(0, i);
            }
            for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
                newer.add(0, i);
            }
            started.addAll(newer);
            // Only one intent opens per tick; the rest wait in the queue for the following ticks.
            Intent next = started.poll();
            if (next != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) {
                next = null; // the system's permission dialog: allow() answers it
            }
            // An intent with no component is resolved. An activity in this app opens, and the
            // original intent is remembered so its result goes back under it. Anything else
            // becomes the outside request that the pick step answers.
            if (next != null && next.getComponent() == null) {
                ResolveInfo in = app.getPackageManager().resolveActivity(next, PackageManager.MATCH_DEFAULT_ONLY);
                if (in != null && app.getPackageName().equals(in.activityInfo.packageName)) {
                    requests.put(launch(new Intent(next).setClassName(app, in.activityInfo.name)), next);
                } else {
                    System.out.println("[host] outside the app: " + next);
                    outside = next;
                    waiting = top();
                }
            } else if (next != null) {
                launch(next);
            }
            // Each finished top activity is popped and destroyed. The new top receives its result
            // under the requesting intent, or else under the finished activity's own intent, and
            // is then restarted and resumed. receiveResult throws when no request matches, which
            // is caught and ignored.
            while (top() != null && top().isFinishing()) {
                ActivityController<? extends Activity> done = stack.pop();
                Activity finished = done.get();
                done.pause().stop().destroy();
                if (top() != null) {
                    try {
                        Intent request = requests.remove(finished);
                        shadowOf(top()).receiveResult(request != null ? request : finished.getIntent(), shadowOf(finished).getResultCode(),
                                shadowOf(finished).getResultIntent());
                    } catch (RuntimeException notStartedForResult) {
                        // started without a request code: nothing to hand back
                    }
                    stack.peek().restart().resume();
                }
            }
            // an activity that finished under the top one (it opened the next screen, then finished) is gone too
            stack.removeIf(c -> c != stack.peek() && c.get().isFinishing() && c.destroy() != null);
            // Runs after the launches, so a screen that asks for permissions on creation is
            // answered in the same tick.
            allow();
        }

        /** A Bluetooth search the app started finds the card reader in range (the reader stand-in), then ends. */
        private void discover() {
            BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
            // With no adapter, or no search running, there is nothing to do. Otherwise every
            // reader in range is broadcast as found, and the search is then cancelled and reported
            // as finished, all within one tick.
            if (bluetooth == null || !bluetooth.isDiscovering()) {
                return;
            }
            Application app = RuntimeEnvironment.getApplication();
            for (DeviceInfo reader : ReaderDevice.devicesInRange()) {
                BluetoothDevice found = ShadowBluetoothDevice.newInstance(reader.getIdentifier());
                shadowOf(found).setName(reader.getName());
                System.out.println("[host] bluetooth found " + reader.getName() + " " + reader.getIdentifier());
                app.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, found));
            }
            bluetooth.cancelDiscovery();
            app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
        }

        /** The user answers "allow" to the system's permission request of the top activity. */
        private void allow() {
            // Compared by identity with the request already answered, so a request stays answered
            // even if it is still the latest.
            ShadowActivity.PermissionsRequest ask = top() == null ? null : shadowOf(top()).getLastRequestedPermission();
            if (ask == null || ask == answered) {
                return;
            }
            answered = ask;
            System.out.println("[host] allowed " + Arrays.toString(ask.requestedPermissions));
            // Granting in the application shadow makes later permission checks pass. The result
            // callback is then called directly, with every permission granted.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ask.requestedPermissions);
            int[] grants = new int[ask.requestedPermissions.length];
            Arrays.fill(grants, PackageManager.PERMISSION_GRANTED);
            top().onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, grants);
        }

        private Activity launch(Intent intent) {
            try {
                // Needs an explicit component. A class missing from the class path is printed and
                // gives null, with nothing pushed.
                Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName())
                        .asSubclass(Activity.class);
                // a singleTask activity (the start runs one task) is brought forward as CLEAR_TOP | SINGLE_TOP would
                boolean singleTask = launchMode(cls) == ActivityInfo.LAUNCH_SINGLE_TASK;
                // With CLEAR_TOP, or for a singleTask activity, an activity of the same class
                // already on the stack is brought back. Everything above it is destroyed.
                if (((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 || singleTask) && running(cls)) {
                    // the activities above the running one close; it takes the intent, or closes too
                    boolean covered = top().getClass() != cls;
                    while (top().getClass() != cls) {
                        stack.pop().pause().stop().destroy();
                    }
                    // SINGLE_TOP or singleTask keeps the instance. If it was covered it is
                    // restarted and resumed, and then it receives the intent. Without either, it
                    // is destroyed and a new instance starts below.
                    if ((intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0 || singleTask) {
                        System.out.println("[host] new intent " + cls.getName());
                        if (covered) {
                            stack.peek().restart().resume();
                        }
                        stack.peek().newIntent(intent);
                        return top();
                    }
                    stack.pop().pause().stop().destroy();
                }
                // The old top is paused and stopped before the new activity's setup, which runs
                // create, start and resume.
                if (top() != null) {
                    stack.peek().pause().stop();
                }
                System.out.println("[host] start " + cls.getName() + (intent.getData() == null ? "" : " " + intent.getData()));
                stack.push(Robolectric.buildActivity(cls, intent).setup());
                return top();
            } catch (ClassNotFoundException e) {
                System.out.println("[host] no activity " + intent.getComponent().getClassName());
                return null;
            }
        }

        private int launchMode(Class<?> cls) {
            try {
                Application app = RuntimeEnvironment.getApplication();
                return app.getPackageManager().getActivityInfo(new ComponentName(app, cls), 0).launchMode;
            } catch (PackageManager.NameNotFoundException e) {
                // An activity missing from the package counts as standard launch mode.
                return ActivityInfo.LAUNCH_MULTIPLE;
            }
        }

        private boolean running(Class<?> cls) {
            for (ActivityController<? extends Activity> c : stack) {
                // Compares exact classes, so a subclass does not count as running.
                if (c.get().getClass() == cls) {
                    return true;
                }
            }
            return false;
        }

        private Activity top() {
            return stack.isEmpty() ? null : stack.peek().get();
        }

        /** The top activity's shown windows, bottom first: its own, then its dialogs and popups. */
        private List<View> windows() {
            // The decor view comes first, followed by the visible root views whose context unwraps
            // to the top activity, in the order WindowManagerGlobal lists them. Callers need a top
            // activity.
            List<View> windows = new ArrayList<>();
            View decor = top().getWindow().getDecorView();
            windows.add(decor);
            for (View w : WindowManagerGlobal.getInstance().getWindowViews()) {
                if (w != decor && w.getVisibility() == View.VISIBLE && activity(w.getContext()) == top()) {
                    windows.add(w);
                }
            }
            return windows;
        }

        private static Activity activity(Context c) {
            // Unwraps the ContextWrapper chain until an Activity appears; a chain that ends
            // without one gives null.
            while (c instanceof ContextWrapper && !(c instanceof Activity)) {
                c = ((ContextWrapper) c).getBaseContext();
            }
            return c instanceof Activity ? (Activity) c : null;
        }

        /**
         * The view named by id or text, or by a path of them ("a/b": b inside a), in the top window
         * that holds it; only shown views count, and one on screen before one below the fold. When
         * none is there, the user waits for the screen a few seconds, then swipes the lists on.
         */
        private View find(String key) throws InterruptedException {
            for (int swipes = 0; ; swipes++) {
                List<View> windows = windows();
                // Windows are searched from the uppermost down. For a path, each part is matched
                // inside the previous match. If that fails, the whole key is tried as one text
                // containing '/'.
                for (int i = windows.size() - 1; i >= 0; i--) {
                    View v = windows.get(i);
                    for (String part : key.split("/")) {
                        v = v == null ? null : match(v, part);
                    }
                    if (v == null && key.contains("/")) {
                        v = match(windows.get(i), key);
                    }
                    if (v != null) {
                        return v;
                    }
                }
                // The first five rounds only settle, each for at least a second. After that each
                // round swipes the uppermost window, until 30 rounds have passed or nothing can
                // scroll, and then the search fails.
                if (swipes < 5) {
                    settle(0); // the screen may still be loading
                } else if (swipes == 30 || !swipe(windows.get(windows.size() - 1))) {
                    throw new IllegalArgumentException("no view " + key + " on " + top().getClass().getName());
                }
            }
        }

        private View match(View root, String key) {
            // "iv#2": the second of the views that the id or text names, in the window's order
            Matcher nth = Pattern.compile("(.+)#(\\d+)").matcher(key);
            // A "#n" suffix counts from 1. "#0" does not count as a suffix, so "iv#0" is searched
            // as it stands.
            int n = nth.matches() ? Integer.parseInt(nth.group(2)) : 0;
            key = n > 0 ? nth.group(1) : key;
            // getIdentifier returns 0 when no id has that name, and then only the text match
            // counts.
            int id = RuntimeEnvironment.getApplication().getResources()
                    .getIdentifier(key, "id", RuntimeEnvironment.getApplication().getPackageName());
            List<View> found = new ArrayList<>();
            collect(root, key, id, found);
            if (n > 0) {
                // The n-th pick counts every match in depth-first order, visible or not.
                return found.size() < n ? null : found.get(n - 1);
            }
            // The first match a user can see wins. Otherwise the first match overall is taken, and
            // a later Finger call scrolls it into view.
            for (View v : found) {
                if (Finger.visible(v)) {
                    return v;
                }
            }
            return found.isEmpty() ? null : found.get(0);
        }

        private void collect(View v, String key, int id, List<View> found) {
            // A view that is not VISIBLE is skipped along with its children. Text must match
            // exactly, through contentEquals.
            if (v.getVisibility() != View.VISIBLE) {
                return;
            }
            if ((id != 0 && v.getId() == id) || (v instanceof TextView && key.contentEquals(((TextView) v).getText()))) {
                found.add(v);
            }
            if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                    collect(((ViewGroup) v).getChildAt(i), key, id, found);
                }
            }
        }

        /**
         * Swipes the first list or scroll view on screen that can go on (down, else back up), as a
         * finger does; a text that scrolls in its own box (a tab's title) is none.
         */
        private boolean swipe(View root) {
            // Tries down first, then up, so lists run forward before they wind back.
            for (int direction : new int[]{1, -1}) {
                View scroller = scroller(root, direction);
                if (scroller != null) {
                    Finger.swipe(scroller, direction);
                    return true;
                }
            }
            return false;
        }

        private View scroller(View v, int direction) {
            if (!Finger.visible(v)) {
                return null;
            }
            // Only a ViewGroup counts, which leaves out a TextView that scrolls in its own box.
            // The search is depth-first, so the outermost scrollable group wins.
            if (v instanceof ViewGroup && v.canScrollVertically(direction)) {
                return v;
            }
            if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                    View s = scroller(((ViewGroup) v).getChildAt(i), direction);
                    if (s != null) {
                        return s;
                    }
                }
            }
            return null;
        }

        private void print() {
            NotificationManager nm = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
            // Notifications are keyed by the Notification object. Each new one goes into the shade
            // and is printed once.
            for (StatusBarNotification n : shadowOf(nm).getActiveNotifications()) {
                if (!shade.containsKey(n.getNotification())) {
                    shade.put(n.getNotification(), n);
                    System.out.println("[host] notification: " + n.getNotification().extras.getCharSequence(Notification.EXTRA_TITLE)
                            + " / " + n.getNotification().extras.getCharSequence(Notification.EXTRA_TEXT));
                }
            }
            System.out.println("== " + (top() == null ? "(no activity)" : top().getClass().getName()));
            if (top() != null) {
                for (View w : windows()) {
                    if (w != top().getWindow().getDecorView()) {
                        System.out.println("  -- window " + w.getClass().getSimpleName());
                    }
                    dump(w, 1);
                }
            }
            // Printed only when a new toast object appears, so one toast does not repeat after
            // every step.
            if (ShadowToast.getLatestToast() != toast) {
                toast = ShadowToast.getLatestToast();
                System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
            }
        }

        /** Prints the views a user sees: type, id and text. */
        private void dump(View v, int depth) {
            // A view the user cannot see is pruned with its subtree. A line is printed only for
            // views with an id or a text, indented two spaces per level, while their children are
            // still visited.
            if (!Finger.visible(v)) {
                return;
            }
            String id = "";
            if (v.getId() > 0) {
                try {
                    // Throws for an id that resources don't know; the view is then printed with no
                    // id.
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

        /** The screen: the top activity's windows drawn where they show. */
        private void png(File file) throws Exception {
            View root = top().getWindow().getDecorView();
            // Falls back to 480x800 when the decor view has not been laid out yet.
            int w = root.getWidth() > 0 ? root.getWidth() : 480;
            int h = root.getHeight() > 0 ? root.getHeight() : 800;
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(Color.WHITE);
            for (View window : windows()) {
                // a dialog or popup shows where its window's gravity and offset put it
                WindowManager.LayoutParams lp = (WindowManager.LayoutParams) window.getLayoutParams();
                Rect at = new Rect(0, 0, window.getWidth(), window.getHeight());
                if (window != root) {
                    // The dialog's rectangle is placed inside the screen by its gravity and its
                    // x/y offset; the activity's own window stays at the origin.
                    Gravity.apply(lp.gravity, window.getWidth(), window.getHeight(), new Rect(0, 0, w, h), lp.x, lp.y, at);
                }
                if ((lp.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                    // The dim is painted over everything already drawn, before the window itself;
                    // dimAmount 0.5 gives alpha 127.
                    canvas.drawColor(Color.argb((int) (lp.dimAmount * 255), 0, 0, 0));
                }
                // Save, translate and restore keep each window's offset from carrying over to the
                // next one.
                canvas.save();
                canvas.translate(at.left, at.top);
                window.draw(canvas);
                canvas.restore();
            }
            File dir = file.getAbsoluteFile().getParentFile();
            // Missing parent folders are created; a relative path resolves against the working
            // folder.
            if (dir != null) {
                dir.mkdirs();
            }
            try (FileOutputStream out = new FileOutputStream(file)) {
                // PNG is lossless, so the quality value of 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("[host] screen written to " + file);
        }
    }
}
