/*
 * Callback that receives the UploadResult built when a FileManager upload completes, whether it
 * succeeded or failed.
 */
package com.quavanor.mobile.upload;

public interface CompletionHandler {
    public void complete(UploadResult uploadResult);
}
