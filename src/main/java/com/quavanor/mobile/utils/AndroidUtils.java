/*
 * Static helpers that share no state apart from one Toast. They cover unit conversion and screen
 * metrics, toasts, and intents to dial, text, browse, navigate and open settings. Others give app
 * and device facts for requests, network state, notification prompts and display, and wrappers
 * that log instead of throwing. Every activity start goes through startSafely, so a missing
 * handler app shows a toast instead of crashing.
 */
package com.quavanor.mobile.utils;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.quavanor.mobile.app.BaseApplication;
import com.quavanor.mobile.app.UserSpManager;
import com.quavanor.nh.ddxf.pojo.msg.PayLoad;

import java.util.HashMap;
import java.util.UUID;

/**
 * Device, app and UI helpers used all over the app.
 */
public class AndroidUtils {

    /** The platform number of this app in the analytics and version check (Android). */
    private static final String PLATFORM_NUM = "2";

    /**
     * Holds the last toast from showMsg so the next call can cancel it.
     */
    private static Toast sToast;

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 10 dp at density 2.75 is
        // 27.5, which gives 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int sp2px(Context context, float sp) {
        // Same rounding with scaledDensity, which also follows the user's font size setting.
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static int getScreenWidth() {
        // Reads the system resources, so no context is needed.
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getStatusBarHeight() {
        Resources res = Resources.getSystem();
        // Looks up the platform's status_bar_height dimension by name; returns 0 when the platform
        // does not define it.
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    /** Height over width of the screen, e.g. 2.0 for an 18:9 screen. */
    public static float getScreenAspectRatio(Activity activity) {
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        // Longer side over shorter side, so orientation does not matter: 1080 × 2160 gives 2.0
        // either way, and a zero side gives 0 instead of dividing by zero.
        int shorter = Math.min(dm.widthPixels, dm.heightPixels);
        return shorter == 0 ? 0 : Math.max(dm.widthPixels, dm.heightPixels) * 1f / shorter;
    }

    public static void showMsg(Context context, String msg) {
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        // Only the latest message stays: the previous toast is cancelled, so rapid calls replace
        // each other instead of queueing.
        if (sToast != null) {
            sToast.cancel();
        }
        // The application context keeps the static toast from holding an activity.
        sToast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        sToast.show();
    }

    public static void showCenterMsg(Context context, String msg) {
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        // Not kept in sToast, so this toast neither cancels nor is cancelled by showMsg.
        Toast toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /** A centred toast with an icon above its text. */
    public static void showToastWithImg(Context context, String msg, int imgRes) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        int padding = dip2px(context, 16);
        layout.setPadding(padding, padding, padding, padding);
        layout.setBackgroundColor(0xCC000000);
        ImageView image = new ImageView(context);
        image.setImageResource(imgRes);
        layout.addView(image);
        TextView text = new TextView(context);
        text.setTextColor(0xFFFFFFFF);
        text.setText(msg);
        layout.addView(text);
        // Built by hand because makeText takes only text, not a custom view.
        Toast toast = new Toast(context.getApplicationContext());
        toast.setView(layout);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    /** Opens the dialer with the number filled in. */
    public static void call(Context context, String phone) {
        if (context == null || TextUtils.isEmpty(phone)) {
            return;
        }
        // ACTION_DIAL only fills in the number, so no call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startSafely(context, intent);
        // Posted even when no dialer could be started, since startSafely catches that failure.
        org.greenrobot.eventbus.EventBus.getDefault().post(new com.quavanor.mobile.event.CallPhoneEvent(phone));
    }

    public static void doSendSMSTo(Context context, String phone, String message) {
        if (context == null || TextUtils.isEmpty(phone)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phone));
        intent.putExtra("sms_body", message);
        startSafely(context, intent);
    }

    public static void copyFromText(Context context, String text) {
        if (context == null || text == null) {
            return;
        }
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
        showMsg(context, "已复制");
    }

    /**
     * The customer's number as shown: in full when showAll, else with the middle four digits of
     * an 11-digit mobile hidden ("138****8000"). Null gives "".
     */
    public static String getCusPhone(boolean showAll, String phone) {
        if (phone == null) {
            return "";
        }
        // Characters 0–2 and 7–10 are kept; numbers of any other length, such as ones with a
        // country prefix, come back whole.
        if (showAll || phone.length() != 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    public static void toBrowserWithChoice(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // A chooser lets the user pick the browser each time, even when a default is set.
        Intent chooser = Intent.createChooser(intent, "请选择浏览器");
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startSafely(context, chooser);
    }

    public static boolean isInstallByread(String packageName) {
        try {
            // Any installed package of that name counts; NameNotFoundException means it is absent.
            BaseApplication.getApplication().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Starts navigation to the point in the chosen map app: 1 Baidu, 2 Amap, 3 Tencent; any other
     * value uses a geo: link.
     */
    public static void openMapApp(Activity activity, String lat, String lng, String address, int mapType) {
        // The address is URL-encoded so spaces and symbols survive in the query; lat and lng are
        // inserted as given.
        String name = Uri.encode(address == null ? "" : address);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        switch (mapType) {
            case 1:
                intent.setData(Uri.parse("baidumap://map/direction?destination=latlng:" + lat + "," + lng + "|name:" + name + "&coord_type=gcj02"));
                // setPackage ties each link to that one map app, so when it is missing startSafely
                // shows the not-found toast instead of another app opening it.
                intent.setPackage("com.baidu.BaiduMap");
                break;
            case 2:
                intent.setData(Uri.parse("amapuri://route/plan/?dlat=" + lat + "&dlon=" + lng + "&dname=" + name + "&dev=0&t=0"));
                intent.setPackage("com.autonavi.minimap");
                break;
            case 3:
                intent.setData(Uri.parse("qqmap://map/routeplan?type=drive&tocoord=" + lat + "," + lng + "&to=" + name));
                intent.setPackage("com.tencent.map");
                break;
            default:
                // geo: has no package, so any map app that handles it can open.
                intent.setData(Uri.parse("geo:" + lat + "," + lng + "?q=" + name));
        }
        startSafely(activity, intent);
    }

    public static boolean isDebug(Context context) {
        // Reads the debuggable flag of the installed app, so the answer follows the build.
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /** A device id kept in the user settings, made once. */
    public static String getDeviceId(Context context) {
        UserSpManager sp = UserSpManager.getInstance(context);
        String id = sp.getDeviceId();
        if (TextUtils.isEmpty(id)) {
            // A random UUID without dashes, 32 hex characters, stored on first use so later calls
            // return the same id until the settings are cleared.
            id = UUID.randomUUID().toString().replace("-", "");
            sp.setDeviceId(id);
        }
        return id;
    }

    public static String getPlatformNum() {
        return PLATFORM_NUM;
    }

    public static String getManufacturer(Context context) {
        // The context is not used; the value comes from Build.
        return Build.MANUFACTURER;
    }

    public static PackageInfo getCurrentAppPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static int getCurrentAppVersionCode(Context context) {
        PackageInfo info = getCurrentAppPackageInfo(context);
        // 0 when the package info cannot be read.
        return info == null ? 0 : info.versionCode;
    }

    public static String getCurrentAppVersionName(Context context) {
        PackageInfo info = getCurrentAppPackageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /** The query of the version check: platform, installed version code and name. */
    public static HashMap<String, String> getVersionCheckMap(Context context) {
        HashMap<String, String> map = new HashMap<>();
        // All values are strings; versionCode "0" and an empty name are sent when the package info
        // cannot be read.
        map.put("platform", PLATFORM_NUM);
        map.put("versionCode", String.valueOf(getCurrentAppVersionCode(context)));
        map.put("versionName", getCurrentAppVersionName(context));
        return map;
    }

    public static boolean isNetworkValid(Context context) {
        NetworkInfo info = activeNetwork(context);
        // No active network, or one not yet connected, counts as invalid.
        return info != null && info.isConnected();
    }

    public static boolean isWifi(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    private static NetworkInfo activeNetwork(Context context) {
        // A missing service or no active network both give null, which the callers treat as
        // offline and not Wi-Fi.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /** Opens the app's notification settings. */
    public static void open(Context context) {
        Intent intent = new Intent();
        // From Android O the app's own notification settings page exists; before that, the app
        // details page is opened instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startSafely(context, intent);
    }

    public static void startAppDetailActivity(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startSafely(context, intent);
    }

    /** Asks once to turn notifications on. */
    public static void showEnableNotifyDialog(Activity activity) {
        UserSpManager sp = UserSpManager.getInstance(activity);
        // The flag is cleared before the dialog shows, so it appears at most once even if
        // dismissed.
        if (!sp.getNotifyTip()) {
            return;
        }
        sp.setNotifyTip(false);
        new AlertDialog.Builder(activity)
                .setTitle("开启通知")
                .setMessage("开启通知后可及时收到客户报备、带看等消息")
                .setNegativeButton("取消", null)
                .setPositiveButton("去开启", (d, w) -> open(activity))
                .show();
    }

    /** Asks once to turn on the app's channels when one of them is blocked. */
    public static void showEnableChannelDialog(Activity activity) {
        UserSpManager sp = UserSpManager.getInstance(activity);
        // Channels exist only from Android O, so earlier versions never show this dialog.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || !sp.getNotifyChannelTip()) {
            return;
        }
        NotificationManager nm = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        boolean blocked = false;
        for (android.app.NotificationChannel channel : nm.getNotificationChannels()) {
            // IMPORTANCE_NONE means the user turned that channel off; one such channel is enough.
            if (channel.getImportance() == NotificationManager.IMPORTANCE_NONE) {
                blocked = true;
            }
        }
        if (!blocked) {
            return;
        }
        // Cleared only when a blocked channel was found, so the check repeats on later calls until
        // the dialog has been shown once.
        sp.setNotifyChannelTip(false);
        new AlertDialog.Builder(activity)
                .setTitle("开启通知类别")
                .setMessage("部分通知类别已关闭，可能收不到消息提醒")
                .setNegativeButton("取消", null)
                .setPositiveButton("去开启", (d, w) -> open(activity))
                .show();
    }

    /**
     * Shows a push notification; a sound named "ddxf_im" goes to the IM channel, the others to
     * the normal one.
     */
    public static void notify(Context context, PayLoad payLoad, int pushType, String title, String content,
                              PendingIntent pendingIntent, int id, String sound) {
        // Any other sound, null included, picks the normal channel.
        String channel = "ddxf_im".equals(sound) ? FNotifyUtil.CHANNEL_IM : FNotifyUtil.CHANNEL_NORMAL;
        // From Android O a notification on a channel that does not exist is not shown, so the
        // channel setup call comes first.
        FNotifyUtil.getInstance().initNotificationChannel(context);
        // BigTextStyle shows long content in full when the notification is expanded, and auto
        // cancel removes it once tapped.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channel)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(title)
                .setContentText(content)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(content))
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_HIGH);
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Posting again with the same id replaces the earlier notification; payLoad and pushType
        // are not read here.
        nm.notify(id, builder.build());
    }

    public static void clossDialog(Dialog dialog) {
        // dismiss can throw when the dialog's window is already gone; that exception is logged,
        // not rethrown.
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
                LogUtils.logException(e);
            }
        }
    }

    /** Runs on the activity's UI thread unless it is finishing. */
    public static void runOnUiThreadSafety(Activity activity, Runnable runnable) {
        // Checked only before posting, so the runnable still runs if the activity starts finishing
        // in between; any exception it throws is logged.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.runOnUiThread(() -> {
            try {
                runnable.run();
            } catch (Exception e) {
                LogUtils.logException(e);
            }
        });
    }

    public static void postSafety(Handler handler, Runnable runnable) {
        // A null handler falls back to a new main-thread Handler.
        Handler h = handler != null ? handler : new Handler(Looper.getMainLooper());
        h.post(() -> {
            try {
                runnable.run();
            } catch (Exception e) {
                LogUtils.logException(e);
            }
        });
    }

    /** The extra of that name from the intent, whatever its type; null when absent. */
    @SuppressWarnings("unchecked")
    public static <T> T getExtrasFromIntent(Intent intent, String name) {
        if (intent == null) {
            return null;
        }
        Bundle extras = intent.getExtras();
        // Bundle.get returns the raw object; the unchecked cast fails only where the caller uses
        // the result as the wrong type, with a ClassCastException there.
        return extras == null ? null : (T) extras.get(name);
    }

    private static void startSafely(Context context, Intent intent) {
        try {
            // Starting from a non-activity context needs NEW_TASK, so it is added here for every
            // caller.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Only a missing handler app is caught; other failures such as a SecurityException
            // still propagate.
            showMsg(context, "未找到可打开的应用");
        }
    }
}
