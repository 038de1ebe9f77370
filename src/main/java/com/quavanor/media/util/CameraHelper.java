/*
 * Launches the system camera app with an output file in an external subfolder, then, when the
 * result comes back, turns the saved JPEG upright from its EXIF orientation and reports the
 * outcome through a Callback. Either startCamera overload picks the target file and records it in
 * outputFile and outputFilePath, so the same instance must later receive onActivityResult for the
 * rotation to find that file. Rotation runs as a task on FddMediaExecutor, but onActivityResult
 * waits on it with FutureTask.get, so the calling thread blocks until the callback fires.
 */
package com.quavanor.media.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import androidx.fragment.app.Fragment;
import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

/**
 * description : just take photo from Camera app to get a Photo.jpg in a special path.
 */

public class CameraHelper {
    /**
     * Request code passed to startActivityForResult and checked in onActivityResult; results
     * carrying any other code are ignored there.
     */
    public static final int REQ_CAMERA = 0b110000;
    public static final String SUFFIX_JPG = ".jpg";
    private String outputFilePath;
    private File outputFile;
    private Callback callback;

    public interface Callback{
        void onFinish(CameraHelper helper);
        void onFailure(CameraHelper helper);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public String getOutputFilePath() {
        return outputFilePath;
    }

    /**
     * Names the file from System.currentTimeMillis() plus the .jpg suffix, so a time of 123456
     * gives 123456.jpg, and hands its Uri to the camera as EXTRA_OUTPUT. When FileUtils.createFile
     * returns false nothing is launched and no callback fires; when it throws, only a log line is
     * written.
     */
    public void startCamera(Activity activity, String subFolderPath) {
        String cameraOutDir = FileUtils.getExternalDir(subFolderPath);
        try {
            if (FileUtils.createFile(cameraOutDir)) {
                outputFile = new File(cameraOutDir, String.valueOf(System.currentTimeMillis()) + SUFFIX_JPG);
                outputFilePath = outputFile.getPath();

                Intent startCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                Uri uri = getFileUri(activity.getApplicationContext(), outputFile);

                startCamera.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                try {
                    activity.startActivityForResult(startCamera, REQ_CAMERA);
                } catch (ActivityNotFoundException e) {
                    // No installed app handles ACTION_IMAGE_CAPTURE, so the caller learns of it at
                    // once.
                    callbackFailure();
                }
            }
        } catch (ExecutionException | InterruptedException e) {
            FddMediaLog.d("create file" + cameraOutDir + " error.");
        }
    }

    /**
     * Same flow as the Activity overload, but the result goes to the fragment's onActivityResult;
     * the fragment must be attached, because its Activity supplies the Context.
     */
    public void startCamera(Fragment fragment, String subFolderPath){
        String cameraOutDir = FileUtils.getExternalDir(subFolderPath);
        try {
            if (FileUtils.createFile(cameraOutDir)) {
                outputFile = new File(cameraOutDir, String.valueOf(System.currentTimeMillis()) + SUFFIX_JPG);
                outputFilePath = outputFile.getPath();

                Intent startCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                Uri uri = getFileUri(fragment.getActivity().getApplicationContext(), outputFile);

                startCamera.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                try {
                    fragment.startActivityForResult(startCamera, REQ_CAMERA);
                } catch (ActivityNotFoundException e) {
                    callbackFailure();
                }
            }
        } catch (ExecutionException | InterruptedException e) {
            FddMediaLog.d("create file" + cameraOutDir + " error.");
        }
    }

    /**
     * From API 24 a content Uri from the FileProvider with authority package name plus
     * .file.provider is returned, since file Uris may not be shared with another app there; older
     * versions get a plain file Uri.
     */
    private Uri getFileUri(Context context, File file){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(context,
                    context.getApplicationContext().getPackageName() + ".file.provider", outputFile);
        }else{
            return Uri.fromFile(file);
        }
    }

    /**
     * Returns true only when the code matches and the result is RESULT_OK; a cancelled capture
     * still gets onFailure but returns false. On success it calls onFinish if rotateSourceFile
     * returned true, otherwise onFailure.
     */
    public boolean onActivityResult(int requestCode, final int resultCode) {
        boolean result = false;
        if (requestCode == REQ_CAMERA) {
            if (resultCode != Activity.RESULT_OK) {
                callbackFailure();
            } else {
                FutureTask<Boolean> task = FddMediaExecutor.getInstance().runTask(new Callable<Boolean>() {
                    @Override
                    public Boolean call() throws Exception {
                        return rotateSourceFile(outputFile);
                    }
                });
                try {
                    // A null task counts as failure; exceptions thrown inside rotateSourceFile
                    // arrive as ExecutionException.
                    boolean rotateSuccess = task != null && (task.get());
                    if(rotateSuccess){
                        callbackFinish();
                    }else {
                        callbackFailure();
                    }
                } catch (InterruptedException | ExecutionException e) {
                    callbackFailure();
                }
                result = true;
            }
        }
        return result;
    }

    /**
     * When the EXIF angle is non-zero, decodes the full image, rotates it and overwrites the same
     * file as JPEG at quality 100; a 90 degree turn makes 4000x3000 into 3000x4000. Returns false
     * only for a null or missing file; I/O errors propagate.
     */
    private boolean rotateSourceFile(File sourceFile) throws IOException {
        boolean rotated = false;
        if (sourceFile != null && sourceFile.exists()) {
            FileOutputStream fos = null;
            Bitmap bitmap = null;
            Bitmap rotatedBitmap = null;
            try {
                final int degree = ImageExifHelper.getRotateDegree(sourceFile.getAbsolutePath());
                if (degree != 0) {
                    Matrix matrix = new Matrix();
                    matrix.postRotate(degree);

                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = false;

                    bitmap = BitmapFactory.decodeFile(sourceFile.getAbsolutePath(), options);

                    rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                            bitmap.getHeight(), matrix, false);

                    fos = new FileOutputStream(sourceFile);
                    rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);

                    fos.flush();
                }
            } finally {
                // The stream and both full-size bitmaps are released whether or not rotation
                // succeeded.
                if(fos != null){
                    try {
                        fos.close();
                    } catch (IOException e) {
                        FddMediaLog.d("IOException when output stream closing!");
                    }
                }

                if (bitmap != null) {
                    bitmap.recycle();
                }

                if (rotatedBitmap != null) {
                    rotatedBitmap.recycle();
                }

            }
            // An image that needs no rotation also counts as success
            rotated = true;
        }
        return rotated;
    }

    private void callbackFinish(){
        if(callback != null){
            callback.onFinish(this);
        }
    }

    private void callbackFailure(){
        if(callback != null){
            callback.onFailure(this);
        }
    }
}
