/*
 * Drives a form's image field through the picker and checks the upload path. FormActivity hosts
 * one ImagePickerLayout and gives the picker helper that layout. The first test follows the
 * intents by hand: the form starts the picker for a result, and the picker starts a chooser. The
 * test feeds a two-item selection back through both results and checks the layout's media paths.
 * The second test uploads two remote addresses after the test server answers the token request,
 * and checks the callback's result.
 */
package com.quavanor.mobile;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.quavanor.media.model.ImageMedia;
import com.quavanor.mobile.base.BaseActivity;
import com.quavanor.mobile.upload.UploadImageInfo;
import com.quavanor.mobile.upload.UploadPictureUtil;
import com.quavanor.mobile.widget.imagepicker.ImagePickerHelper;
import com.quavanor.mobile.widget.imagepicker.ImagePickerLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import picker.PickerActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job: a form picks images through the picker and uploads them with a token of the backend. */
@RunWith(RobolectricTestRunner.class)
public class MediaPickUploadTest {

    /** A form with one image field, as the app's forms host it. */
    public static class FormActivity extends BaseActivity {
        /**
         * Set in onCreate; initImagePickerHelper wraps this same layout.
         */
        ImagePickerLayout layout;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            layout = new ImagePickerLayout(this);
            FrameLayout root = new FrameLayout(this);
            root.addView(layout);
            setContentView(root);
        }

        @Override
        protected ImagePickerHelper initImagePickerHelper() {
            // A list with the single layout, so picker results go to this field.
            return new ImagePickerHelper(Arrays.asList(layout));
        }
    }

    private TestServer server;

    @Before
    public void setUp() throws Exception {
        server = new TestServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void pickedImagesLandInTheFormField() throws Exception {
        // Storage permissions are granted before the form is built, as the test expects the picker
        // to start straight away.
        shadowOf(android.app.Application.class.cast(org.robolectric.RuntimeEnvironment.getApplication()))
                .grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        FormActivity form = Robolectric.buildActivity(FormActivity.class).setup().get();
        // 3 is the most images this pick allows; the test returns 2.
        form.layout.startMultiChoiceImage(3);

        // Removes the recorded for-result start, so the same request intent can be answered below.
        ShadowActivity.IntentForResult toPicker = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(PickerActivity.class.getName(), toPicker.intent.getComponent().getClassName());

        PickerActivity picker = Robolectric.buildActivity(PickerActivity.class, toPicker.intent).setup().get();
        // The picker itself only starts a chooser; the gallery's answer must be delivered back to
        // it.
        Intent gallery = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, gallery.getAction());
        Intent picked = new Intent();
        // A multi-choice result comes as ClipData; the first item is made with an empty label, and
        // a second item is added to it.
        ClipData clip = ClipData.newRawUri("", Uri.fromFile(new File("/sdcard/DCIM/a.jpg")));
        clip.addItem(new ClipData.Item(Uri.fromFile(new File("/sdcard/DCIM/b.jpg"))));
        picked.setClipData(clip);
        shadowOf(picker).receiveResult(gallery, Activity.RESULT_OK, picked);
        // Once it has the selection, the picker finishes, leaving its own result intent for the
        // form.
        assertTrue(picker.isFinishing());

        // Answers the form's original request with the picker's result, as Android would on
        // return.
        shadowOf(form).receiveResult(toPicker.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        List<String> paths = new ArrayList<>();
        for (ImageMedia media : form.layout.getMedias()) {
            paths.add(media.path);
        }
        // The file URIs come back as plain paths, in the order they were picked.
        assertEquals(Arrays.asList("/sdcard/DCIM/a.jpg", "/sdcard/DCIM/b.jpg"), paths);
    }

    @Test
    public void uploadTakesATokenAndKeepsUploadedUrls() throws Exception {
        server.answer("GET", "/app/api/qiniu/uploadToken", "{\"uptoken\":\"tok-1\"}");
        // Both entries already hold remote addresses.
        List<UploadImageInfo> images = Arrays.asList(new UploadImageInfo("https://img.example/a.jpg"),
                new UploadImageInfo("https://img.example/b.jpg"));
        final List<Object> result = new ArrayList<>();
        UploadPictureUtil upload = new UploadPictureUtil(images, true);
        upload.setCallback(new UploadPictureUtil.Callback() {
            @Override
            public void updateCurrentProgress(int currentProgress, int currentIndex) {
            }

            @Override
            public void updateTotalProgress(int progress) {
            }

            @Override
            public void uploadResult(boolean isAllSuccess, List<UploadImageInfo> data) {
                result.add(isAllSuccess);
                result.add(data.get(1).getResultPath());
            }
        });
        upload.startUpload();
        assertTrue(TestServer.await(() -> !result.isEmpty()));
        // The result path equals the address passed in, and the whole upload counts as a success.
        assertEquals(Arrays.asList(true, "https://img.example/b.jpg"), result);
        // This path asks for policy 10003, while the bridge upload sends the policy the page gave.
        assertTrue(server.stub.last("/app/api/qiniu/uploadToken").query.contains("policy=10003"));
    }
}
