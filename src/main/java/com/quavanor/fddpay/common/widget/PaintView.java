/*
 * Uses a white bitmap of fixed size as the drawing surface. Touches build a single Path that is
 * stroked into the bitmap, onDraw only copies the bitmap to the screen, and the bitmap is what
 * gets exported.
 */
package com.quavanor.fddpay.common.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;

import java.io.ByteArrayOutputStream;

/**
 * A signature pad: finger strokes are drawn into a bitmap that can be saved as PNG.
 */
public class PaintView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private final Bitmap mBitmap;
    private final Canvas mCanvas;

    public PaintView(Context context, int width, int height) {
        super(context);
        mBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        mCanvas = new Canvas(mBitmap);
        mCanvas.drawColor(Color.WHITE);
        mPaint.setColor(Color.BLACK);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(4);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // DOWN starts a new contour. Every other action, including UP and CANCEL, adds a line and
        // strokes the whole path into the bitmap again.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mPath.moveTo(event.getX(), event.getY());
        } else {
            mPath.lineTo(event.getX(), event.getY());
            mCanvas.drawPath(mPath, mPaint);
        }
        invalidate();
        // Returning true claims the gesture, so the later move events arrive here.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawBitmap(mBitmap, 0, 0, null);
    }

    public byte[] saveBmpToPngByte() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value has no effect. The white fill from the constructor
        // keeps the saved background opaque.
        mBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }
}
