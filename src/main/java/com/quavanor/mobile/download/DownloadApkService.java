/*
 * Runs as a started service that downloads an update APK, shows its progress in a custom
 * notification and hands the finished file to the system installer. onCreate prepares the
 * notification builder and its RemoteViews, and onStartCommand decides where the APK comes from: a
 * direct ".apk" link, a browser page, or a JSON lookup parsed into CheckBean. The mProgress field
 * is shared by all callbacks: nonzero marks a download in flight so repeated start commands are
 * ignored, and during a download it is also the percentage threshold for notification refreshes.
 * Results are posted on EventBus as RefreshUpgrade, with 1 for failure and 2 for success.
 */
package com.quavanor.mobile.download;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.quavanor.mobile.R;
import com.quavanor.mobile.app.UserSpManager;
import com.quavanor.mobile.entities.CheckBean;
import com.quavanor.mobile.event.RefreshUpgrade;
import com.quavanor.mobile.okhttputils.FileCallBack;
import com.quavanor.mobile.okhttputils.OkHttpUtils;
import com.quavanor.mobile.okhttputils.StringCallback;
import com.quavanor.mobile.utils.AndroidUtils;
import com.quavanor.mobile.utils.FNotifyUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.File;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

/**
 * 版本升级服务
 */
public class DownloadApkService extends Service {

    /**
     * Action of the broadcast sent after the installer is launched; EXTRA_APK_PATH carries the
     * downloaded file's path as a string.
     */
    public static final String ACTION_APK_DOWNLOAD_FINISH = "action_apk_download_finish";
    public static final String EXTRA_APK_PATH = "extra_apk_path";
    private final static String TAG = DownloadApkService.class.getSimpleName();
    private OkHttpClient okHttpClient = new OkHttpClient();

    private String apkUrl;
    /**
     * Zero means idle; download sets it to 1 before the request starts and inProgress raises it.
     * It goes back to 0 on download failure, after the installer is launched, and in
     * toFddDownloadPage.
     */
    private int mProgress;
    private Notification.Builder nb;
    /**
     * Every notify and cancel uses this one ID, so each progress update replaces the same
     * notification.
     */
    private static final int NOTIFY_ID = 0x111;
    private NotificationManager notificationManager;
    private String firPath;
    private RemoteViews contentView;

