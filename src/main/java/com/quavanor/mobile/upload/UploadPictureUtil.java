/*
 * Uploads a list of images one at a time through FileManager, using a single upload token fetched
 * for the whole batch. startUpload gets the token, and then upload and skipUpload form a chain:
 * each image's completion increments index and starts the next image. When index reaches the list
 * size, allDone reports overall success along with the images that succeeded. Images whose path is
 * already an http link are recorded without uploading. cancel stops the chain at the next
 * completion by making completeCallback ignore the result.
 */
package com.quavanor.mobile.upload;

import android.util.Log;

import com.quavanor.mobile.entities.UploadTokenResponse;
import com.quavanor.mobile.iface.IRequestResult;
import com.quavanor.mobile.model.UploadTokenModel;
import com.quavanor.mobile.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class UploadPictureUtil {

    public static final String TAG = "UploadPictureUtil";
    private int index;
    private int totalImageSize;
    private List<UploadImageInfo> data;
    private boolean isAllSuccess = true;
    private boolean isNeedCropAndCompress;
    private Callback callback;
    private List<UploadImageInfo> successData = new ArrayList<>();
    /**
     * This is the token policy sent to UploadTokenModel, so setPolicy must be called before
     * startUpload to take effect.
     */
    private int policy = 10003;
    private boolean isCancel;
    public static final int MAX_WIDTH = 1440;
    public static final int MAX_HEIGHT = 2560;
    public static final int MAX_SIZE = 800;
    private String uploadToken = null;
    /**
     * Replaced on every reset, because FileManager's cancellation flag can never be cleared.
     */
    private FileManager fileManager = new FileManager();

    public UploadPictureUtil() {

    }

    public UploadPictureUtil(List<UploadImageInfo> data, boolean isNeedCropAndCompress) {
        this();
        setData(data);
        setNeedCropAndCompress(isNeedCropAndCompress);
    }

    public void setData(List<UploadImageInfo> data) {
        // reset nulls data, so the assignment must come after it; totalImageSize is cached here
        // and compared with index in upload.
        reset();
        this.data = data;
        this.totalImageSize = data != null ? data.size() : 0;
    }

    public void setPolicy(int policy) {
        this.policy = policy;
    }

    public void setNeedCropAndCompress(boolean needCropAndCompress) {
        isNeedCropAndCompress = needCropAndCompress;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void startUpload() {
        UploadTokenModel uploadTokenModel = new UploadTokenModel();
        uploadTokenModel.getUploadToken(policy, new IRequestResult<UploadTokenResponse>() {

            @Override
            public void onComplete() {

            }

            @Override
            public void onFail(int requestCode, String requestMsg) {
                // A token failure reports false with whatever successData holds, which is empty
                // after a fresh setData.
                callback.uploadResult(false, successData);
            }

            @Override
            public void onSuccess(UploadTokenResponse result) {
                if (result.uptoken != null && result.uptoken.length() > 0) {
                    uploadToken = result.uptoken;
                    upload();
                } else {
                    callback.uploadResult(false, successData);
                }
            }
        });

    }

    public void cancel() {
        isCancel = true;
        if (fileManager != null) {
            fileManager.cancelUpload();
        }
    }

    public void reset() {
        isCancel = false;
        totalImageSize = 0;
        index = 0;
        isAllSuccess = true;
        // successData is the same list handed earlier to Callback.uploadResult, so clearing it
        // here also empties that list for anyone still holding it.
        successData.clear();
        data = null;
        fileManager = new FileManager();
    }

    private void upload() {

        if (data == null || totalImageSize == index) {
            allDone(); // 全部上传完成
        } else if (!isCancel && data.size() > index) {
            // Progress is the share of images finished before this one: with 3 images it reports
            // 0, 33 and 66, and allDone then adds 100.
            int currentProgress = (int) ((index / (double) totalImageSize) * 100);
            updateUploadProgress(currentProgress);
            final UploadImageInfo imageInfo = data.get(index);
            String uploadPath = imageInfo.originPath;
            // A null path is also treated as already uploaded, so it counts as a success and its
            // resultPath becomes null.
            if (uploadPath == null || uploadPath.startsWith("http")) { // 上传的图片已经是上传过的链接，不再上传，只记录数据
                successData.add(imageInfo);
                imageInfo.resultPath = imageInfo.originPath;
                skipUpload();
            } else {
                byte[] bitmapData = isNeedCropAndCompress ? ImageUtils.getImageByteWithCompress(uploadPath, MAX_WIDTH, MAX_HEIGHT, MAX_SIZE) : ImageUtils.getImageBytes(uploadPath);
                final UploadCallBack uploadCallBack = new UploadCallBack() {
                    @Override
                    public void uploading(String key, final double percent) {
                        Log.e(TAG, "上传中：" + key + "---" + percent);
                    }

                    @Override
                    public void complete(UploadResult uploadResult) {
                        Log.e(TAG, "上传结果：" + uploadResult);
                        // Success requires the result field to equal success, ignoring case. The
                        // final URL is the domain followed directly by the key, with nothing
                        // inserted between them.
                        if (uploadResult == null || !"success".equalsIgnoreCase(uploadResult.getResult())) {
                            isAllSuccess = false;
                        } else {
                            imageInfo.resultPath = uploadResult.getDomain() + uploadResult.getKey();
                            successData.add(imageInfo);
                        }
                        // A failed image only clears isAllSuccess; the chain still moves on to the
                        // next image.
                        skipUpload();
                    }
                };

                // Every image reuses the token that startUpload fetched once.
                fileManager.upload(bitmapData,uploadToken, new UploadingHandler() {
                    @Override
                    public void uploading(String key, double progress) {
                        uploadingCallback(key, progress, uploadCallBack); // 上传中
                    }
                }, new CompletionHandler() {
                    @Override
                    public void complete(UploadResult uploadResult) {
                        completeCallback(uploadResult, uploadCallBack); // 上传结果
                    }
                });
            }
        }
    }

    private void uploadingCallback(String key, double progress, UploadCallBack uploadCallBack) {
        // After cancel, progress and completion are dropped. Without the completion, skipUpload
        // never runs and the chain stops.
        if (isCancel || uploadCallBack == null) {
            return;
        }
        uploadCallBack.uploading(key, progress);
    }

    private void completeCallback(UploadResult result, UploadCallBack uploadCallBack) {
        if (isCancel || uploadCallBack == null) {
            return;
        }
        uploadCallBack.complete(result);
    }

    private void skipUpload() {
        // For skipped images this calls upload directly on the same thread, so a long run of http
        // paths recurses without waiting on the network.
        index++;
        upload();
    }

    private void updateUploadProgress(int progress) {
        Log.e("updateUploadProgress", "progress:-------------" + progress);
        if (callback != null) {
            callback.updateTotalProgress(progress);
        }
    }

    /**
     * 上传完成
     */
    private void allDone() {
        updateUploadProgress(100);
        Log.e(TAG, "上传完毕");
        if (callback != null) {
            callback.uploadResult(isAllSuccess, successData);
        }
    }


    /**
     * Receives batch progress from 0 to 100, then the final outcome with the successful images,
     * each carrying its resultPath.
     */
    public interface Callback {

        void updateCurrentProgress(int currentProgress, int currentIndex);

        void updateTotalProgress(int progress);

        void uploadResult(boolean isAllSuccess, List<UploadImageInfo> data);
    }

}
