/*
 * Application subclass that sets up app-wide services at process start and keeps a static list of
 * open activities. onCreate publishes the instance and then runs routing, media picker, Stetho,
 * every ModuleInit found by ModuleInitManifestParser, the IM client and the exception helper.
 * Crash reporting starts only when the stored API host equals one of two fixed URLs. getInterval
 * compares the clock with becameBackgroundTime, and getExternalCacheDir falls back to internal
 * cache when external storage is unavailable and removable.
 */
package com.quavanor.mobile.app;

import android.app.Activity;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import androidx.multidex.MultiDexApplication;

import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.stetho.Stetho;
import com.quavanor.media.crop.impl.FddCrop;
import com.quavanor.media.loader.impl.FddMediaLoader;
import com.quavanor.mobile.iface.ModuleInit;
import com.quavanor.mobile.loader.FddUCrop;
import com.quavanor.mobile.loader.GlideLoader;
import com.quavanor.mobile.tim.TencentIMUtil;
import com.quavanor.mobile.utils.ActivityStackUtil;
import com.quavanor.mobile.utils.AndroidUtils;
import com.quavanor.mobile.utils.DateUtils;
import com.quavanor.mobile.utils.ExceptionHelper;
import com.quavanor.mobile.utils.ModuleInitManifestParser;
import com.tencent.bugly.crashreport.CrashReport;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class BaseApplication extends MultiDexApplication {

    public static boolean isMainNotLive = true;

    /**
     * getInterval measures milliseconds from this value; at its default 0 the interval always
     * counts as exceeded.
     */
    protected static long becameBackgroundTime;
    /**
     * 手动管理的Activity列表
     */
    private static List<Activity> activities = new ArrayList<>();

    /**
     * Assigned at the start of onCreate; getApplication returns null before that.
     */
    private static BaseApplication sInstance;

    public static BaseApplication getApplication() {
        return sInstance;
    }

    /**
     * Appends without a duplicate check. List.remove drops only the first match, so an activity
     * added twice stays listed once after finishActivity.
     */
    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    /**
     * finish() runs even when the activity was never registered.
     */
    public static void finishActivity(Activity activity) {
        if (activity != null) {
            if (activities.contains(activity)) {
                activities.remove(activity);
            }
            activity.finish();
        }
    }

    public static void finishAllActivity() {
        if (activities != null) {
            // Iterates over a copy, so removing from activities inside the loop does not throw
            // ConcurrentModificationException.
            for (Activity activity : new ArrayList<>(activities)) {
                activities.remove(activity);
                activity.finish();
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.e("application", "init");
        // Set before the other steps, because initBugly reads it through getApplication() when it
        // checks the debug flag.
        sInstance = this;
        ARouter.init(this);
        //初始化图片选择
        initMediaPicker();
        initFeedback();

        Stetho.initializeWithDefaults(this);

        // Each ModuleInit gets this application in the order the parser returns them.
        initModuels();
        TencentIMUtil.Companion.initTIM(this);

        // Exact string equality on the stored host: a trailing slash or any other URL leaves crash
        // reporting off.
        boolean isProduction = UserSpManager.getInstance(this).getIP().equals("https://api.example");
        boolean isProduction1 = UserSpManager.getInstance(this).getIP().equals("https://api-staging.example");
        if (isProduction || isProduction1) {
            initBugly();

        }

        ActivityStackUtil.getInstance();
        ExceptionHelper.getInstance().init();
    }

    private void initBugly() {
        String packageName = getPackageName();
        String myProcessName = getProcessName(android.os.Process.myPid());
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(this);
        // Uploads are enabled only in the main process, whose name equals the package name, or
        // when the name could not be read.
        strategy.setUploadProcess(myProcessName == null || myProcessName.equals(packageName));
        //初始化bugly
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false, strategy);

        // 异步设置Bugly用户数据
        boolean _isDebug = AndroidUtils.isDebug(getApplication());
        // User data is written on an io thread. The observer ignores every callback, including
        // onError, so a failure here goes unreported.
        Observable.create((ObservableEmitter<Boolean> e) -> {
            CrashReport.putUserData(BaseApplication.this, "isDebug", String.valueOf(_isDebug));
            CrashReport.setUserSceneTag(BaseApplication.this, _isDebug ? 112323 : 112324);
            if (_isDebug) {
                CrashReport.putUserData(BaseApplication.this, "appBuildTime", DateUtils.getDateFromTimestamp(1609161527386L, "yyyy-MM-dd HH:mm:ss"));
            }

            if (UserSpManager.getInstance(BaseApplication.this) != null) {
                CrashReport.setUserId(String.valueOf(UserSpManager.getInstance(BaseApplication.this).getUserId()));
                CrashReport.putUserData(BaseApplication.this, "userId", String.valueOf(UserSpManager.getInstance(BaseApplication.this).getUserId()));
            }
            e.onNext(true);
            e.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Reads /proc/<pid>/cmdline, whose first line holds the process name. trim() also strips the
     * NUL padding, since it removes every character up to U+0020. Returns null on any failure, and
     * the reader is closed in finally.
     */
    private static String getProcessName(int pid) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        return null;
    }

    private void initModuels() {
        List<ModuleInit> moduleInits = new ModuleInitManifestParser(this).parse();
        for (ModuleInit moduleInit : moduleInits) {
            moduleInit.initModule(this);
        }
    }

    private void initMediaPicker() {
        // The media picker loads images through Glide and crops through the uCrop-based FddUCrop.
        FddMediaLoader.get().init(new GlideLoader());
        FddCrop.get().init(new FddUCrop());
    }

    private void initFeedback() {
    }


    /**
     * The production upload URL is used only for an exact match with the production API URL; every
     * other host, staging included, gets the test upload URL.
     */
    public String getUploadAddress() {
        return UserSpManager.getInstance(this).getIP().equals("https://api.example") ?
                "https://upload.example/put_file.php" : "https://upload-test.example/put_file.php";
    }


    /**
     * True once more than 5 minutes (300000 ms) have passed since becameBackgroundTime: 301 s
     * gives true, exactly 300 s gives false.
     */
    public static boolean getInterval() {
        if (System.currentTimeMillis() - becameBackgroundTime
                > 5 * 60 * 1000) {
            return true;
        }
        return false;
    }

    @Override
    public File getExternalCacheDir() {
        // "mounted" is the value of Environment.MEDIA_MOUNTED. Internal cache is used only when
        // storage is unmounted and removable; otherwise the framework result is returned, which
        // may be null while storage is unavailable.
        if (!"mounted".equals(Environment.getExternalStorageState())) {
            if (Environment.isExternalStorageRemovable()) {
                return getCacheDir();
            }
        }

        return super.getExternalCacheDir();
    }
}
