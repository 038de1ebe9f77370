/*
 * Uploads images or raw bytes by HTTP POST and returns the URL from the server's JSON reply,
 * parsed as UploadFileRO. An image is read from a file path, optionally scaled and
 * quality-compressed, rotated by tilt degrees, then turned into bytes and wrapped in an upload
 * entity. Failures such as an unreadable file, a non-200 status, an empty body or unparsable JSON
 * return null. One instance is kept per application context.
 */
package com.quavanor.mobile.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.mobile.mobile.manager.uploadfile.FddUploadEntity;
import com.mobile.mobile.manager.uploadfile.UploadFileRO;

import cz.msebera.android.httpclient.HttpResponse;
import cz.msebera.android.httpclient.client.methods.HttpPost;
import cz.msebera.android.httpclient.entity.AbstractHttpEntity;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;
import cz.msebera.android.httpclient.util.EntityUtils;

import java.io.IOException;

public class CommonUploadFileManager {

	private static final String URL_INTERNAL = "http://fs.upload.example/put_file.php";
	private static CommonUploadFileManager instance_;

	/**
	 * Always stores the application context, so activities passed in share one instance; a
	 * different application context replaces it.
	 */
	public static CommonUploadFileManager getInstance(Context context) {

		context = context.getApplicationContext();

		if (instance_ == null || instance_.context != context) {
			instance_ = new CommonUploadFileManager(context);
		}
		return instance_;
	}

	private static String getResult(HttpResponse httpResponse) {
		String result = null;
		try {
			result = EntityUtils.toString(httpResponse.getEntity());
		} catch (Exception e) {
			Log.d("Exception", e.getMessage(), e);
		}
		return result;
	}

	private static boolean isSuccess(HttpResponse httpResponse) {
		// Only status 200 counts as success; any other 2xx code is treated as a failure.
		return httpResponse != null
				&& httpResponse.getStatusLine().getStatusCode() == 200;
	}

	protected Context context;

	private CommonUploadFileManager(Context context) {
		super();
		this.context = context;
	}

	protected void debug(String msg) {
	}

	/**
	 * Scales the image to the width and height bounds first. A size of 0 keeps full quality, and
	 * any other value goes to compressImageByQualityToByte. A positive tilt rotates the bitmap, so
	 * 90 turns a 400x300 bitmap into 300x400. Any exception yields null.
	 */
	private byte[] getImageBytes(String path, int width, int height, int size,
			int tilt) {
		byte[] result = null;
		try {
			Bitmap bitmap = com.mobile.mobile.manager.uploadfile.ImageUtils
					.compressImageBySize(path, width, height);
			if (tilt > 0) {
				Matrix matrix = new Matrix();
				matrix.postRotate(tilt);
				bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
						bitmap.getHeight(), matrix, true);
			}
			if (size == 0) {
				result = com.mobile.mobile.manager.uploadfile.ImageUtils
						.bitmapToBytes(bitmap);
			} else {
				result = com.mobile.mobile.manager.uploadfile.ImageUtils
						.compressImageByQualityToByte(bitmap, size);
			}
		} catch (Exception e) {
			Log.d("Exception", e.getMessage(), e);
		}
		return result;
	}

	private UploadFileRO uploadFile(String url, byte[] imageBytes) {
		FddUploadEntity fddUploadEntity = new FddUploadEntity(imageBytes);
		return uploadFileByEntity(url, fddUploadEntity);
	}

	/**
	 * Unlike uploadImage, this posts the bytes exactly as given, with no decoding or compression.
	 * It returns null when the upload fails.
	 */
	public String uploadFileByByte(String url, byte[] imageBytes) {
		FddUploadEntity fddUploadEntity = new FddUploadEntity(imageBytes);
		UploadFileRO upload = uploadFileByEntity(url, fddUploadEntity);
		return upload != null ? upload.getUrl() : null;
	}

	private UploadFileRO uploadFileByEntity(String url,
			AbstractHttpEntity httpEntity) {
		DefaultHttpClient httpClient = null;
		UploadFileRO result = null;
		try {
			HttpPost request = new HttpPost(url);
			request.setEntity(httpEntity);

			httpClient = new DefaultHttpClient();

			HttpResponse httpResponse = httpClient.execute(request);

			// A non-200 status, an empty body, the literal text null in any case, or JSON that
			// parses to null each throw the same RuntimeException. The catch below turns it into a
			// null result.
			boolean isSuccess = isSuccess(httpResponse);
			if (!isSuccess) {
				throw new RuntimeException("上传失败");
			}

			String strResult = getResult(httpResponse);
			System.out.println("result=" + strResult);
			if (strResult == null || TextUtils.isEmpty(strResult)
					|| "null".equals(strResult.toLowerCase())) {
				throw new RuntimeException("上传失败");
			}
			
			Gson gson = new Gson();
			result = gson.fromJson(strResult.trim(), UploadFileRO.class);
			if (result == null) {
				throw new RuntimeException("上传失败");
			}
		} catch (IOException | RuntimeException e) {
			result = null;
			Log.e("Exception", e.getMessage(), e);
		} finally {
			if (httpClient != null)
				httpClient.close();
		}
		return result;
	}

	/**
	 * Returns null without contacting the server when the image cannot be read or compressed.
	 */
	public String uploadImage(String url, String path, int width, int height,
			int size, int tilt) {
		String result = null;
		byte[] imageBytes = getImageBytes(path, width, height, size, tilt);
		if (imageBytes != null) {
			UploadFileRO upload = uploadFile(url, imageBytes);
			result = upload != null ? upload.getUrl() : null;
		}
		return result;
	}

	/**
	 * Works like the six-argument form but without scaling or quality compression, so the file is
	 * decoded at full size.
	 */
	public String uploadImage(String url, String path, int tilt) {
		String result = null;
		byte[] imageBytes = getImageBytes(path, tilt);
		if (imageBytes != null) {
			UploadFileRO upload = uploadFile(url, imageBytes);
			result = upload != null ? upload.getUrl() : null;
		}
		return result;
	}

	/**
	 * A missing or undecodable file gives a null bitmap and so a null result. An OutOfMemoryError
	 * on a large image is also swallowed and returns null.
	 */
	public byte[] getImageBytes(String path, int tilt) {
		try {
			Bitmap bitmap = BitmapFactory.decodeFile(path);
			if (tilt > 0 && bitmap != null) {
				Matrix matrix = new Matrix();
				matrix.postRotate(tilt);
				bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
						bitmap.getHeight(), matrix, true);
			}
			if(bitmap != null){
				return com.mobile.mobile.manager.uploadfile.ImageUtils.bitmapToBytes(bitmap);
			}
		} catch (OutOfMemoryError e) {
			e.getMessage();
		}

		return null;
	}
}
