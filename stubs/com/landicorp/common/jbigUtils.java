// Stand-in for the reader vendor's signature image codec: the signature is sent as a 1-bit
// bitmap (one row after another, 8 pixels a byte, set bit = dark pixel), without compression.
package com.landicorp.common;

import android.graphics.Bitmap;
import android.graphics.Color;

public class jbigUtils {

    /** The packed image after a header of width and height, two bytes each, big-endian. */
    public byte[] saveBmpToJbgWithHead(Bitmap bitmap) {
        byte[] body = saveBmpToJbg(bitmap, bitmap.getWidth(), bitmap.getHeight());
        byte[] out = new byte[body.length + 4];
        out[0] = (byte) (bitmap.getWidth() >> 8);
        out[1] = (byte) bitmap.getWidth();
        out[2] = (byte) (bitmap.getHeight() >> 8);
        out[3] = (byte) bitmap.getHeight();
        System.arraycopy(body, 0, out, 4, body.length);
        return out;
    }

    /** The bitmap scaled to width x height, packed 1 bit a pixel. */
    public byte[] saveBmpToJbg(Bitmap bitmap, int width, int height) {
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, false);
        int rowBytes = (width + 7) / 8;
        byte[] out = new byte[rowBytes * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int c = scaled.getPixel(x, y);
                boolean dark = Color.alpha(c) > 127
                        && (Color.red(c) + Color.green(c) + Color.blue(c)) / 3 < 128;
                if (dark) {
                    out[y * rowBytes + x / 8] |= (byte) (0x80 >> (x % 8));
                }
            }
        }
        return out;
    }
}
