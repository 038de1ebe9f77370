/*
 * Receives upload progress as a fraction, which UploadVideoUtil multiplies by 100 before display.
 */
package com.quavanor.mobile.upload;

public interface UploadingHandler {
    void uploading(String action, double percent);
}
