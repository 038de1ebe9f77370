/*
 * Reads videos from the device MediaStore that fit the given duration and size limits, and turns
 * each row into a NativeVideoVo with its thumbnail path. selectVideo subscribes the caller's
 * Observer to the chain that getNativeVideoListObservable builds. The work runs on the io
 * scheduler and results arrive on the Android main thread. The chain reads 30-row pages from the
 * external and internal video stores, then a map step drops any entry that is not an existing .mp4
 * file. getNativeVideoVo builds the selection and paging clause for one page, and
 * getThumbByMediaID runs one thumbnail lookup per row.
 */
package com.evrivo.project.husecircle.logic;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import com.quavanor.mobile.iface.BaseImplModel;
import com.quavanor.mobile.utils.StringUtils;
import com.quavanor.nh.ddxf.pojo.project.NativeVideoVo;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SelectVideoModel extends BaseImplModel implements ISelectVideoContract.Model {

    private static final String TAG = "SelectVideoModel";

    @Override
    public void selectVideo(
            final Context context, long minDuration, long maxDuration, long maxSize, Observer<List<NativeVideoVo>> observer) {

        // subscribeOn puts the MediaStore queries and file checks on an io thread, so they stay
        // off the UI thread; observeOn delivers onNext and onComplete on the main thread, so the
        // observer can touch views directly.
        getNativeVideoListObservable(context, minDuration, maxDuration, maxSize).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    private Observable<List<NativeVideoVo>> getNativeVideoListObservable(
            final Context context, final long minDuration, final long maxDuration, final long maxSize) {

        // Emits exactly one list holding every page that was gathered, then completes.
        return Observable.create(new ObservableOnSubscribe<List<NativeVideoVo>>() {
            @Override
            public void subscribe(ObservableEmitter<List<NativeVideoVo>> emitter) throws Exception {
                List<NativeVideoVo> videoList = new ArrayList<>();

                // Load up to 20 pages from external and internal storage until both are exhausted
                for (int i = 0; i < 20; i++) {
                    // Both stores are read at the same page index, so page 2 covers rows 60 to 89
                    // of each store.
                    List<NativeVideoVo> external = getNativeVideoVo(
                            context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, minDuration, maxDuration, maxSize, i);
                    List<NativeVideoVo> inner = getNativeVideoVo(
                            context, MediaStore.Video.Media.INTERNAL_CONTENT_URI, minDuration, maxDuration, maxSize, i);

                    if (external.size() > 0) {
                        videoList.addAll(external);
                    }
                    if (inner.size() > 0) {
                        videoList.addAll(inner);
                    }

                    // The loop stops at the first page where both stores come back empty, or after
                    // 20 pages (600 rows per store). A store that runs out earlier just adds
                    // nothing on later pages.
                    if (external.size() == 0 && inner.size() == 0) {
                        break;
                    }
                }

                emitter.onNext(videoList);
                emitter.onComplete();
            }
        }).map(new Function<List<NativeVideoVo>, List<NativeVideoVo>>() {
            @Override
            public List<NativeVideoVo> apply(List<NativeVideoVo> videoVoList) throws Exception {
                // Keep only existing .mp4 files
                if (videoVoList != null && videoVoList.size() > 0) {
                    // Entries are removed through the iterator, so the same list is filtered in
                    // place; a null or empty list passes through unchanged.
                    Iterator<NativeVideoVo> iterator = videoVoList.iterator();
                    while (iterator.hasNext()) {
                        NativeVideoVo videoVo = iterator.next();
                        // The suffix check is case-sensitive, so a path ending in ".MP4" is
                        // dropped. The exists check hits the file system once per remaining entry.
                        if (videoVo == null || TextUtils.isEmpty(videoVo.path) || !videoVo.path.endsWith(".mp4")
                                || !new File(videoVo.path).exists()) {
                            iterator.remove();
                        }
                    }
                }

                return videoVoList;
            }
        });
    }

    private List<NativeVideoVo> getNativeVideoVo(
            Context context, Uri uri, long minDuration, long maxDuration, long maxSize, int page) {
        List<NativeVideoVo> videoList = new ArrayList<>();
        try {
            // The LIMIT and OFFSET are appended to the ORDER BY string, newest modification first;
            // page 1 gives "... DESC limit 30 offset 30".
            String sortOrder = MediaStore.Images.Media.DATE_MODIFIED + " DESC limit " + 30
                    + " offset " + page * 30;

            ContentResolver contentResolver = context.getContentResolver();

            if (context != null) {
                StringBuilder sb = new StringBuilder();
                // The bounds are exclusive. Example: min 3000, max 61000, size 0 gives "duration >
                // 3000 and duration < 61000" with no size clause. A negative min becomes "duration
                // > 0".
                if (minDuration >= 0) {
                    sb.append("duration > " + minDuration);
                } else {
                    sb.append("duration > " + 0);
                }
                if (maxDuration > 0) {
                    sb.append(" and duration < " + maxDuration);
                }
                if (maxSize > 0) {
                    sb.append(" and _size < " + maxSize);
                }
                Cursor cursor = contentResolver.query(
                        uri, null, StringUtils.isNull(sb.toString()) ? null : sb.toString(), null, sortOrder);
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        // Any exception from here on, such as a missing column, ends the page; the
                        // method then returns the rows added before it.
                        int _id = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
                        String title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE));
                        String album = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.ALBUM));
                        String artist = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.ARTIST));
                        String displayName = cursor.getString(
                                cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME));
                        String mineType = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.MIME_TYPE));
                        String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                        // The duration is read as an int and widened to long.
                        long duration = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
                        long size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE));
                        // Issues a separate thumbnail query for every video row.
                        String thumb = getThumbByMediaID(context, _id);

                        NativeVideoVo videoVo =
                                new NativeVideoVo(_id, title, album, artist, displayName, mineType, path, size, duration,
                                        thumb);
                        videoList.add(videoVo);

                        Log.i(TAG, videoVo.toString());
                    }
                    cursor.close();
                }
            }
        } catch (Exception e) {
        }
        // An empty list, whether from no rows or from a failed query, tells the caller this store
        // has no more pages.
        return videoList;
    }

    /**
     * Returns the "_data" path of the first external thumbnail row whose video_id equals the given
     * id, or null when there is none.
     */
    private String getThumbByMediaID(Context context, int id) {
        String thumb = null;
        String[] thumbColumns = {MediaStore.Video.Thumbnails.DATA, MediaStore.Video.Thumbnails.VIDEO_ID};

        Cursor cursor = context.getContentResolver()
                .query(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, thumbColumns,
                        MediaStore.Video.Thumbnails.VIDEO_ID + "=" + String.valueOf(id), null, null);
        try {
            if (cursor.moveToFirst()) {
                thumb = cursor.getString(cursor.getColumnIndex("_data"));
            }
        } finally {
            // The finally block closes the cursor even when reading the row throws.
            cursor.close();
        }

        return thumb;
    }
}
