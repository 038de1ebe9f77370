/*
 * Two content observers, one on the internal and one on the external image collection, call
 * handleChange on the main thread whenever image rows change. handleChange reads only the newest
 * row. It reports that row's path when the path differs from the last one reported, lies within
 * MAX_AGE_SECONDS of now and contains a keyword. startListen and stopListen pair up. Only the
 * application context is kept, so the manager can outlive the screen that made it.
 */
package com.quavanor.mobile.listener;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import java.util.Locale;

/**
 * Watches the image store and reports, on the main thread, each new image that looks like a
 * screenshot (its path names one and it was added in the last 10 seconds).
 */
public class ScreenShotListenManager {

    public interface OnScreenShotListener {
        void onShot(String imagePath);
    }

    /**
     * Compared as substrings of the lowercased path, so entries must stay lowercase;
     * "Screenshots/a.png" matches through "screenshot".
     */
    private static final String[] KEYWORDS = {"screenshot", "screen_shot", "screen-shot", "screen shot",
            "screencapture", "screen_capture", "screen-capture", "screen capture", "screencap", "screen_cap",
            "screen-cap", "screen cap", "截屏"};
    private static final String[] PROJECTION = {MediaStore.Images.ImageColumns.DATA,
            MediaStore.Images.ImageColumns.DATE_ADDED};
    private static final long MAX_AGE_SECONDS = 10;

    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnScreenShotListener mListener;
    private ContentObserver mInternalObserver;
    private ContentObserver mExternalObserver;
    private String mLastPath;

    private ScreenShotListenManager(Context context) {
        mContext = context.getApplicationContext();
    }

    public static ScreenShotListenManager newInstance(Context context) {
        return new ScreenShotListenManager(context);
    }

    public void setListener(OnScreenShotListener listener) {
        mListener = listener;
    }

    /**
     * The external observer doubles as the started flag: a second call while listening returns at
     * once, so observers are never registered twice.
     */
    public void startListen() {
        if (mExternalObserver != null) {
            return;
        }
        mInternalObserver = new MediaObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI);
        mExternalObserver = new MediaObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        ContentResolver resolver = mContext.getContentResolver();
        resolver.registerContentObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI, true, mInternalObserver);
        resolver.registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, mExternalObserver);
    }

    public void stopListen() {
        ContentResolver resolver = mContext.getContentResolver();
        if (mInternalObserver != null) {
            resolver.unregisterContentObserver(mInternalObserver);
            mInternalObserver = null;
        }
        if (mExternalObserver != null) {
            resolver.unregisterContentObserver(mExternalObserver);
            mExternalObserver = null;
        }
    }

    private void handleChange(Uri uri) {
        // DATE_ADDED DESC puts the newest image first, so only the first row is read; column 0 is
        // DATA and 1 is DATE_ADDED, in PROJECTION's order.
        try (Cursor cursor = mContext.getContentResolver().query(uri, PROJECTION, null, null,
                MediaStore.Images.ImageColumns.DATE_ADDED + " DESC")) {
            if (cursor == null || !cursor.moveToFirst()) {
                return;
            }
            String path = cursor.getString(0);
            long added = cursor.getLong(1);
            // DATE_ADDED is in seconds, so the clock is cut to seconds too; an image added at 1000
            // s passes when seen at 1008 s but not at 1011 s.
            long now = System.currentTimeMillis() / 1000;
            // mLastPath changes only when a shot is reported, so several change events for one
            // file reach the listener once.
            if (path != null && !path.equals(mLastPath) && Math.abs(now - added) <= MAX_AGE_SECONDS
                    && isScreenShot(path) && mListener != null) {
                mLastPath = path;
                mListener.onShot(path);
            }
        } catch (Exception e) {
            // The store can refuse the query (no permission); no screenshot is reported then.
        }
    }

    static boolean isScreenShot(String path) {
        // Locale.ROOT keeps the lowercasing the same whatever the device locale, so a keyword
        // match does not depend on language settings.
        String lower = path.toLowerCase(Locale.ROOT);
        for (String keyword : KEYWORDS) {
            if (lower.contains(keyword)) {
                return true;
            }
        }
        return false;
    }

    private class MediaObserver extends ContentObserver {
        private final Uri mUri;

        MediaObserver(Uri uri) {
            // Passing mHandler makes onChange arrive on the main looper, so the store query and
            // the listener both run there.
            super(mHandler);
            mUri = uri;
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            handleChange(mUri);
        }
    }
}
