/*
 * Runs two APK downloaders against a local TestBackend and checks where the downloaded file lands.
 * The first test drives DownloadingAsynTask from a live activity and waits for it to start an
 * activity. It then checks that temp.apk in the app's external files folder is non-empty and that
 * the started intent's data is that file's FileProvider URI. The second test starts
 * DownloadApkService with an upgrade URL and a version, and waits for the versioned APK to fill.
 * The after-hook empties FileProvider's static root cache, so each test resolves URIs against its
 * own application.
 */
package com.norvedex.network;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;

import androidx.core.content.FileProvider;

import com.quavanor.fddpay.TestBackend;
import com.quavanor.mobile.app.BaseApplication;
import com.quavanor.mobile.download.DownloadApkService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The update downloads of the reader SDK and of the app: the APK each saves and hands to the installer. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DownloadingAsynTaskTest {

    /** FileProvider keeps each authority's roots statically; later tests have other folders. */
    @After
    public void forgetTheProviderRoots() throws Exception {
        // sCache is private and static, hence setAccessible and get(null) with no instance.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @Test
    public void theUpdateIsSavedInTheAppsOwnFolderAndInstalledFromThere() throws Exception {
        TestBackend backend = new TestBackend();
        // The backend is stopped in finally, so a failed assertion does not leave it running into
        // later tests.
        try {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            new DownloadingAsynTask(activity).execute(backend.url() + "/queryOrderByTranId.htm");
            // peek leaves the intent queued, so getNextStartedActivity on the next line still
            // returns it.
            assertTrue(TestBackend.awaitMain(() -> shadowOf(activity).peekNextStartedActivity() != null, 10000));
            Intent install = shadowOf(activity).getNextStartedActivity();
            File apk = new File(activity.getExternalFilesDir(null), "temp.apk");
            assertTrue(apk.length() > 0);
            // Comparing with getUriForFile checks both the provider authority and the exact file
            // the install intent names.
            assertEquals(FileProvider.getUriForFile(activity, "com.quavanor.mobile.provider", apk), install.getData());
        } finally {
            backend.stop();
        }
    }

    /**
     * Overrides the class-level Application with BaseApplication for this test only.
     */
    @Test
    @Config(application = BaseApplication.class)
    public void theAppUpdateIsSavedInTheAppsOwnFolder() throws Exception {
        TestBackend backend = new TestBackend();
        try {
            Application app = RuntimeEnvironment.getApplication();
            // External storage is marked mounted before the service starts.
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
            Intent start = new Intent(app, DownloadApkService.class)
                    .putExtra("upgradeUrl", backend.url() + "/queryOrderByTranId.htm?f=.apk").putExtra("version", "9");
            // create, then startCommand(0, 1), runs the service's start with no flags and start id
            // 1.
            Robolectric.buildService(DownloadApkService.class, start).create().startCommand(0, 1);
            // The version extra "9" shows up in the expected file name: ddxf_9.apk.
            File apk = new File(app.getExternalFilesDir(null), "ddxf_9.apk");
            assertTrue(TestBackend.awaitMain(() -> apk.length() > 0, 10000));
        } finally {
            backend.stop();
        }
    }
}
