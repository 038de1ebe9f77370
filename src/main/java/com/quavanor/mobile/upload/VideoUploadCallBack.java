/*
 * Reports the final outcome as a success flag plus either the uploaded file's address or an error
 * message.
 */
package com.quavanor.mobile.upload;

public interface VideoUploadCallBack {
	void onUploadVideoSuccess(boolean isUpSuccess, String result);
}
