/*
 * Uploads files or byte arrays to Qiniu cloud storage and turns the service's JSON reply into an
 * UploadResult. An upload token is first obtained from UploadTokenModel for a policy: either the
 * caller gets it through initUploadToken, or the byte-array overload that takes a policy fetches
 * it. The token-taking upload methods then pass the data to a newly configured Qiniu
 * UploadManager. Progress and completion go to UploadingHandler and CompletionHandler, and each
 * upload started from this instance polls one shared cancellation flag.
 */
package com.quavanor.mobile.upload;

import com.quavanor.mobile.entities.UploadTokenResponse;
import com.quavanor.mobile.iface.IRequestResult;
import com.quavanor.mobile.model.UploadTokenModel;
import com.loopj.android.http.AsyncHttpClient;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文件上传
 *
 */
public class FileManager {
    private static final String LOG_TAG = "uploadFile";
    private static final int DEFAULT_CONNECT_TIMEOUT = 10;
    private static final int DEFAULT_RESPONSE_TIMEOUT = 60;
    /**
     * This flag is only ever set to true. After cancelUpload runs, every upload from this
     * instance, in flight or later, sees the cancelled signal, so a fresh start needs a new
     * FileManager.
     */
    private volatile boolean isUploadCancelled = false;
    private static AsyncHttpClient httpClient = new AsyncHttpClient();

    /**
     * 上传授权
     */
    public void initUploadToken(int policy, final IRequestResult<String> completionHandler) {
        UploadTokenModel uploadTokenModel = new UploadTokenModel();
        uploadTokenModel.getUploadToken(policy, new IRequestResult<UploadTokenResponse>() {

            @Override
            public void onComplete() {

            }

            @Override
            public void onFail(int requestCode, String requestMsg) {
                completionHandler.onFail(requestCode, requestMsg);
            }

            @Override
            public void onSuccess(UploadTokenResponse result) {
                // A null or empty token becomes a failure with code -1, so onSuccess only ever
                // delivers a non-empty token.
                if (result.uptoken != null && result.uptoken.length() > 0) {
                    completionHandler.onSuccess(result.uptoken);
                } else {
                    completionHandler.onFail(-1, "获取上传权限失败");
                }
            }
        });
    }

