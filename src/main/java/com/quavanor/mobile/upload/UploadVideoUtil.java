/*
 * Compresses a picked video when it is large enough, then fetches an upload token and uploads
 * either the compressed copy or the original, reporting the outcome through VideoUploadCallBack.
 * Control runs from videoTranscoder either into VideoCompressAsyncTask or straight to handler
 * message 9999, then through startUpload into uploadVideoToQiniu on the FileManager. The fields
 * videoPath and destinationPath carry the file between these steps. One FddProgressDialog is
 * reused for both phases and shown only when loading is set, and its back key opens a confirm
 * dialog that can cancel both compression and upload.
 */
package com.quavanor.mobile.upload;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.quavanor.compress.SiliCompressor;
import com.quavanor.compress.videocompression.MediaController;
import com.quavanor.mobile.app.BaseApplication;
import com.quavanor.mobile.dialog.ConfirmDialog;
import com.quavanor.mobile.entities.UploadTokenResponse;
import com.quavanor.mobile.iface.IRequestResult;
import com.quavanor.mobile.model.UploadTokenModel;
import com.quavanor.mobile.utils.StorageUtils;
import com.quavanor.mobile.utils.StringUtils;
import com.quavanor.mobile.widget.FddProgressDialog;
import com.google.gson.Gson;

import java.io.File;
import java.net.URISyntaxException;

public class UploadVideoUtil {

    /**
     * Created on the first show and reused for the compression and upload phases; it stays null if
     * loading is never set.
     */
    private FddProgressDialog progressUpDialog = null;
    private FragmentActivity activity;

    /**
     * The upload manager is built here, and uploadVideoToQiniu recreates it if the field is null.
     */
    public UploadVideoUtil(FragmentActivity mActivity) {
        this.activity = mActivity;
        mUploadManager = new FileManager();
    }

    /**
     * When false, neither phase shows a progress dialog, but compression and upload still run.
     */
    private boolean loading;

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    /**
     * The compressor receives this value through an int cast, so values above Integer.MAX_VALUE
     * are narrowed.
     */
    public void setVideoBitRate(long videoBitRate) {
        this.mMaxOutPutBit = videoBitRate;
    }

    /**
     * Default target bit rate of 10,000,000, passed to the compressor.
     */
    private long mMaxOutPutBit = 10 * 1000 * 1000;
    /**
     * Threshold in megabytes, compared against the length in bytes, so 50 means 52,428,800 bytes.
     */
    private long mMaxUnCompressSize = 50;// 50M以内不做压缩

    /**
     * 视频压缩转码处理
     */
    public String videoTranscoder(String videoPath, long videoLength, long videoDuration) {
        // Kept so startUpload can fall back to the original file when no compressed copy exists.
        this.videoPath = videoPath;
        // Clearing this means a compressed path from an earlier run is never uploaded for this
        // video.
        destinationPath = "";
        // A 60 MB clip gives 62,914,560 > 52,428,800 and is compressed if its duration is nonzero;
        // a zero duration or a 40 MB clip goes straight to upload.
        if (videoDuration != 0 && videoLength > mMaxUnCompressSize * 1024 * 1024) {
            if (loading)
                showProgressUpDialog("正在压缩视频");
            // Timestamp key handed to the task as its third argument and also returned to the
            // caller.
            String key = String.valueOf(System.currentTimeMillis());
            File folderPath = new File(StorageUtils.getVideoPath() + "/compress");
            // mkdirs returns false when the folder already exists, so isDirectory covers that
            // case.
            if (folderPath.mkdirs() || folderPath.isDirectory()) {
                mCurTask = new VideoCompressAsyncTask(activity);
                mCurTask.execute(videoPath, folderPath.getAbsolutePath(), key);
            }
            return key;
        } else {
            // Sends message 9999 so the no-compression path reaches upload the same way as the
            // path after compression, through the handler rather than inside this call.
            handler.sendEmptyMessageDelayed(9999, 10);
            // An empty key tells the caller that no compression was started.
            return "";
        }
    }

