package com.quavanor.mobile.widget;

/**
 * Told how much of a download has arrived.
 */
public interface ProgressListener {

    /**
     * @param progress percent received, 0 to 100
     * @param total    the body length in bytes
     */
    void onProgress(int progress, long total);

    /**
     * The whole body has been read.
     *
     * @param total the bytes read
     */
    void onDone(long total);
}
