/*
 * Callback for one image load: told of success, or given the failure's exception.
 */
package com.quavanor.app.fddimageloader;

public interface FddImageLoadingListener {
    void onSuccess();
    void onError(Exception e);
}
