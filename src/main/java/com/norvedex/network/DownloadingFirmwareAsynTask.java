/*
 * Downloads a firmware image over HTTP into the app's files directory as firmware.bin while a
 * blocking overlay shows progress, then pushes that file to the card reader. doInBackground does
 * the download, and a null result marks failure. onPostExecute opens the reader using the device
 * info stored in AipSharedPreferences and starts the firmware update only after the open succeeds.
 * Reader frame counts are fed back into the same overlay through the HTTP progress callbacks. Both
 * the completion and error paths close the reader and hide the overlay on the main thread.
 */
package com.norvedex.network;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.norvedex.core.model.AipSharedPreferences;
import com.norvedex.utils.BasicHttpClient;
import com.norvedex.utils.TransparencyBox;
import com.landicorp.liu.comm.api.DownloadCallback;
import com.landicorp.mpos.allinpay.reader.AIPReaderFactoryManager;
import com.landicorp.mpos.allinpay.reader.AIPReaderInterface;
import com.landicorp.mpos.allinpay.reader.AIPReaderListeners;

import java.io.File;

@SuppressLint("NewApi")
public class DownloadingFirmwareAsynTask extends AsyncTask<String,Integer,File> implements BasicHttpClient.DownLoadingProgress,DownloadCallback {
    private static final String DEBUG_TAG="DownloadingAsynTask";
    private Context context;
    /**
     * Created once, when the class loads, from the "M35" factory, and shared by every task
     * instance and by all the anonymous listeners below.
     */
    private static AIPReaderInterface aipReader= AIPReaderFactoryManager.getFactory("M35").getAIPReaderInstance();
    public DownloadingFirmwareAsynTask(Context context) {
        this.context=context;
    }
    @Override
    protected File doInBackground(String... strings) {
        File file=null;
        // Any exception, including a bad URL in strings[0], turns into a null file, which
        // onPostExecute reports as a failed download.
        try {
            Log.d(DEBUG_TAG,context.getFilesDir().getAbsolutePath());
            // Passing this as the progress listener makes onDownloadingStart and
            // onDownloadingProgress set the overlay's maximum and current value while bytes
            // arrive.
            file=BasicHttpClient.httpDownLoad(strings[0],
                    context.getFilesDir().getAbsolutePath(), "firmware.bin",this);
            // Sets the overlay to a fixed value of 50 once the download call has returned.
            publishProgress(50);
        } catch (Exception e) {
            file=null;
            e.printStackTrace();
        }
        return file;
    }
    @Override
    protected void onCancelled(File file) {
        // The library's default onCancelled(Result) calls the no-argument onCancelled, which also
        // hides the overlay.
        super.onCancelled(file);
        TransparencyBox.hide();
    }
    @Override
    protected void onPreExecute() {
        TransparencyBox.showBlockProgess("正在下载固件");
        super.onPreExecute();
    }
    @Override
    protected void onPostExecute(final File result) {
        super.onPostExecute(result);
        if(result==null){
            Log.e(DEBUG_TAG,"下载固件失败");
            Toast.makeText(context,"下载固件失败",Toast.LENGTH_SHORT).show();
            TransparencyBox.hide();
        }else{
            Log.e(DEBUG_TAG,"下载固件成功");
            TransparencyBox.showProgess("固件更新中，请勿断电");
            // The firmware update is nested in openSucc, so it only starts after the device has
            // been opened.
            aipReader.openDevice(context,
                    AipSharedPreferences.getInstance(context).getDeviceInfo(),
                    new AIPReaderListeners.OpenDeviceListener() {
                        @Override
                        public void openSucc() {
                            // The downloaded file is handed to the reader by its path.
                            aipReader.updateFirmware(result.getPath(), new AIPReaderListeners.UpdateFirmwareListener() {
                                @Override
                                public void onError(int errCode, String errDesc) {
                                    Toast.makeText(context, "更新固件失败，请重试", Toast.LENGTH_SHORT).show();
                                    TransparencyBox.hide();
                                    // The device is closed after a failed update, and the close
                                    // callback does nothing.
                                    aipReader.closeDevice(new AIPReaderListeners.CloseDeviceListener() {
                                        @Override
                                        public void closeSucc() {

                                        }
                                    });
                                }

                                @Override
                                public void onDownloadComplete() {
                                    Log.e("SmartPosIc", "onDownloadComplete");
                                    // Delegates to the outer onDownloadComplete, which closes the
                                    // device and shows the success message on the main looper.
                                    DownloadingFirmwareAsynTask.this.onDownloadComplete();
                                }

                                @Override
                                public void onDownloadProgress(int numCurrentFrame, int numAllFrame) {
                                    Log.e("SmartPosIc", "NumCurrentFram:" + numCurrentFrame + "NumAllFaram:" + numAllFrame);
                                    // Each progress callback resets the overlay maximum to the
                                    // total frame count and then publishes the current frame; for
                                    // frame 3 of 120 the maximum becomes 120 and the value 3.
                                    DownloadingFirmwareAsynTask.this.onDownloadingStart(numAllFrame);
                                    DownloadingFirmwareAsynTask.this.onDownloadingProgress(numCurrentFrame);
                                }
                            });
                        }

                        @Override
                        public void openFail() {
                            // The overlay is hidden on this path, so the update box is removed
                            // from the screen.
                            Log.e(DEBUG_TAG,"下载固件失败");
                            Toast.makeText(context,"下载固件失败",Toast.LENGTH_SHORT).show();
                            TransparencyBox.hide();
                        }
                    });
        }
    }
    @Override
    protected void onProgressUpdate(Integer... values) {
        Log.e("TransparencyBox", "values = " + values[0]);
        // Runs on the UI thread for both the byte counts from the HTTP download and the frame
        // counts from the firmware update.
        TransparencyBox.setValue(values[0]);
        super.onProgressUpdate(values);
    }
    @Override
    protected void onCancelled() {
        TransparencyBox.hide();
        super.onCancelled();
    }

    @Override
    public void onDownloadingStart(int fileSize) {
        TransparencyBox.setMax(fileSize);
    }
    @Override
    public void onDownloadingProgress(int downloadingSize) {
        this.publishProgress(downloadingSize);
    }
    @Override
    public void onDownloadingComplete() {}

    @Override
    public void onDownloadComplete() {
        aipReader.closeDevice(new AIPReaderListeners.CloseDeviceListener() {
            @Override
            public void closeSucc() {

            }
        });
        // Toast and overlay calls are posted to the main looper, so they run on the UI thread
        // whichever thread delivers this callback.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Log.e(DEBUG_TAG,"onDownloadComplete");
                Toast.makeText(context, "升级固件成功", Toast.LENGTH_SHORT).show();
                TransparencyBox.hide();
            }
        });
    }
    @Override
    public void onDownloadError(final int errorCode) {
        aipReader.closeDevice(new AIPReaderListeners.CloseDeviceListener() {
            @Override
            public void closeSucc() {
            }
        });
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Log.e(DEBUG_TAG,"onDownloadError:"+errorCode);
                Toast.makeText(context, "升级固件失败", Toast.LENGTH_SHORT).show();
                TransparencyBox.hide();
            }
        });
    }
    @Override
    public void onDownloadProgress(int numCurrentFrame, int numAllFrame) {
        Log.e(DEBUG_TAG,"onDownloadProgress");
    }
}