    /**
     * Cleared once the task finishes, so cancelTask acts only on a compression that is still
     * running.
     */
    private VideoCompressAsyncTask mCurTask;

    class VideoCompressAsyncTask extends AsyncTask<String, String, String> {

        Context mContext;
        String key;

        public VideoCompressAsyncTask(Context context) {
            mContext = context;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... paths) {
            // paths holds, in order, the source path, the output folder and the key from
            // videoTranscoder.
            key = paths[2];
            String filePath = null;
            try {
                // Blocks this background thread until compression ends; progress callbacks arrive
                // on it too, which is why updateProgress posts to the UI thread.
                filePath = SiliCompressor.with(mContext).compressVideo(paths[0], paths[1], 0, 0, (int) mMaxOutPutBit,
                        new MediaController.CompressProgressListener() {
                            @Override
                            public void onProgress(float percent) {
                                updateProgress(percent);
                            }
                        });

            } catch (URISyntaxException e) {
                // On a failure no path is returned, so onPostExecute reports the error alone.
                filePath = null;
                e.printStackTrace();
            } catch (Exception e) {
                filePath = null;
                e.printStackTrace();
            }
            // A null result tells onPostExecute that compression failed.
            return filePath;

        }

        @Override
        protected void onPostExecute(String compressedFilePath) {
            super.onPostExecute(compressedFilePath);
            // Closes the compression dialog before either reporting an error or moving on to
            // upload.
            closeUpProgressDialog();
            if (compressedFilePath == null) {
                mCurTask = null;
                callBackResult(false, "视频压缩异常");
                return;
            }
            File imageFile = new File(compressedFilePath);
            try {
                // For example, a 3,145,728-byte file is 3072.0 KB and logs as 3.0 MB, while
                // 512,000 bytes logs as 500.0 KB.
                float length = imageFile.length() / 1024f; // Size in KB
                String value;
                if (length >= 1024) {
                    value = length / 1024f + " MB";
                } else {
                    value = length + " KB";
                }
                Log.i(TAG, "压缩后视频大小 " + value);
                // Set before message 9999 so that startUpload picks the compressed file instead of
                // the original.
                destinationPath = compressedFilePath;
                Log.i(TAG, "压缩后视频地址 " + compressedFilePath);
                handler.sendEmptyMessageDelayed(9999, 10);
                mCurTask = null;
            } catch (Exception e) {

            }
        }
    }

    /**
     * 停止压缩
     */
    public void cancelTask() {
        // A task cancelled this way gets onCancelled instead of onPostExecute, so mCurTask is not
        // cleared there.
        if (mCurTask != null && mCurTask.getStatus() != AsyncTask.Status.FINISHED) {
            mCurTask.cancel(true);
        }

    }


