/*
 * Encodes text with ZXing into a bit matrix, either a square QR code or a Code 128 bar code. Both
 * kinds then pass through toBitmap, which paints each matrix as a black-and-white bitmap.
 */
package com.quavanor.fddpay.common.util;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.oned.Code128Writer;

import java.util.HashMap;
import java.util.Map;

/**
 * Draws QR codes and Code 128 bar codes into bitmaps.
 */
public class BarCodeUtil {

    public static Bitmap create2Code(String content, int size) throws WriterException {
        // UTF-8 lets non-ASCII text be encoded, and a margin of 1 keeps the border around the code
        // narrow.
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        hints.put(EncodeHintType.MARGIN, 1);
        return toBitmap(new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints));
    }

    public static Bitmap createBarCode(String content, int width, int height) throws WriterException {
        return toBitmap(new Code128Writer().encode(content, BarcodeFormat.CODE_128, width, height));
    }

    /**
     * Takes its size from the matrix, not from the requested size, because the writer can return a
     * larger matrix when the content needs more room.
     */
    private static Bitmap toBitmap(BitMatrix matrix) {
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Pixels are stored row by row: with width 3, the module at x=2, y=1 lands at
                // index 1*3+2 = 5.
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
