/*
 * Shrinks a signature bitmap until its PNG encoding is at or under the 5 KB threshold, then writes
 * it under a fixed file name in the given directory. saveSignature loops over encode, measure and
 * scaleBitmap, and keeps only the newest encoding in one in-memory buffer, which is what ends up
 * in the file.
 */
package com.zenbevio.device;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 用于图片的缩放和保存
 * 
 * 
 */
public class BitmapSaver {

	/**
	 * 缩放图片
	 */
	public static Bitmap scaleBitmap(Bitmap bitmap, double width, double height) {

		float w = bitmap.getWidth();
		float h = bitmap.getHeight();
		Matrix matrix = new Matrix();
		// The factors are target size over current size, so a 200x100 bitmap asked to become
		// 100x100 is scaled by 0.5 horizontally and 1.0 vertically.
		float scaleWidth = ((float) width / w);
		float scaleHeight = ((float) height / h);
		matrix.postScale(scaleWidth, scaleHeight); // 长和宽放大缩小的比例
		Bitmap resizeBitmap = Bitmap.createBitmap(bitmap, 0, 0, (int) w,
				(int) h, matrix, true);
		return resizeBitmap;
	}

	/**
	 * save the signature image into the given directory and return its path
	 */
	public static String saveSignature(File storeDir, Bitmap sigBitmap) {
		File file = new File(storeDir, "usersign.png");
		// An existing file is removed first, so the new signature never merges with an old one.
		if (file.exists()) {// if file is exist, delete it
			file.delete();
		}

		try {
			// repeat the image compress until the image size less than 5KB
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			sigBitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
			// The byte count is divided by 1024 as integers before becoming a double, so 5,500
			// bytes count as 5 and already end the loop.
			double size = baos.toByteArray().length / 1024;
			while (size > 5) {
				// Dividing width and height by sqrt(size/5) divides the pixel area by size/5,
				// aiming the next encoding at about 5 KB. For example, 20 KB gives scale 2, which
				// halves both sides.
				double scale = Math.sqrt(size / 5);
				double bitmapWidth = sigBitmap.getWidth() / scale;
				double bitmapHeight = sigBitmap.getHeight() / scale;
				sigBitmap = scaleBitmap(sigBitmap, bitmapWidth, bitmapHeight);
				// The buffer is reset so that it holds only the latest encoding, which is the one
				// written to the file.
				baos.reset();
				sigBitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
				size = baos.toByteArray().length / 1024;
			}

			FileOutputStream fos = new FileOutputStream(file);
			baos.writeTo(fos);
			baos.flush();
			baos.close();
			fos.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// The path is built from the directory and the fixed name and is returned even when
		// writing failed and the exception was only printed.
		return storeDir.toString() + "/usersign.png";
	}
}
