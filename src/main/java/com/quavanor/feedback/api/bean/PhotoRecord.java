/*
 * Holds one placed photo: its bitmap, transform matrix, source bounds and a maximum scale that
 * starts at 3.
 */
package com.quavanor.feedback.api.bean;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;

public class PhotoRecord {
    public Bitmap bitmap;
    public Matrix matrix;
    public RectF photoRectSrc = new RectF();
    public float scaleMax = 3;
}
