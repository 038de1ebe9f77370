/*
 * Hosts an image view drawn through one Matrix that maps bitmap pixels to view coordinates, with
 * an optional ClipPathLayerView above it. The bounds of that layer's shape are the crop area.
 * Drags translate the matrix and pinches scale it about the fingers. Every change goes through
 * apply(), which, when restrict is on, grows and shifts the matrix so the image still covers the
 * area. crop() replays the same matrix onto a bitmap the size of that area.
 */
package com.quavanor.mobile.widget.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.quavanor.mobile.widget.crop.clippath.ClipPathLayerView;

/**
 * An image that can be moved and pinched under a crop layer; crop() returns the part inside the
 * layer's shape. With restrict on, the image always covers the crop area.
 */
public class CropLayout extends FrameLayout {

    private final ImageView mImageView;
    /**
     * Shared by the on-screen image and crop(); only apply() hands it to the image view.
     */
    private final Matrix mMatrix = new Matrix();
    private final ScaleGestureDetector mScaleDetector;
    private ClipPathLayerView mLayerView;
    private Bitmap mBitmap;
    private boolean mRestrict;
    private float mLastX, mLastY;

    public CropLayout(Context context) {
        this(context, null);
    }

    public CropLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mImageView = new ImageView(context);
        mImageView.setScaleType(ImageView.ScaleType.MATRIX);
        addView(mImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                mMatrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                apply();
                return true;
            }
        });
    }

    public void setImage(Bitmap bitmap) {
        mBitmap = bitmap;
        mImageView.setImageBitmap(bitmap);
        // Posted so that fit() runs after layout, when the view and its crop area have a size.
        post(this::fit);
    }

    public void setLayerView(ClipPathLayerView layerView) {
        if (mLayerView != null) {
            removeView(mLayerView);
        }
        mLayerView = layerView;
        // Added after the image view, so the layer draws over the image.
        addView(layerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setRestrict(boolean restrict) {
        mRestrict = restrict;
    }

    /** Scales the image so that it covers the crop area, centred. */
    private void fit() {
        if (mBitmap == null || getWidth() == 0) {
            return;
        }
        RectF area = cropArea();
        // The larger ratio makes the image cover the area in both directions, e.g. a 600x600 area
        // and a 1200x800 bitmap give max(0.5, 0.75) = 0.75, a 900x600 image.
        float scale = Math.max(area.width() / mBitmap.getWidth(), area.height() / mBitmap.getHeight());
        mMatrix.reset();
        mMatrix.postScale(scale, scale);
        // Centres the scaled image in the view, which is also where a ClipPathCircle's area is
        // centred.
        mMatrix.postTranslate((getWidth() - mBitmap.getWidth() * scale) / 2, (getHeight() - mBitmap.getHeight() * scale) / 2);
        apply();
    }

    private RectF cropArea() {
        return mLayerView != null && mLayerView.getShape() != null
                ? mLayerView.getShape().getBounds(getWidth(), getHeight()) : new RectF(0, 0, getWidth(), getHeight());
    }

    private void apply() {
        if (mRestrict && mBitmap != null) {
            RectF area = cropArea();
            RectF image = new RectF(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
            mMatrix.mapRect(image);
            // Factor the mapped image needs to reach the area's width and height; a value above 1
            // means the image is too small and is grown about the area's centre.
            float grow = Math.max(area.width() / image.width(), area.height() / image.height());
            if (grow > 1) {
                mMatrix.postScale(grow, grow, area.centerX(), area.centerY());
                image.set(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
                mMatrix.mapRect(image);
            }
            // Moves an edge that slid inside the area back out, e.g. image left at 250 with area
            // left at 240 gives dx = -10. After the grow step the image is at least as wide as the
            // area, so only one side can need this.
            float dx = image.left > area.left ? area.left - image.left : image.right < area.right ? area.right - image.right : 0;
            float dy = image.top > area.top ? area.top - image.top : image.bottom < area.bottom ? area.bottom - image.bottom : 0;
            mMatrix.postTranslate(dx, dy);
        }
        mImageView.setImageMatrix(mMatrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mScaleDetector.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
            // When one finger lifts, the drag continues from the finger that stays, so the image
            // does not jump.
            int keep = event.getActionIndex() == 0 ? 1 : 0;
            mLastX = event.getX(keep);
            mLastY = event.getY(keep);
        }
        if (event.getPointerCount() == 1) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mLastX = event.getX();
                    mLastY = event.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    mMatrix.postTranslate(event.getX() - mLastX, event.getY() - mLastY);
                    mLastX = event.getX();
                    mLastY = event.getY();
                    apply();
                    break;
                default:
                    break;
            }
        }
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Always intercepts, so the layer and image views never receive touches and all gestures
        // are handled here.
        return true;
    }

    /** The part of the image inside the crop area, at screen resolution. */
    public Bitmap crop() {
        RectF area = cropArea();
        // The size is truncated to whole pixels and kept at least 1, because createBitmap rejects
        // zero sizes.
        Bitmap out = Bitmap.createBitmap(Math.max(1, (int) area.width()), Math.max(1, (int) area.height()), Bitmap.Config.ARGB_8888);
        if (mBitmap != null) {
            Canvas canvas = new Canvas(out);
            Matrix m = new Matrix(mMatrix);
            // Shifts the area's top-left to (0, 0), e.g. area (240, 660)-(840, 1260) yields a
            // 600x600 result.
            m.postTranslate(-area.left, -area.top);
            canvas.drawBitmap(mBitmap, m, null);
        }
        return out;
    }
}