    /**
     * Nothing happens when the dialog is missing or hidden, so progress is dropped when loading is
     * off.
     */
    private void updateProgress(final float progress) {
        if (progressUpDialog != null && progressUpDialog.isShowing()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Clamps the value to 100 and formats it with two decimals: an upload fraction
                    // of 0.4567 arrives as 45.67 and shows as 45.67%.
                    float pro = progress > 100 ? 100 : progress;
                    progressUpDialog.setProgressText(String.format("%.2f", pro) + "%");
                }
            });
        }
    }


    public static final String TAG = "UploadVideoUtil";

    /**
     * Policy id sent with the upload-token request; it is 10001 unless setPolicy changes it.
     */
    private int policy = 10001;
    private String videoPath;
    private String destinationPath;

    public void setPolicy(int poilcy) {
        this.policy = poilcy;
    }

    private VideoUploadCallBack callback;

    public void setCallback(VideoUploadCallBack callback) {
        this.callback = callback;
    }

    private FileManager mUploadManager;


    /**
     * Message 9999 is the single step between the compression phase and the upload phase.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 9999) {
                // Hides the compression dialog so it can be shown again under the upload title.
                if (progressUpDialog != null && progressUpDialog.isShowing()) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressUpDialog.dismiss();
                        }
                    });
                }
                if (loading) {
                    updateProgress(0);
                    showProgressUpDialog("正在上传视频");
                }
                startUpload();
            }
        }
    };

    public void startUpload() {
        new UploadTokenModel().getUploadToken(policy, new IRequestResult<UploadTokenResponse>() {
            @Override
            public void onSuccess(UploadTokenResponse data) {
                // A null or empty token is handled the same way as a failed request.
                if (data.uptoken != null && data.uptoken.length() > 0) {
                    // A non-empty destinationPath means compression produced a file; otherwise the
                    // original is uploaded.
                    if (StringUtils.isNull(destinationPath))
                        uploadVideoToQiniu(videoPath, data.uptoken);
                    else
                        uploadVideoToQiniu(destinationPath, data.uptoken);
                } else {
                    if (progressUpDialog != null)
                        progressUpDialog.dismiss();
                    callBackResult(false, "获取上传凭证失败");
                }
            }

            @Override
            public void onFail(int errCode, String msg) {
                if (progressUpDialog != null)
                    progressUpDialog.dismiss();
                callBackResult(false, "获取上传凭证失败");
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 上传视频到七牛
     */
    private void uploadVideoToQiniu(String filePath, String token) {
        if (null == mUploadManager) {
            mUploadManager = new FileManager();
        }
        mUploadManager.upload(new File(filePath), token, new UploadingHandler() {

            @Override
            public void uploading(String path, double percent) {
                updateProgress((float) (percent * 100));
            }
        }, new CompletionHandler() {
            @Override
            public void complete(UploadResult uploadResult) {
                closeUpProgressDialog();
                // Only a result string of success counts, and the reported address is the domain
                // joined directly to the key, with no separator added.
                if (uploadResult != null && "success".equals(uploadResult.getResult())) {
                    callBackResult(true, uploadResult.getDomain() + uploadResult.getKey());
                } else {
                    callBackResult(false, "上传失败");
                }
                Log.i(TAG, "uploadResult " + new Gson().toJson(uploadResult));
                // Deletes only the compressed copy, never the original video, whatever the upload
                // outcome.
                if (!TextUtils.isEmpty(destinationPath)) {
                    File deleteFile = new File(destinationPath);
                    deleteFile.delete();
                    destinationPath = "";
                }
            }
        });
    }

    /**
     * The second argument holds the uploaded address on success and an error message on failure,
     * whatever its name.
     */
    private void callBackResult(boolean isSuccess, String videoPath) {
        if (callback != null) {
            callback.onUploadVideoSuccess(isSuccess, videoPath);
        }
    }


    private void showProgressUpDialog(String title) {
        // The message is set only when the dialog is first built; later calls change only the
        // title.
        if (progressUpDialog == null) {
            progressUpDialog = new FddProgressDialog.Builder(activity)
                    .setMessage(title)
                    .create();
        }
        progressUpDialog.setTitleText(title);
        progressUpDialog.setDialogCancelListener(new FddProgressDialog.DialogCancelListener() {
            @Override
            public void backKey() {
                showCancelDialog();
            }
        });
        progressUpDialog.show();
    }

    private void showCancelDialog() {
        new ConfirmDialog.Builder(BaseApplication.getApplication())
                .setTitle("温馨提示")
                .setContent("视频正在上传，是否取消？")
                .setOnConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reports cancellation first and then stops compression and upload, so the
                        // callback fires even if neither was running.
                        callBackResult(false, "上传已取消");
                        cancelTask();
                        mUploadManager.cancelUpload();
                        closeUpProgressDialog();
                    }
                })
                .create().show(activity.getSupportFragmentManager().beginTransaction(), "dalog_back");
    }

    /**
     * Does nothing when no dialog exists or it is already hidden.
     */
    private void closeUpProgressDialog() {
        if (progressUpDialog != null && progressUpDialog.isShowing()) {
            progressUpDialog.dismiss();
        }
    }
}
