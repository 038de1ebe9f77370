/*
 * Downloads a file from the URL given as the first execute argument into the app's external files
 * directory as temp.apk, then passes it to APKUtil.installApk. A horizontal, non-cancelable
 * progress dialog tracks the download: the client's start callback sets its maximum, and each
 * progress callback goes through publishProgress to the UI thread, which moves the bar.
 */
package com.norvedex.network;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.norvedex.utils.APKUtil;
import com.norvedex.utils.BasicHttpClient;

import java.io.File;

public class DownloadingAsynTask extends AsyncTask<String, Integer, File>
		implements BasicHttpClient.DownLoadingProgress {

	private static final String DEBUG_TAG = "DownloadingAsynTask";
	private Context context;
	private ProgressDialog pd;

	/**
	 * The dialog is shown as soon as the task is built, so construct it with a context that can
	 * host a dialog.
	 */
	public DownloadingAsynTask(Context ctx) {
		super();
		this.context = ctx;
		pd = new ProgressDialog(context);
		pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		pd.setMessage("正在下载更新");
		pd.setCancelable(false);
		pd.show();

	}

	@Override
	protected File doInBackground(String... params) {
		File file = null;
		try {
			// the app's own folder, not the shared storage other apps can write to
			String sdCardPath = context.getExternalFilesDir(null)
					.toString();
			file = BasicHttpClient.httpDownLoad(params[0], sdCardPath,
					"temp.apk", this);
			publishProgress(50);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// On any exception the trace is printed and null is returned, and onPostExecute still
		// hands that result to installApk.
		return file;
	}

	@Override
	protected void onPreExecute() {
		pd.show();
		super.onPreExecute();
	}

	@Override
	protected void onPostExecute(File result) {
		pd.dismiss();
		super.onPostExecute(result);
		Log.e(DEBUG_TAG, "下载成功");
		APKUtil.installApk(result, context);
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		// Only the first value is used, read against the maximum set in onDownloadingStart.
		pd.setProgress(values[0]);
		super.onProgressUpdate(values);
	}

	@Override
	protected void onCancelled() {
		pd.dismiss();
		super.onCancelled();
	}

	@Override
	public void onDownloadingStart(int fileSize) {
		pd.setMax(fileSize);
	}

	@Override
	public void onDownloadingProgress(int currentSize) {
		publishProgress(currentSize);
	}

	@Override
	public void onDownloadingComplete() {

	}

}