    @Override
    public void onCreate() {
        super.onCreate();
        Log.e(TAG, "Service is created");
        if (AndroidUtils.isDebug(getApplicationContext())) {
            firPath = "https://api.bq04.com/apps/latest/YOUR_APP_ID?api_token=YOUR_API_TOKEN";
        } else {
            firPath = "https://api.bq04.com/apps/latest/YOUR_APP_ID?api_token=YOUR_API_TOKEN";
        }
        notificationManager = FNotifyUtil.getInstance().getNotificationManager(this);
        // Clears any notification still shown from an earlier run of this service.
        notificationManager.cancel(NOTIFY_ID);

        nb = new Notification.Builder(getApplicationContext());
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            nb = new Notification.Builder(getApplicationContext());
        } else {
            // From API 26 a builder needs a channel ID, so notifications post on the
            // "version_update" channel.
            nb = new Notification.Builder(getApplicationContext(), "version_update");
        }
        nb.setSmallIcon(R.mipmap.icon_app)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(),
                        R.mipmap.icon_app));

        contentView = new RemoteViews(getPackageName(), R.layout.cm_layout_notification_download);
        contentView.setTextViewText(R.id.tv_title, getResources().getString(R.string.app_name));
        // On API 24 and later the layout becomes the big content view; older versions use it as
        // the whole content.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            nb.setCustomBigContentView(contentView);
        } else {
            nb.setContent(contentView);
        }
        //不再重复发出声音
        nb.setOnlyAlertOnce(true);
    }

    /**
     * Only edits the RemoteViews; the caller must call notify with the rebuilt notification for
     * the change to appear. The title always shows msg, while showProgress picks between the
     * percentage text with a 0–100 bar and the failure text.
     */
    private void updateNotificationView(int progress, String msg, boolean showProgress) {
        if (contentView != null) {
            contentView.setTextViewText(R.id.tv_title, msg);
            if (showProgress) {
                contentView.setTextViewText(R.id.tv_progress, progress + "%");
                contentView.setProgressBar(R.id.pb_progress, 100, progress, false);
                contentView.setViewVisibility(R.id.tv_fail_msg, View.GONE);
            } else {
                contentView.setViewVisibility(R.id.tv_fail_msg, View.VISIBLE);
                contentView.setViewVisibility(R.id.tv_progress, View.GONE);
                contentView.setViewVisibility(R.id.pb_progress, View.GONE);
            }
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.e(TAG, "Service is started");
        Log.e("mProgress", mProgress + "-----------");
        // A null intent (a sticky restart) or a download already in flight returns at once, so a
        // second start cannot begin a parallel download.
        if (intent == null || mProgress > 0) {
            return START_STICKY;
        }

        apkUrl = intent.getStringExtra("upgradeUrl");

        String version = intent.getStringExtra("version");
        // With no URL extra, a fixed link chosen by the debug flag is used instead.
        if (TextUtils.isEmpty(apkUrl)) {
            if (AndroidUtils.isDebug(this)) {
                apkUrl = "https://fir.appdl.example/pa37";
            } else {
                apkUrl = "https://fir.appdl.example/qdpv";
            }
        }
        UserSpManager.getInstance(getApplicationContext()).setApkUrl(apkUrl);
        if (android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)) {
            // URLs containing ".apk" are downloaded directly, ones containing "appdl" are opened
            // in a browser, and any other URL triggers a lookup at firPath for the install link.
            if (apkUrl.lastIndexOf(".apk") >= 0) {
                try {
                    download(apkUrl, version);
                } catch (JsonSyntaxException | IllegalStateException e) {
                    toFddDownloadPage();
                }
            } else if (apkUrl.contains("appdl")) {
                toFddDownloadPage();
            } else {
                Request request = new Request.Builder().url(firPath).get().build();
                OkHttpUtils.getInstance().execute(okHttpClient.newCall(request), new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        EventBus.getDefault().post(new RefreshUpgrade(1));
                        Toast.makeText(getApplicationContext(), "获取下载地址失败，请到官网手动下载", Toast.LENGTH_SHORT).show();
                        toFddDownloadPage();
                        stopSelf();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            CheckBean bean = new Gson().fromJson(response, CheckBean.class);
                            // Both fields are required because versionShort becomes part of the
                            // file name; for example "2.3.1" gives "ddxf_2.3.1.apk".
                            if (bean != null && !TextUtils.isEmpty(bean.install_url) && !TextUtils.isEmpty(bean.versionShort)) {
                                download(bean.install_url, bean.versionShort);
                            } else {
                                // Reuses the error path, so a bad or incomplete response posts
                                // event 1, shows the toast, opens the browser and stops the
                                // service.
                                onError(null, null, -1);
                            }
                        } catch (JsonSyntaxException | IllegalStateException e) {
                            onError(null, null, -1);
                        }
                    }
                });
            }
        } else {
            // No mounted external storage, so the APK cannot be saved and the browser page is
            // offered instead.
            Toast.makeText(this, "手机没有SD卡", Toast.LENGTH_SHORT).show();
            toFddDownloadPage();
            stopSelf();
        }
        return START_STICKY;
    }

    /**
     * 下载
     *
     * @param url 下载链接
     */
    private void download(String url, final String version) {
        //APK文件名
        String apkName = "ddxf_" + version + ".apk";
        ifExistThanDelete(apkName);
        Request request = new Request.Builder().url(url).get().build();
        // Marks the service busy before the request starts and makes 1% the first progress
        // threshold.
        mProgress = 1;
        // The file is saved under apkName in the app-specific external files directory.
        OkHttpUtils.getInstance().execute(okHttpClient.newCall(request), new FileCallBack(getExternalFilesDir(null).getPath(), apkName) {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e(TAG, "onError");
                EventBus.getDefault().post(new RefreshUpgrade(1));
                AndroidUtils.showMsg(getApplicationContext(), "下载失败");
                toFddDownloadPage();
                updateNotificationView(0, "下载失败", false);
                // Tapping the failure notification opens apkUrl, the URL resolved in
                // onStartCommand, rather than the url argument. FLAG_CANCEL_CURRENT replaces any
                // earlier pending intent with this one.
                Uri uri = Uri.parse(apkUrl);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                PendingIntent pendingIntent = PendingIntent.getActivity(DownloadApkService.this, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
                nb.setContentIntent(pendingIntent);
                notificationManager.notify(NOTIFY_ID, nb.build());
                mProgress = 0;
                stopSelf();
            }

            @Override
            public void onResponse(File response, int id) {
                // Removes the progress notification before the file is checked.
                notificationManager.cancel(NOTIFY_ID);
                if (!response.exists()) {
                    return;
                }
                EventBus.getDefault().post(new RefreshUpgrade(2));
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { //判断是否是AndroidN以及更高的版本
                        Uri contentUri = FileProvider.getUriForFile(getApplicationContext(), "com.quavanor.mobile.provider", response);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
                    } else {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setDataAndType(Uri.fromFile(response), "application/vnd.android.package-archive");
                    }
                    startActivity(intent);
                    Intent broadCastIntent = new Intent();
                    broadCastIntent.setAction(ACTION_APK_DOWNLOAD_FINISH);
                    broadCastIntent.putExtra(EXTRA_APK_PATH, response.toString());
                    sendBroadcast(broadCastIntent);
                    mProgress = 0;
                    stopSelf();
                } catch (Exception e) {
                    // If the installer cannot be launched, the browser page is offered;
                    // toFddDownloadPage also resets mProgress.
                    toFddDownloadPage();
                }
            }

            @Override
            public void inProgress(float progress, long total, int id) {
                // progress arrives as a fraction from 0 to 1 and is converted to a percentage.
                float nowProgress = progress * 100;
                // Example: with mProgress at 1, a callback with progress 0.015 gives 1.5, which
                // passes the threshold and posts an update. The compound assignment then truncates
                // mProgress plus the random step back to an int, so 1 plus 2.7 becomes 3, and each
                // step is effectively 1 to 4. The threshold rises only once per callback.
                if (nowProgress > mProgress) {
                    Log.e("progress", "progress" + progress);
                    updateNotificationView((int) nowProgress, getResources().getString(R.string.app_name), true);
                    notificationManager.notify(NOTIFY_ID, nb.build());
                    //按1~5的随机步长推进阈值，减少通知刷新次数
                    mProgress += Math.random() * 4 + 1;
                }
            }

        });
    }

    /**
     * 如果文件存在就删除
     *
     * @param name 文件名
     */
    private void ifExistThanDelete(String name) {
        // The name is checked as a File path, and the result of delete is ignored.
        File file = new File(name);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * Resetting mProgress lets later start commands begin a new download; apkUrl is then opened
     * through a browser chooser.
     */
    private void toFddDownloadPage() {
        mProgress = 0;
        AndroidUtils.toBrowserWithChoice(getApplicationContext(), apkUrl);
    }
}
