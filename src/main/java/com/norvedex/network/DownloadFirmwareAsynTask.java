/*
 * Downloads a firmware file through BasicHttpClient on a background thread, then writes it to a
 * reader device, reporting both phases through one DownLoadFirmareProgress callback.
 * doInBackground saves the URL in params[0] as firmware.bin in the app's files directory. The
 * client's progress calls flow through publishProgress to setStartValue. onPostExecute then opens
 * the shared reader, starts updateFirmware with the saved path, and reuses the same
 * setMax/setStartValue path for frame counts. finishDownLoad receives 2001 from the success path
 * and 2002 from the failure paths.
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
import com.landicorp.liu.comm.api.DownloadCallback;
import com.landicorp.mpos.allinpay.reader.AIPReaderFactoryManager;
import com.landicorp.mpos.allinpay.reader.AIPReaderInterface;
import com.landicorp.mpos.allinpay.reader.AIPReaderListeners;

import java.io.File;

@SuppressLint("NewApi")
public class DownloadFirmwareAsynTask extends AsyncTask<String, Integer, File>
		implements BasicHttpClient.DownLoadingProgress, DownloadCallback {

	private static final String DEBUG_TAG = "DownloadingAsynTask";
	private Context context;
	private DownLoadFirmareProgress firmareProgress;
	/**
	 * Static, so one reader from the M35 factory is created when the class loads and is shared by
	 * every task instance; two tasks running at once would drive the same device object.
	 */
	private static AIPReaderInterface aipReader = AIPReaderFactoryManager.getFactory("M35")
			.getAIPReaderInstance();
	public DownloadFirmwareAsynTask(Context ctx,
			DownLoadFirmareProgress firmareProgress) {
		super();
		this.context = ctx;
		this.firmareProgress = firmareProgress;
	}

	@Override
	protected File doInBackground(String... params) {
		File tempFile = null;
		try {
			Log.d(DEBUG_TAG, context.getFilesDir().getAbsolutePath());
			// Runs on the worker thread with this task as the progress listener, so
			// onDownloadingStart and onDownloadingProgress are called during the transfer.
			tempFile = BasicHttpClient.httpDownLoad(params[0], context.getFilesDir().getAbsolutePath(), "firmware.bin", this);

			publishProgress(50);
		} catch (Exception e) {
			// Any exception, including a missing params[0], leaves the result null, which
			// onPostExecute treats as a failed download.
			tempFile = null;
			e.printStackTrace();
		}
		return tempFile;
	}

	@Override
	protected void onCancelled(File result) {
		super.onCancelled(result);
		// AsyncTask's default onCancelled(Result) calls onCancelled(), which also calls hidDialog.
		// On cancellation hidDialog therefore runs twice, and the callback must tolerate that.
		firmareProgress.hidDialog();
	}

	@Override
	protected void onPreExecute() {
		firmareProgress.showProgress("正在下载固件...");
		super.onPreExecute();
	}

	@Override
	protected void onPostExecute(File result) {
		super.onPostExecute(result);
		if (result == null) {
			Log.e(DEBUG_TAG, "下载固件失败");
			Toast.makeText(context, "下载固件失败", Toast.LENGTH_SHORT).show();
			firmareProgress.hidDialog();
		} else {
			Log.e(DEBUG_TAG, "下载固件成功");
			firmareProgress.showProgress("固件更新中，请勿断电");
			// Opens the reader with the device info saved in AipSharedPreferences. The firmware is
			// written only after openSucc; openFail reports 2002 without using the file.
			aipReader.openDevice(context,
					AipSharedPreferences.getInstance(context).getDeviceInfo(),
					new AIPReaderListeners.OpenDeviceListener() {
						@Override
						public void openSucc() {
							aipReader.updateFirmware(result.getPath(),new AIPReaderListeners.UpdateFirmwareListener() {
								@Override
								public void onError(int errCode, String errMsg) {
									Toast.makeText(context,
											"更新固件失败，请重试", Toast.LENGTH_SHORT).show();
									firmareProgress.hidDialog();
									aipReader.closeDevice(new AIPReaderListeners.CloseDeviceListener() {
										@Override
										public void closeSucc() {
										}
									});
								}
								@Override
								public void onDownloadComplete() {
									Log.e("SmartPosIc",
											"onDownloadComplete");
									// Delegates to the outer DownloadCallback method, so a
									// successful update closes the device and reports 2001 through
									// that one path.
									DownloadFirmwareAsynTask.this.onDownloadComplete();
								}
								@Override
								public void onDownloadProgress(
										int NumCurrentFram, int NumAllFaram) {
									Log.e("SmartPosIc",
											"NumCurrentFram:"
													+ NumCurrentFram
													+ "NumAllFaram:"
													+ NumAllFaram);
									// Frame counts reuse the download progress path. With 40
									// frames and frame 10 done, setMax(40) runs and 10 is
									// published to setStartValue, so the bar now shows frames.
									// setMax is repeated on every progress event.
									onDownloadingStart(NumAllFaram);
									onDownloadingProgress(NumCurrentFram);
								}
							});
						}
						@Override
						public void openFail() {
							Log.e(DEBUG_TAG, "下载固件失败");
							Toast.makeText(context, "下载固件失败", Toast.LENGTH_SHORT).show();
							firmareProgress.hidDialog();
							firmareProgress.finishDownLoad(2002);
						}
					});
		}

	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		Log.e("TransparencyBox", "values = " + values[0]);
		// Runs on the main thread for every published value, whether it comes from the file
		// download or from firmware frame progress.
		firmareProgress.setStartValue(values[0]);
		super.onProgressUpdate(values);
	}

	@Override
	protected void onCancelled() {
		firmareProgress.hidDialog();
		super.onCancelled();
	}

	@Override
	public void onDownloadingStart(int fileSize) {
		firmareProgress.setMax(fileSize);
	}

	@Override
	public void onDownloadingProgress(int currentSize) {
		publishProgress(currentSize);
	}

	/**
	 * Left empty because onPostExecute acts on the returned file instead.
	 */
	@Override
	public void onDownloadingComplete() {

	}

	public interface DownLoadFirmareProgress {
		void hidDialog();

		void showProgress(String msg);

		void setStartValue(int value);

		void setMax(int max);

		void finishDownLoad(int resultCode);
	}

	@Override
	public void onDownloadComplete() {
		// Closes the reader before reporting. The UI work is posted to the main looper so the
		// Toast and dialog calls run on the main thread whichever thread invokes this method.
		aipReader.closeDevice(new AIPReaderListeners.CloseDeviceListener() {

			@Override
			public void closeSucc() {
			}
		});
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				Log.e(DEBUG_TAG, "onDownloadComplete");
                Toast.makeText(context,
						"升级固件成功", Toast.LENGTH_SHORT).show();
				firmareProgress.hidDialog();
				firmareProgress.finishDownLoad(2001);
			}
		});
	}

	@Override
	public void onDownloadError(final int errCode) {
		// Mirrors onDownloadComplete but reports 2002; errCode is only logged.
		aipReader.closeDevice(new AIPReaderListeners.CloseDeviceListener() {

			@Override
			public void closeSucc() {
			}
		});
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				Log.e(DEBUG_TAG, "onDownloadError:" + errCode);
                Toast.makeText(context,
                        "升级固件失败", Toast.LENGTH_SHORT).show();
				firmareProgress.hidDialog();
				firmareProgress.finishDownLoad(2002);
			}

		});
	}

	/**
	 * Only logs; frame progress for the update arrives through the UpdateFirmwareListener instead.
	 */
	@Override
	public void onDownloadProgress(int currentFram, int numAllFram) {
		Log.e(DEBUG_TAG, "onDownloadProgress");
	}
}
