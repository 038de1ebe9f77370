// Stand-in for the reader's Bluetooth library (com.landicorp.liu.comm): firmware download progress.
package com.landicorp.liu.comm.api;

public interface DownloadCallback {
    void onDownloadProgress(int current, int total);

    void onDownloadError(int code);

    void onDownloadComplete();
}
