package com.norvedex.network;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.core.content.FileProvider;

import com.quavanor.fddpay.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The reader SDK's update download: the APK it saves and hands to the installer. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DownloadingAsynTaskTest {

    @Test
    public void theUpdateIsSavedInTheAppsOwnFolderAndInstalledFromThere() throws Exception {
        TestBackend backend = new TestBackend();
        try {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            new DownloadingAsynTask(activity).execute(backend.url() + "/queryOrderByTranId.htm");
            assertTrue(TestBackend.awaitMain(() -> shadowOf(activity).peekNextStartedActivity() != null, 10000));
            Intent install = shadowOf(activity).getNextStartedActivity();
            File apk = new File(activity.getExternalFilesDir(null), "temp.apk");
            assertTrue(apk.length() > 0);
            assertEquals(FileProvider.getUriForFile(activity, "com.quavanor.mobile.provider", apk), install.getData());
        } finally {
            backend.stop();
        }
    }
}
