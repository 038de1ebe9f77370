/*
 * Queries the external image table through a ContentResolver, filtered by three MIME types and
 * optionally by one bucket id, with the newest modification first. Each row whose path FileUtils
 * accepts becomes an ImageMedia, and a second row with the same path is skipped. The finished list
 * goes to the callback through FddMediaExecutor's UI-thread runner, while the query itself runs on
 * the caller's thread.
 */
package com.quavanor.media.task.impl;

import android.content.ContentResolver;
import android.database.Cursor;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.quavanor.media.Constants;
import com.quavanor.media.model.ImageMedia;
import com.quavanor.media.task.IMediaCallback;
import com.quavanor.media.task.IMediaTask;
import com.quavanor.media.util.FddMediaExecutor;
import com.quavanor.media.util.FddMediaLog;
import com.quavanor.media.util.FileUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads all images from device external storage.
 * Sort images by {@link MediaStore.Images.Media#DATE_MODIFIED}.
 * <p>
 * See Also {@link com.quavanor.media.task.IMediaCallback} for RESULT.
 */
public class ImageTask implements IMediaTask<ImageMedia> {

    public ImageTask() {

    }

    @Override
    public void load(ContentResolver cr, String bucketId,IMediaCallback<ImageMedia> callback) {
        // The work runs synchronously: the query and the cursor walk run on whatever thread calls
        // load, and only the delivery is posted.
        getAlbumList(cr, bucketId,callback);
    }

    private void getAlbumThumbnails(ContentResolver cr) {
        String[] projection = new String[]{MediaStore.Images.Thumbnails.IMAGE_ID,
                MediaStore.Images.Media.DATA};
        Cursor cursor = null;
        try {
            cursor = MediaStore.Images.Thumbnails.queryMiniThumbnails(cr, MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, MediaStore.Images.Thumbnails.MINI_KIND, projection);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String imageId = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Thumbnails.IMAGE_ID));
                    String imagePath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                    FddMediaLog.d(String.format("ImageId:%s\nImagePath:%s", imageId, imagePath));
                }
            }
        } catch (Exception e) {
            FddMediaLog.d(e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }


    }

    private boolean isSDKVersionMoreThan16() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }


    /**
     * Width and height are requested only from JELLY_BEAN on, and getAlbumList reads them under
     * the same check; the two checks must stay in step, or getColumnIndex returns -1.
     */
    private String[] getColumns() {
        if(isSDKVersionMoreThan16()){
            return new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.SIZE, MediaStore.Images.Media.MIME_TYPE, MediaStore.Images.Media.WIDTH, MediaStore.Images.Media.HEIGHT};

        }else{
            return new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.SIZE, MediaStore.Images.Media.MIME_TYPE};
        }

    }
    public void getAlbumList(ContentResolver cr,String bucketId,IMediaCallback<ImageMedia> callback) {
        List<ImageMedia> result = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = query(cr, bucketId);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                    // Rows with a path that FileUtils rejects are skipped before any other column
                    // is read.
                    if (!FileUtils.isFileValid(path)) continue;
                    String imageId = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media._ID));
                    String size = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.SIZE));
                    String type = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.MIME_TYPE));
                    int width = 0;
                    int height = 0;
                    // Below JELLY_BEAN the dimensions stay 0.
                    if (isSDKVersionMoreThan16()) {
                        width = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media.WIDTH));
                        height = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media.HEIGHT));
                    }
                    // The thumbnail path is left empty; because equality is by path, contains
                    // skips a second row for the same file, at the cost of a linear scan for each
                    // row.
                    ImageMedia media = new ImageMedia(imageId, path, "", size, type, width, height);
                    if(!result.contains(media)){
                        result.add(media);
                    }
                }
            }
            // Delivered even when the cursor is null, in which case the list is empty; if the
            // query throws, nothing is delivered, and finally still closes any cursor.
            deliverResult(callback, result);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private void deliverResult(final IMediaCallback<ImageMedia> callback, final List<ImageMedia> result) {
        FddMediaExecutor.getInstance().runOnUIThread(new Runnable() {
            @Override
            public void run() {
                // Runs later on the UI thread with the list built on the loading thread; the
                // callback must not be null.
                callback.deliverMedias(result);
            }
        });
    }

    private Cursor query(ContentResolver cr, String bucketId) {
        Cursor cursor ;
        // A null or empty bucketId searches every bucket; Constants.SELECTION_IMAGE_MIME_TYPE_ARGS
        // must supply three values for the three placeholders.
        if(TextUtils.isEmpty(bucketId)){
            cursor = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, getColumns(),
                    "mime_type=? or mime_type=? or mime_type=?", Constants.SELECTION_IMAGE_MIME_TYPE_ARGS,
                    MediaStore.Images.Media.DATE_MODIFIED + " desc");
        }else{
            // Restricts the search to one bucket and to the MIME types image/png, image/jpeg and
            // image/jpg; both branches sort by DATE_MODIFIED, descending.
            cursor = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, getColumns(),
                    "bucket_id=? and (mime_type=? or mime_type=? or mime_type=? )",
                    new String[]{bucketId, "image/png", "image/jpeg", "image/jpg"},
                    MediaStore.Images.Media.DATE_MODIFIED + " desc");
        }
        return cursor;
    }

}
