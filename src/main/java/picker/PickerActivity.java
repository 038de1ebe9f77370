/*
 * A screen without a layout: on first creation it immediately launches either the system gallery
 * chooser or the camera, and it finishes in onActivityResult. A camera photo is written to a cache
 * file shared through FileProvider. Its path is saved in the instance state, so a recreated screen
 * can still find the photo, and a recreation skips the launch so the request is not sent twice.
 * The result is the picked URIs, cut down to count.
 */
package picker;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.ArrayList;

import picker.utils.PicturePickerUtils;

/**
 * A screen without content between the caller and the system gallery or camera: it asks them
 * for images and returns the picked URIs (at most count) under PicturePickerUtils'
 * result key, or RESULT_CANCELED.
 */
public class PickerActivity extends Activity {

    static final String EXTRA_COUNT = "picker_count";
    static final String EXTRA_ENABLE_CAMERA = "picker_enable_camera";
    static final String EXTRA_START_CAMERA = "picker_start_camera";
    static final String EXTRA_COME_FROM = "picker_come_from";
    private static final String STATE_CAMERA_FILE = "picker_camera_file";
    /** The authority of the app's FileProvider (DdxfFileProvider). */
    private static final String PROVIDER_AUTHORITY = "com.quavanor.mobile.provider";
    private static final int REQ_PICK = 1;

    /**
     * Set whenever cameraIntent builds a request, even if the user then chooses the gallery.
     */
    private File mCameraFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            String path = savedInstanceState.getString(STATE_CAMERA_FILE);
            mCameraFile = path == null ? null : new File(path);
            // The request from the first creation is still running, so nothing is launched again.
            return;
        }
        Intent intent = getIntent();
        boolean startCamera = intent.getBooleanExtra(EXTRA_START_CAMERA, false);
        Intent request;
        if (startCamera) {
            request = cameraIntent();
        } else {
            Intent gallery = new Intent(Intent.ACTION_GET_CONTENT);
            gallery.setType("image/*");
            gallery.addCategory(Intent.CATEGORY_OPENABLE);
            // Multiple selection is requested only when count is above 1. The picker may still
            // return more items, which is why onActivityResult trims the list.
            gallery.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, intent.getIntExtra(EXTRA_COUNT, 1) > 1);
            request = Intent.createChooser(gallery, "选择图片");
            if (intent.getBooleanExtra(EXTRA_ENABLE_CAMERA, false)) {
                // The camera is offered as an extra entry in the chooser.
                request.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{cameraIntent()});
            }
        }
        try {
            startActivityForResult(request, REQ_PICK);
        } catch (ActivityNotFoundException e) {
            // With no app to handle the request, the pick ends as cancelled.
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    private Intent cameraIntent() {
        // The external cache is used when available and the internal cache otherwise, always in a
        // "picker" subfolder.
        File dir = new File(getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir(), "picker");
        dir.mkdirs();
        // The millisecond timestamp in the name keeps successive shots from overwriting one
        // another.
        mCameraFile = new File(dir, System.currentTimeMillis() + ".jpg");
        // FileProvider throws IllegalArgumentException if the provider's configured paths do not
        // cover this folder.
        Uri uri = FileProvider.getUriForFile(this, PROVIDER_AUTHORITY, mCameraFile);
        Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        camera.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // These grants let the camera app write the photo to the provider URI.
        camera.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return camera;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mCameraFile != null) {
            outState.putString(STATE_CAMERA_FILE, mCameraFile.getAbsolutePath());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ArrayList<Uri> uris = new ArrayList<>();
        if (resultCode == RESULT_OK) {
            // Clip data, which carries multiple picks, is checked first, then a single data URI.
            // The camera file is used only when neither is present and the file is non-empty, so a
            // shot that left an empty file returns nothing.
            ClipData clip = data == null ? null : data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            } else if (data != null && data.getData() != null) {
                uris.add(data.getData());
            } else if (mCameraFile != null && mCameraFile.length() > 0) {
                // The caller receives a file URI for the photo, not the content URI the camera
                // wrote to.
                uris.add(Uri.fromFile(mCameraFile));
            }
        }
        int count = getIntent().getIntExtra(EXTRA_COUNT, 1);
        // Keeps the first count items, and a count below 1 counts as 1: with count 3 and five
        // picked, the last two are dropped.
        while (uris.size() > Math.max(count, 1)) {
            uris.remove(uris.size() - 1);
        }
        // An OK result with no usable URI is still reported as cancelled.
        if (uris.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            Intent result = new Intent();
            result.putParcelableArrayListExtra(PicturePickerUtils.EXTRA_RESULT_SELECTION, uris);
            setResult(RESULT_OK, result);
        }
        finish();
    }
}
