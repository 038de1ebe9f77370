/*
 * Per-image callback pair that UploadPictureUtil uses to receive upload progress and the final
 * UploadResult.
 */
package com.quavanor.mobile.upload;

public interface UploadCallBack {

    void uploading(final String key, final double percent);
    void complete( UploadResult uploadResult);

}
