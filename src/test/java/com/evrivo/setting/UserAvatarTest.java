/*
 * Walks the avatar flow across three activities under Robolectric, feeding each result back by
 * hand with receiveResult, because nothing runs the activity stack by itself. UserAvatarActivity
 * starts PickerActivity for a result, and the picker starts a gallery intent that is answered with
 * a real PNG file. The avatar screen then starts CropAvatarActivity with the picked path, and that
 * screen's submit writes a cropped file. Handing the crop result back makes the screen upload the
 * file and post its address. The test ends only when the posted address is also the image url that
 * UserSpManager keeps.
 */
package com.evrivo.setting;

import host.Finger;
import host.Host;
import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.evrivo.setting.ui.CropAvatarActivity;
import com.evrivo.setting.ui.UserAvatarActivity;
import com.quavanor.mobile.app.UserSpManager;
import com.quavanor.process.TestBackend;

import picker.PickerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import backend.BackendStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job: the My tab's avatar is picked from the album, cropped, uploaded and sent as the user's avatar. */
@RunWith(RobolectricTestRunner.class)
public class UserAvatarTest {
    private BackendStub backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        // Both storage permissions are granted to the application before any activity is built.
        // The picking and cropping steps that follow read and write files.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        TestBackend.stop(backend);
    }

    @Test
    public void pickedImageIsCroppedAndSentAsTheAvatar() throws Exception {
        // Writes a real 400x400 PNG into a temp file so the crop screen has an image with pixels
        // to decode.
        File photo = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        UserAvatarActivity avatar = Robolectric.buildActivity(UserAvatarActivity.class).setup().get();
        Finger.tap(avatar.findViewById(R.id.tvAlbumPic));
        // The tap only records an intent. The picker is then built from that exact intent, so it
        // gets the extras the avatar screen sent.
        ShadowActivity.IntentForResult toPicker = shadowOf(avatar).getNextStartedActivityForResult();
        PickerActivity picker = Robolectric.buildActivity(PickerActivity.class, toPicker.intent).setup().get();
        Intent gallery = shadowOf(picker).getNextStartedActivityForResult().intent;
        Intent picked = new Intent();
        // The picked file is returned in the intent's ClipData, not in its data uri.
        picked.setClipData(ClipData.newRawUri("", Uri.fromFile(photo)));
        shadowOf(picker).receiveResult(gallery, Activity.RESULT_OK, picked);
        // The picker's own result intent, not the gallery's, goes back to the avatar screen,
        // matched to the intent that started the picker.
        shadowOf(avatar).receiveResult(toPicker.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());

        ShadowActivity.IntentForResult toCrop = shadowOf(avatar).getNextStartedActivityForResult();
        assertEquals(CropAvatarActivity.class.getName(), toCrop.intent.getComponent().getClassName());
        // The crop screen must receive the picked file's path unchanged under imgPath.
        assertEquals(photo.getPath(), toCrop.intent.getStringExtra("imgPath"));
        CropAvatarActivity crop = Robolectric.buildActivity(CropAvatarActivity.class, toCrop.intent).setup().get();
        Finger.tap(crop.findViewById(R.id.tvSubmit));
        // Submit must both finish the crop screen and leave a result whose path extra names a
        // cropped file that is not empty.
        assertTrue(crop.isFinishing());
        String cropped = shadowOf(crop).getResultIntent().getStringExtra("path");
        assertTrue(cropped, new File(cropped).length() > 0);

        // The cropped file goes up to the storage host (its stand-in), and its address there is sent.
        shadowOf(avatar).receiveResult(toCrop.intent, Activity.RESULT_OK, shadowOf(crop).getResultIntent());
        // Upload and post finish asynchronously, so the test waits until the avatar endpoint has
        // recorded a request before reading it.
        assertTrue(TestBackend.await(() -> backend.last("/app/boai/boai/user/avatar") != null));
        // Pulls the avatarUrl value out of the JSON body with a regex that captures everything up
        // to the next quote.
        Matcher sent = Pattern.compile("\"avatarUrl\":\"([^\"]+)\"").matcher(backend.last("/app/boai/boai/user/avatar").body);
        assertTrue(sent.find());
        assertTrue(sent.group(1), sent.group(1).startsWith(Host.storage().url() + "/"));
        // Reading bytes back from the URL shows that the file was really stored there, not just
        // that an address was formed.
        assertTrue(new URL(sent.group(1)).openStream().readAllBytes().length > 0);
        // The local user store is updated after the post, so this check is awaited as well.
        assertTrue(TestBackend.await(() -> sent.group(1).equals(
                UserSpManager.getInstance(RuntimeEnvironment.getApplication()).getImageUrl())));
    }
}
