/*
 * Converts an Android Bitmap into an in-memory 1-bit-per-pixel BMP image and passes it to native
 * JBIG routines from the landijbig library, and turns native output back into Bitmaps or raw
 * bytes. Each public compress method picks one private packer. Every packer builds the same
 * 62-byte header with createBMPHeader, thresholds each pixel's grey level at 95, packs eight
 * pixels per byte with rows padded to a multiple of four bytes, and appends the rows after the
 * header. The packers differ only in row order, bit polarity and padding bit. The static block
 * loads the native library before any native method can run.
 */
package com.landicorp.android.mposcomm.bitmap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public class JBigUtil {

	/**
	 * Log tag shared by the debug and info messages that every packer writes.
	 */
	public static final String DEBUG_TAG = "JBigUtil";

	static {
		// Runs once when the class is initialised; if the library cannot be found, the
		// UnsatisfiedLinkError propagates out of class initialisation and no method of this class
		// can be used.
		System.loadLibrary("landijbig");
	}

	/**
	 * Receives the complete header-plus-rows buffer built by a packer; for a null Bitmap the
	 * packers return null, and that null is passed straight to this method.
	 */
	private native static byte[] jbgCompress(byte[] image);

	/**
	 * JBIGDecompress hands its output to BitmapFactory as an encoded image, and
	 * JBIGDecompressAsBMPFormat returns it unchanged.
	 */
	private native static byte[] jbgDecompress(byte[] compressedImage);
	
	/**
	 * 反色解压
	 * @param compressedImage
	 */
	private native static byte[] jbgDecompressReverse(byte[] compressedImage);

	/**
	 * 压缩图片
	 * 
	 * @param bitmap
	 * @return 成功则返回byte压缩数组，失败则返回null
	 */
	public static byte[] JBIGCompress(Bitmap bitmap) {
		// Row order matches the source top to bottom, and dark pixels become 0 bits, which index
		// the black palette entry.
		byte[] image = saveJBIGCompressBmpFormat(bitmap); // 转1bit位图
		byte[] compressedImage = jbgCompress(image); // 压缩
		return compressedImage;
	}
	
	/**
	 * 用于压缩数据发送至打印机
	 * @param bitmap
	 * @return 反色压缩
	 */
	public static byte[] JBIGCompressForPinter(Bitmap bitmap) {
		// Differs from JBIGCompress only in the packer: dark pixels become 1 bits and row padding
		// is 0 bits, while the header is still the one from createBMPHeader.
		byte[] image = saveJBIGCompressBmpFormatReverse(bitmap); // 转1bit反色位图
		byte[] compressedImage = jbgCompress(image); // 压缩
		return compressedImage;
	}

	/**
	 * 压缩图片，图片数据垂直翻转
	 * 
	 * @param bitmap
	 * @return 成功则返回byte压缩数组，失败则返回null
	 */
	public static byte[] JBIGCompressVerticalReverse(Bitmap bitmap) {
		// Polarity and padding are the same as JBIGCompress, but the first source row is stored
		// last in the buffer.
		byte[] image = saveJBIGCompressVerticalReverse(bitmap); // 转1bit位图，垂直翻转
		byte[] compressedImage = jbgCompress(image); // 压缩
		return compressedImage;
	}

	/**
	 * 解压
	 * 
	 * @param compressedImage
	 *            压缩数组
	 * @return 解压后的bitmap
	 */
	public static Bitmap JBIGDecompress(byte[] compressedImage) {
		byte[] image = jbgDecompress(compressedImage);
		// BitmapFactory.decodeStream returns null when the bytes are not a decodable image, so a
		// successful native call can still yield null here.
		ByteArrayInputStream bais = new ByteArrayInputStream(image);
		return BitmapFactory.decodeStream(bais);
	}
	
	/**
	 * 反色解压
	 * @param compressedImage
	 *            压缩数组
	 * @return 解压后的bitmap
	 */
	public static Bitmap JBIGDecompressReverse(byte[] compressedImage) {
		// Same path as JBIGDecompress but uses the native reverse decoder.
		byte[] image = jbgDecompressReverse(compressedImage);
		ByteArrayInputStream bais = new ByteArrayInputStream(image);
		return BitmapFactory.decodeStream(bais);
	}

	/**
	 * 解压
	 * 
	 * @param compressedImage
	 *            压缩数组
	 * @return 成功则返回对应的BMPFormat图片byte数组，失败则返回null
	 * @see JBigUtil#createBMPHeader(Bitmap)
	 * @see JBigUtil#JBIGCompress(Bitmap)
	 */
	public static byte[] JBIGDecompressAsBMPFormat(byte[] compressedImage) {
		// The native result is returned as-is, with no check on its length or content.
		return jbgDecompress(compressedImage);
	}

	/**
	 * 解压
	 * 
	 * @param compressedImage
	 *            压缩数组
	 * @return 成功则返回对应的BMPFormat图片byte数组，失败则返回null
	 * @see JBigUtil#createBMPHeader(Bitmap)
	 * @see JBigUtil#JBIGCompressForPinter(Bitmap)
	 */
	public static byte[] JBIGDecompressReverseAsBMPFormat(byte[] compressedImage) {
		// Pairs with JBIGCompressForPinter's bit polarity; the native result is returned
		// unchanged.
		return jbgDecompressReverse(compressedImage);
	}

	/**
	 * 创建bmp文件的头文件信息
	 * 
	 * @param bitmap
	 * @return bmp文件的头文件信息，创建失败则返回null
	 */
	public static byte[] createBMPHeader(Bitmap bitmap) {
		// A null Bitmap gives a null header, and each packer has already returned null before
		// calling here.
		if (bitmap == null)
			return null;

		// The write helpers declare IOException, so the catch is needed for this method to
		// compile.
		try {
			byte[] headerInfo = null;
			int curPos = 0;

			/* 14 bytes: */// i.文件头信息
			int b_fType = 0x4D42;// "BM"，标注bmp图片
			// Rows are padded to a multiple of 32 pixels, which is 4 bytes. For width 100 and
			// height 10: (131/32)=4, times 4 gives 16 bytes per row, times 10 gives 160, plus 62
			// gives 222.
			long b_fbSize = ((bitmap.getWidth() + 31) / 32) * 4 * bitmap.getHeight() + 62;
			int b_fReserved1 = 0;
			int b_fReserved2 = 0;
			// 62 is the 14-byte file header plus the 40-byte info header plus two 4-byte palette
			// entries, so pixel rows start right after the palette.
			int b_fOffBits = 62;// 位图阵列起始位置 14+40+4*2=62

			// 0x3E is 62. curPos advances by each field's width so the fields land back to back in
			// little-endian order.
			headerInfo = new byte[0x3E];
			writeWord(headerInfo, curPos, b_fType);
			curPos += 2;
			writeDword(headerInfo, curPos, b_fbSize);
			curPos += 4;
			writeWord(headerInfo, curPos, b_fReserved1);
			curPos += 2;
			writeWord(headerInfo, curPos, b_fReserved2);
			curPos += 2;
			writeDword(headerInfo, curPos, b_fOffBits);
			curPos += 4;

			int b_biPlanes;
			int b_biBitCount;

			/* 40 bytes: */// ii.info头信息 (从第15个字节开始)
			int b_biSize = 40;
			long b_biWidth = bitmap.getWidth();
			long b_biHeight = bitmap.getHeight();
			b_biPlanes = 1;
			b_biBitCount = 1;// 每个像素的位数(1--单色,4,8,16,24,32)
			long b_biCompression = 0; // 说明BI_RGB位图的压缩类型(即无压缩)
			long b_biSizeImage = ((bitmap.getWidth() + 31) / 32) * 4 * bitmap.getHeight(); // 说明BI_RGB位图的数据区大小
			long b_biXPelsPerMeter = 2834; // 相当于72dpi
			long b_biYPelsPerMeter = 2834; // 相当于72dpi
			long b_biClrUsed = 0; // 默认值0: biBitCount 不大于8时，调色板的颜色数为2^b_biBitCount
			long b_biClrImportant = 0; // 说明对图像显示有重要影响的颜色索引的数目, 如果是0，表示都重要。
			long b_iBlack = 0; // 颜色表 data[0]
			long b_iWhite = 0x00FFFFFF; // 颜色表 data[1]

			writeDword(headerInfo, curPos, b_biSize);
			curPos += 4;
			// 宽度按4字节对齐后的像素数
			writeLong(headerInfo, curPos, (((b_biWidth + 31) / 32) * 4 * 8));
			curPos += 4;
			// In the BMP format a positive height means rows are stored bottom-up; only
			// saveBmpFormat and saveJBIGCompressVerticalReverse write the last source row first.
			writeLong(headerInfo, curPos, b_biHeight);
			curPos += 4;
			writeWord(headerInfo, curPos, b_biPlanes);
			curPos += 2;
			writeWord(headerInfo, curPos, b_biBitCount);
			curPos += 2;
			writeDword(headerInfo, curPos, b_biCompression);
			curPos += 4;
			writeDword(headerInfo, curPos, b_biSizeImage);
			curPos += 4;
			writeLong(headerInfo, curPos, b_biXPelsPerMeter);
			curPos += 4;
			writeLong(headerInfo, curPos, b_biYPelsPerMeter);
			curPos += 4;
			writeDword(headerInfo, curPos, b_biClrUsed);
			curPos += 4;
			writeDword(headerInfo, curPos, b_biClrImportant);
			curPos += 4;
			// Palette index 0 is black and index 1 is white; each entry is blue, green, red and a
			// reserved byte, so 0x00FFFFFF is written as FF FF FF 00.
			writeDword(headerInfo, curPos, b_iBlack);
			curPos += 4;
			writeDword(headerInfo, curPos, b_iWhite);
			curPos += 4;

			// curPos is 62 here, exactly filling the array.
			return headerInfo;
		} catch (IOException e) {
			// Reached only if a write helper throws.
			return null;
		}
	}


	/**
	 * 获取Bmp的完整图片信息
	 * 
	 * @param bitmap
	 * @return 完整的1bit深度图片数据，失败则返回null
	 */
	private static byte[] saveBmpFormat(Bitmap bitmap) {
		if (bitmap == null)
			return null;

		// The header depends only on the Bitmap's width and height, so it is built before any
		// pixel is read.
		byte[] headerInfo = createBMPHeader(bitmap);

		byte[] data = null;
		int bmpWidth = 0;
		int bmpHeight = 0;
		int nByte = 0; // 八个像素为一个字节，
		int wByteIdex = 0; // 记录当前行的个数（以一个字节为单位）
		int i, j; // 循环变量

		long b_biWidth = bitmap.getWidth(); // 原始图的实际大小
		long b_biHeight = bitmap.getHeight();

		// bmp对齐，4字节为单位
		bmpWidth = ((bitmap.getWidth() + 31) / 32) * 4; // 修正后每行字节数，必须是4的倍数
		bmpHeight = bitmap.getHeight(); // 修正后高度

		int size;

		// Same padded row size as in createBMPHeader, so the header's image size equals
		// data.length.
		size = (((bitmap.getWidth() + 31) / 32) * 4) * bitmap.getHeight(); // 像素数据总字节数

		Log.d(DEBUG_TAG, "bitmap 实际像素宽:" + b_biWidth + ",实际像素高:" + b_biHeight);
		Log.d(DEBUG_TAG, "修正后像素宽:" + (bmpWidth * 8) + "修正后像素高:" + bmpHeight
				+ "像素存放字节数:" + size);

		// The new array starts all zero; each byte then receives exactly eight shifts, so its
		// starting value never shows.
		data = new byte[size];

		// 重新写入data 倒过来排列
		for (i = 0, j = bitmap.getHeight() - 1; i < bitmap.getHeight(); i++, j--) { // 逐行处理
				// Source row i lands in buffer row j = height-1-i, so with height 10 row 0 goes to
				// buffer row 9. nByte and wByteIdex restart on every row.
				nByte = 0;
				wByteIdex = 0;

				/* 2.处理图像数据 */
				// 1.逐个像素点处理，判断该像素点的灰度值，以小于等于阈值为0，其余为1的形式拼凑,
				for (int m = 0; m < bitmap.getWidth(); m++) {
					// getPixel takes x=m and y=i. Grey is the weighted RGB sum truncated to int:
					// pure red (255,0,0) gives 76, which is at or below 95 and becomes a 0 bit,
					// and white gives 255, which becomes a 1 bit.
					int clr = bitmap.getPixel(m, i);
					int red = Color.red(clr);
					int blue = Color.blue(clr);
					int green = Color.green(clr);
					// 三者混合灰度
					int grey = (int) ((float) red * 0.3
							+ (float) green * 0.59 + (float) blue * 0.11);

					// 2.将每个像素左移一位，累加记录
					if (grey <= 95) {
						// 将data[j*bmpWidth+b_index] 左移一位，加0 ，所以小于等于阈值置0
						data[j * bmpWidth + wByteIdex] = (byte) ((data[j
								* bmpWidth + wByteIdex]) << 1 & 0xFF);
					} else {
						// 将data[j*bmpWidth+b_index] 左移一位，加1，所以大于阈值置1
						data[j * bmpWidth + wByteIdex] = (byte) ((data[j
								* bmpWidth + wByteIdex]) << 1 | 0x01 & 0xFF);
					}

					// 3.每八个像素为一个字节，换个地方存储
					nByte++;
					// After eight left shifts the byte is full, with the leftmost pixel in its top
					// bit, so writing moves to the next byte.
					if (nByte == 8) {
						nByte = 0;
						wByteIdex++;
					}
				}

				// 换行的时候， 如果最后还有未满8位的则以1填充补满8位
				while (wByteIdex < bmpWidth) {
					// 将data[j*bmpWidth+b_index] 左移一位，加1
					data[j * bmpWidth + wByteIdex] = (byte) ((data[j
							* bmpWidth + wByteIdex]) << 1 | 0x01);

					// 加满8位就下一个字节
					nByte++;
					// Padding resumes from the bit count the pixel loop left. With width 100, byte
					// 12 holds 4 pixels, so four 1 bits finish it and bytes 13 to 15 become 0xFF.
					// A width that is a multiple of 32 skips padding entirely.
					if (nByte == 8) {
						nByte = 0;
						wByteIdex++;
					}
				}
		}

		// Logs the padded width, which is always a multiple of 32.
		Log.i(DEBUG_TAG, "Width:" + (bmpWidth * 8) + " Height:" + bmpHeight);

		// 拼凑头信息
		byte[] bytes = new byte[headerInfo.length + data.length];
		// The result is the 62 header bytes followed by all rows, so its length is 62 plus size.
		System.arraycopy(headerInfo, 0, bytes, 0, headerInfo.length);
		System.arraycopy(data, 0, bytes, headerInfo.length, data.length);

		return bytes;
	}
	
	/**
	 * 用于压缩数据发送至打印机
	 * @param bitmap
	 * @return 反色的1bit位图数据
	 */
	private static byte[] saveJBIGCompressBmpFormatReverse(Bitmap bitmap) {
		// Same null rule as the other packers.
		if (bitmap == null)
			return null;

		// Same header as the non-inverted packers, palette included.
		byte[] headerInfo = createBMPHeader(bitmap);

		byte[] data = null;
		int bmpWidth = 0;
		int bmpHeight = 0;
		int nByte = 0; // 八个像素为一个字节，
		int wByteIdex = 0; // 记录当前行的个数（以一个字节为单位）
		int i, j; // 循环变量

		long b_biWidth = bitmap.getWidth(); // 原始图的实际大小
		long b_biHeight = bitmap.getHeight();

		// bmp对齐，4字节为单位
		bmpWidth = ((bitmap.getWidth() + 31) / 32) * 4; // 修正后每行字节数，必须是4的倍数
		bmpHeight = bitmap.getHeight(); // 修正后高度

		int size;

		size = (((bitmap.getWidth() + 31) / 32) * 4) * bitmap.getHeight(); // 像素数据总字节数

		Log.d(DEBUG_TAG, "bitmap 实际像素宽:" + b_biWidth + ",实际像素高:" + b_biHeight);
		Log.d(DEBUG_TAG, "修正后像素宽:" + (bmpWidth * 8) + "修正后像素高:" + bmpHeight
				+ "像素存放字节数:" + size);

		// Zero width gives 0 bytes per row and size 0; zero height skips the row loop; either way
		// only the header is returned.
		data = new byte[size];

		// 重新写入data 正序排列
		for (i = 0, j = 0; i < bitmap.getHeight(); i++, j++) { // 逐行处理
			// j equals i, so rows are stored in source order, top first.
			nByte = 0;
			wByteIdex = 0;

			/* 2.处理图像数据 */
			// 1.逐个像素点处理，判断该像素点的灰度值，以大于阈值为0，其余为1的形式拼凑,
			for (int m = 0; m < bitmap.getWidth(); m++) {
				// Polarity is inverted here: grey above 95 gives 0 and dark pixels give 1, so for
				// the same Bitmap every pixel bit is the complement of what
				// saveJBIGCompressBmpFormat writes.
				int clr = bitmap.getPixel(m, i);
				int red = Color.red(clr);
				int blue = Color.blue(clr);
				int green = Color.green(clr);
				// 三者混合灰度
				int grey = (int) ((float) red * 0.3
						+ (float) green * 0.59 + (float) blue * 0.11);

				// 2.将每个像素左移一位，累加记录
				if (grey > 95) {
					// 将data[j*bmpWidth+b_index] 左移一位，加0 ，所以大于阈值置0
					data[j * bmpWidth + wByteIdex] = (byte) ((data[j
							* bmpWidth + wByteIdex]) << 1 & 0xFF);
				} else {
					// 将data[j*bmpWidth+b_index] 左移一位，加1，所以小于等于阈值置1
					data[j * bmpWidth + wByteIdex] = (byte) ((data[j
							* bmpWidth + wByteIdex]) << 1 | 0x01 & 0xFF);
				}

				// 3.每八个像素为一个字节，换个地方存储
				nByte++;
				if (nByte == 8) {
					nByte = 0;
					wByteIdex++;
				}
			}

			// 换行的时候， 如果最后还有未满8位的则以0填充补满8位
			while (wByteIdex < bmpWidth) {
				// 将data[j*bmpWidth+b_index] 左移一位，加0
				data[j * bmpWidth + wByteIdex] = (byte) ((data[j
						* bmpWidth + wByteIdex]) << 1 & 0xFF);

				// 加满8位就下一个字节
				nByte++;
				// Padding shifts in 0 bits, so with width 100 byte 12 ends in four 0 bits and
				// bytes 13 to 15 are 0x00.
				if (nByte == 8) {
					nByte = 0;
					wByteIdex++;
				}
			}
		}

		Log.i(DEBUG_TAG, "Width:" + (bmpWidth * 8) + " Height:" + bmpHeight);

		// 拼凑头信息
		byte[] bytes = new byte[headerInfo.length + data.length];
		// Header and rows are joined exactly as in saveBmpFormat.
		System.arraycopy(headerInfo, 0, bytes, 0, headerInfo.length);
		System.arraycopy(data, 0, bytes, headerInfo.length, data.length);

		return bytes;
	}
	
	/**
	 * 将位图转为1bit，行序垂直翻转
	 * @param bitmap
	 * @return 垂直翻转后的1bit位图数据
	 */
	private static byte[] saveJBIGCompressVerticalReverse(Bitmap bitmap) {
		// Returns null for a null Bitmap, which JBIGCompressVerticalReverse passes on to the
		// native compressor.
		if (bitmap == null)
			return null;

		// Header is built once per call from the Bitmap's size.
		byte[] headerInfo = createBMPHeader(bitmap);

		byte[] data = null;
		int bmpWidth = 0;
		int bmpHeight = 0;
		int nByte = 0; // 八个像素为一个字节，
		int wByteIdex = 0; // 记录当前行的个数（以一个字节为单位）
		int i, j; // 循环变量

		long b_biWidth = bitmap.getWidth(); // 原始图的实际大小
		long b_biHeight = bitmap.getHeight();

		// bmp对齐，4字节为单位
		bmpWidth = ((bitmap.getWidth() + 31) / 32) * 4; // 修正后每行字节数，必须是4的倍数
		bmpHeight = bitmap.getHeight(); // 修正后高度

		int size;

		size = (((bitmap.getWidth() + 31) / 32) * 4) * bitmap.getHeight(); // 像素数据总字节数

		Log.d(DEBUG_TAG, "bitmap 实际像素宽:" + b_biWidth + ",实际像素高:" + b_biHeight);
		Log.d(DEBUG_TAG, "修正后像素宽:" + (bmpWidth * 8) + "修正后像素高:" + bmpHeight
				+ "像素存放字节数:" + size);

		data = new byte[size];

		// 重新写入data 倒过来排列
		for (i = 0, j = bitmap.getHeight() - 1; i < bitmap.getHeight(); i++, j--) { // 逐行处理
			// Row mapping is j = height-1-i, the same as saveBmpFormat: the Bitmap's bottom row is
			// stored first.
			nByte = 0;
			wByteIdex = 0;

			/* 2.处理图像数据 */
			// 1.逐个像素点处理，判断该像素点的灰度值，以小于等于阈值为0，其余为1的形式拼凑,
			for (int m = 0; m < bitmap.getWidth(); m++) {
				// Same threshold and polarity as saveJBIGCompressBmpFormat: grey at or below 95
				// gives 0.
				int clr = bitmap.getPixel(m, i);
				int red = Color.red(clr);
				int blue = Color.blue(clr);
				int green = Color.green(clr);
				// 三者混合灰度
				int grey = (int) ((float) red * 0.3
						+ (float) green * 0.59 + (float) blue * 0.11);

				// 2.将每个像素左移一位，累加记录
				if (grey <= 95) {
					// 将data[j*bmpWidth+b_index] 左移一位，加0 ，所以小于等于阈值置0
					data[j * bmpWidth + wByteIdex] = (byte) ((data[j
							* bmpWidth + wByteIdex]) << 1 & 0xFF);
				} else {
					// 将data[j*bmpWidth+b_index] 左移一位，加1，所以大于阈值置1
					data[j * bmpWidth + wByteIdex] = (byte) ((data[j
							* bmpWidth + wByteIdex]) << 1 | 0x01 & 0xFF);
				}

				// 3.每八个像素为一个字节，换个地方存储
				nByte++;
				if (nByte == 8) {
					nByte = 0;
					wByteIdex++;
				}
			}

			// 换行的时候， 如果最后还有未满8位的则以1填充补满8位
			while (wByteIdex < bmpWidth) {
				// 将data[j*bmpWidth+b_index] 左移一位，加1
				data[j * bmpWidth + wByteIdex] = (byte) ((data[j
						* bmpWidth + wByteIdex]) << 1 | 0x01);

				// 加满8位就下一个字节
				nByte++;
				// Padding uses 1 bits, so leftover bits and whole padding bytes read as white.
				if (nByte == 8) {
					nByte = 0;
					wByteIdex++;
				}
			}
		}

		Log.i(DEBUG_TAG, "Width:" + (bmpWidth * 8) + " Height:" + bmpHeight);

		// 拼凑头信息
		byte[] bytes = new byte[headerInfo.length + data.length];
		// Output layout is header then rows, length 62 plus size.
		System.arraycopy(headerInfo, 0, bytes, 0, headerInfo.length);
		System.arraycopy(data, 0, bytes, headerInfo.length, data.length);

		return bytes;
	}

	/**
	 * jbig压缩处理，将位图转为1bit
	 * 
	 * @param bitmap
	 * @return 成功则返回1bit的位图byte数组，bitmap为null则返回null
	 * @see JBigUtil#createBMPHeader(Bitmap)
	 */
	private static byte[] saveJBIGCompressBmpFormat(Bitmap bitmap) {
		// Used by JBIGCompress.
		if (bitmap == null)
			return null;

		// Header is created before the rows, as in the other packers.
		byte[] headerInfo = createBMPHeader(bitmap);

		byte[] data = null;
		int bmpWidth = 0;
		int bmpHeight = 0;
		int nByte = 0; // 八个像素为一个字节，
		int wByteIdex = 0; // 记录当前行的个数（以一个字节为单位）
		int i, j; // 循环变量

		long b_biWidth = bitmap.getWidth(); // 原始图的实际大小
		long b_biHeight = bitmap.getHeight();

		// bmp对齐，4字节为单位
		bmpWidth = ((bitmap.getWidth() + 31) / 32) * 4; // 修正后每行字节数，必须是4的倍数
		bmpHeight = bitmap.getHeight(); // 修正后高度

		int size;

		size = (((bitmap.getWidth() + 31) / 32) * 4) * bitmap.getHeight(); // 像素数据总字节数

		Log.d(DEBUG_TAG, "bitmap 实际像素宽:" + b_biWidth + ",实际像素高:" + b_biHeight);
		Log.d(DEBUG_TAG, "修正后像素宽:" + (bmpWidth * 8) + "修正后像素高:" + bmpHeight
				+ "像素存放字节数:" + size);

		data = new byte[size];

		// 重新写入data 正序排列
		for (i = 0, j = 0; i < bitmap.getHeight(); i++, j++) { // 逐行处理
			// j equals i, so buffer row 0 holds the Bitmap's top row.
			nByte = 0;
			wByteIdex = 0;

			/* 2.处理图像数据 */
			// 1.逐个像素点处理，判断该像素点的灰度值，以小于等于阈值为0，其余为1的形式拼凑,
			for (int m = 0; m < bitmap.getWidth(); m++) {
				// Reads pixels left to right; each pixel costs one getPixel call.
				int clr = bitmap.getPixel(m, i);
				int red = Color.red(clr);
				int blue = Color.blue(clr);
				int green = Color.green(clr);
				// 三者混合灰度
				int grey = (int) ((float) red * 0.3
						+ (float) green * 0.59 + (float) blue * 0.11);

				// 2.将每个像素左移一位，累加记录
				if (grey <= 95) {
					// 将data[j*bmpWidth+b_index] 左移一位，加0 ，所以小于等于阈值置0
					data[j * bmpWidth + wByteIdex] = (byte) ((data[j
							* bmpWidth + wByteIdex]) << 1 & 0xFF);
				} else {
					// 将data[j*bmpWidth+b_index] 左移一位，加1，所以大于阈值置1
					data[j * bmpWidth + wByteIdex] = (byte) ((data[j
							* bmpWidth + wByteIdex]) << 1 | 0x01 & 0xFF);
				}

				// 3.每八个像素为一个字节，换个地方存储
				nByte++;
				if (nByte == 8) {
					nByte = 0;
					wByteIdex++;
				}
			}

			// 换行的时候， 如果最后还有未满8位的则以1填充补满8位
			while (wByteIdex < bmpWidth) {
				// 将data[j*bmpWidth+b_index] 左移一位，加1
				data[j * bmpWidth + wByteIdex] = (byte) ((data[j
						* bmpWidth + wByteIdex]) << 1 | 0x01);

				// 加满8位就下一个字节
				nByte++;
				// Fills the last partial byte and any whole padding bytes with 1 bits.
				if (nByte == 8) {
					nByte = 0;
					wByteIdex++;
				}
			}
		}

		Log.i(DEBUG_TAG, "Width:" + (bmpWidth * 8) + " Height:" + bmpHeight);

		// 拼凑头信息
		byte[] bytes = new byte[headerInfo.length + data.length];
		// Header and rows are copied into one array, which the caller sends to jbgCompress.
		System.arraycopy(headerInfo, 0, bytes, 0, headerInfo.length);
		System.arraycopy(data, 0, bytes, headerInfo.length, data.length);

		return bytes;
	}

	/**
	 * Writes the low 16 bits little-endian: 0x4D42 becomes 42 4D, the ASCII "BM". Higher bits are
	 * dropped.
	 */
	private static void writeWord(byte[] data, int pos, int value)
			throws IOException {
		byte[] b = new byte[2];
		b[0] = (byte) (value & 0xff);
		b[1] = (byte) ((value >> 8) & 0xff);
		System.arraycopy(b, 0, data, pos, 2);
	}

	/**
	 * Writes the low 32 bits little-endian and drops anything higher; 222 becomes DE 00 00 00.
	 */
	private static void writeDword(byte[] data, int pos, long value)
			throws IOException {
		byte[] b = new byte[4];
		b[0] = (byte) (value & 0xff);
		b[1] = (byte) ((value >> 8) & 0xff);
		b[2] = (byte) ((value >> 16) & 0xff);
		b[3] = (byte) ((value >> 24) & 0xff);
		System.arraycopy(b, 0, data, pos, 4);
	}

	/**
	 * Same byte layout as writeDword; it is used for the width, height and resolution fields, so
	 * 2834 (0x0B12) becomes 12 0B 00 00.
	 */
	private static void writeLong(byte[] data, int pos, long value)
			throws IOException {
		byte[] b = new byte[4];
		b[0] = (byte) (value & 0xff);
		b[1] = (byte) ((value >> 8) & 0xff);
		b[2] = (byte) ((value >> 16) & 0xff);
		b[3] = (byte) ((value >> 24) & 0xff);
		System.arraycopy(b, 0, data, pos, 4);
	}
}