    public void upload(File fileToUpload, String uploadToken, final UploadingHandler uploadingHandler, final CompletionHandler completionHandler) {

        UpProgressHandler progressHandler = new UpProgressHandler() {
            @Override
            public void progress(String key, double progress) {
                uploadingHandler.uploading(key, progress);
            }
        };

        UpCancellationSignal cancellationSignal = new UpCancellationSignal() {
            @Override
            public boolean isCancelled() {
                return isUploadCancelled;
            }
        };

        // Extra params and MIME type are null and the boolean flag is off, so the options mostly
        // carry the progress handler and the cancellation signal that reads isUploadCancelled.
        UploadOptions uploadOptions = new UploadOptions(null, null, false, progressHandler, cancellationSignal);
        UploadManager qiniuUploadManager = getQiniuUploadManager(DEFAULT_CONNECT_TIMEOUT, DEFAULT_RESPONSE_TIMEOUT);

        // A null key leaves naming to the service. The reply must hold result, key and domain
        // strings; if any is missing, JSONException is thrown and a failure result carrying the
        // ResponseInfo text is returned.
        qiniuUploadManager.put(fileToUpload, null, uploadToken, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject responseObject) {
                if (null == responseObject) {
                    UploadResult uploadResult = new UploadResult("no response from server ", info.toString());
                    completionHandler.complete(uploadResult);
                } else {

                    try {
                        UploadResult uploadResult = new UploadResult();
                        uploadResult.setResult(responseObject.getString("result"));
                        uploadResult.setKey(responseObject.getString("key"));
                        uploadResult.setDomain(responseObject.getString("domain"));
                        completionHandler.complete(uploadResult);
                    } catch (JSONException e) {
                        UploadResult uploadResult = new UploadResult("get json response from server fail", info.toString());
                        completionHandler.complete(uploadResult);
                    }
                }
            }
        }, uploadOptions);

    }


    /**
     * Fetches a token for the given policy and then chains into the token-based byte upload, so
     * the caller's completion handler receives the outcome of either the token request or the
     * upload.
     */
    public void upload(final byte[] data,int policy, final UploadingHandler uploadingHandler, final CompletionHandler completionHandler){
        UploadTokenModel uploadTokenModel = new UploadTokenModel();
        uploadTokenModel.getUploadToken(policy, new IRequestResult<UploadTokenResponse>() {

            @Override
            public void onComplete() {

            }

            @Override
            public void onFail(int requestCode, String requestMsg) {
                UploadResult uploadResult = new UploadResult("get token fail", "上传失败");
                completionHandler.complete(uploadResult);
            }

            @Override
            public void onSuccess(UploadTokenResponse result) {
                if (result.uptoken != null && result.uptoken.length() > 0) {
                    upload(data,result.uptoken,uploadingHandler,completionHandler);
                } else {
                    // An empty token goes through onFail, so the caller gets the same get token
                    // fail result as for a network failure.
                    onFail(-1, "上传失败");
                }
            }
        });
    }

    public void upload(byte[] data,String token, final UploadingHandler uploadingHandler, final CompletionHandler completionHandler) {

        UpProgressHandler progressHandler = new UpProgressHandler() {
            @Override
            public void progress(String key, double progress) {
                uploadingHandler.uploading(key, progress);
            }
        };

        UpCancellationSignal cancellationSignal = new UpCancellationSignal() {
            @Override
            public boolean isCancelled() {
                return isUploadCancelled;
            }
        };

        UploadOptions uploadOptions = new UploadOptions(null, null, false, progressHandler, cancellationSignal);
        UploadManager qiniuUploadManager = getQiniuUploadManager(DEFAULT_CONNECT_TIMEOUT, DEFAULT_RESPONSE_TIMEOUT);

        qiniuUploadManager.put(data, null, token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject responseObject) {

                // Unlike the file overload, every result here carries the ResponseInfo text as its
                // error description, even when the upload succeeded.
                UploadResult uploadResult = new UploadResult();
                uploadResult.setErrorDescription(info.toString());

                if (null == responseObject) {
                    uploadResult.setResult("no response from server");
                    completionHandler.complete(uploadResult);
                } else {
                    try {
                        uploadResult.setResult(responseObject.getString("result"));
                        uploadResult.setKey(responseObject.getString("key"));
                        uploadResult.setDomain(responseObject.getString("domain"));
                        completionHandler.complete(uploadResult);
                    } catch (JSONException e) {
                        uploadResult.setResult("get json response from server fail");
                        completionHandler.complete(uploadResult);
                    }
                }
            }
        }, uploadOptions);
    }

    private UploadManager getQiniuUploadManager(int connectTimeout, int responseTimeout) {

        // Non-positive timeouts fall back to the defaults of 10 seconds to connect and 60 seconds
        // for a response; the callers here always pass those defaults.
        connectTimeout = (connectTimeout <= 0) ? DEFAULT_CONNECT_TIMEOUT : connectTimeout;
        responseTimeout = (responseTimeout <= 0) ? DEFAULT_RESPONSE_TIMEOUT : responseTimeout;

        // Example: with chunkSize at 256 KB and putThreshhold at 512 KB, a 300 KB image goes up in
        // one request, while a 1 MB file is sent as four 256 KB chunks.
        Configuration config = new Configuration.Builder().chunkSize(256 * 1024).putThreshhold(512 * 1024).connectTimeout(connectTimeout).responseTimeout(responseTimeout).build();
        UploadManager uploadManager = new UploadManager(config);

        return uploadManager;
    }


    public void cancelUpload() {
        isUploadCancelled = true;
    }

}
