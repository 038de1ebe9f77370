/*
 * Sends every touch to a GestureDetector for single taps first, and to a ScaleGestureDetector only
 * when the gesture detector does not report the event handled. The zoom factor stays in the view
 * between pinches, so each pinch continues from the last value. Both paths return false when no
 * listener is set.
 */
package com.evrivo.project.widget;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * Camera preview surface of the live streaming screen. It turns taps into focus requests and
 * pinches into a zoom factor between 0 (no zoom) and 1 (the camera's maximum) for its listener.
 */
public class CameraPreviewFrameView extends GLSurfaceView {

    public interface Listener {
        boolean onSingleTapUp(MotionEvent e);

        boolean onZoomValueChanged(float factor);
    }

    private Listener mListener;
    /**
     * The factor starts at 0, so the first spread zooms up from no zoom.
     */
    private float mScaleFactor = 0f;
    private final GestureDetector mGestureDetector;
    private final ScaleGestureDetector mScaleDetector;

    public CameraPreviewFrameView(Context context) {
        this(context, null);
    }

    public CameraPreviewFrameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return mListener != null && mListener.onSingleTapUp(e);
            }
        });
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Spreading the fingers adds to the factor, pinching takes from it.
                mScaleFactor = Math.max(0f, Math.min(1f, mScaleFactor + detector.getScaleFactor() - 1f));
                return mListener != null && mListener.onZoomValueChanged(mScaleFactor);
            }
        });
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A tap that the listener consumed is not passed on to the scale detector.
        if (!mGestureDetector.onTouchEvent(event)) {
            return mScaleDetector.onTouchEvent(event);
        }
        return true;
    }
}
