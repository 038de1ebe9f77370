// Stand-in for the Baidu map SDK: a View that keeps a BaiduMap and draws its markers on a plain background; drags pan it, taps go to markers or the map.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MapView extends View {

    private final BaiduMap mMap = new BaiduMap(this);
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mTouchSlop;
    private float mDownX, mDownY, mLastX, mLastY;
    private boolean mDragging;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public BaiduMap getMap() {
        return mMap;
    }

    /** The stand-in draws no zoom or scale controls. */
    public void showZoomControls(boolean show) {
    }

    public void showScaleControl(boolean show) {
    }

    /**
     * Empty here; in the SDK, onResume and onPause resume and pause the map's rendering.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    /**
     * Only clears the overlays here, while the SDK's onDestroy also releases the map itself.
     */
    public void onDestroy() {
        mMap.clear();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (getWidth() > 0 && getHeight() > 0) mMap.onLaidOut();
    }

    /** Markers from the bottom of the stack up (lower zIndex first, then in the order added). */
    private List<Marker> markers() {
        List<Marker> markers = new ArrayList<>();
        for (Overlay o : mMap.mOverlays) {
            if (o instanceof Marker && ((Marker) o).getPosition() != null) markers.add((Marker) o);
        }
        Collections.sort(markers, (a, b) -> Integer.compare(a.mZIndex, b.mZIndex));
        return markers;
    }

    private RectF iconRect(Marker m) {
        Bitmap icon = m.mIcon == null ? null : m.mIcon.getBitmap(getContext());
        float w = icon == null ? 24 : icon.getWidth(), h = icon == null ? 24 : icon.getHeight();
        float[] p = mMap.toScreen(m.getPosition());
        float left = p[0] - m.mAnchorX * w, top = p[1] - m.mAnchorY * h;
        return new RectF(left, top, left + w, top + h);
    }

    Marker markerAt(float x, float y) {
        List<Marker> markers = markers();
        for (int i = markers.size() - 1; i >= 0; i--) {
            if (iconRect(markers.get(i)).contains(x, y)) return markers.get(i);
        }
        return null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A plain fill stands in for the map tiles that the SDK draws.
        canvas.drawColor(Color.rgb(237, 234, 226));
        for (Marker m : markers()) {
            RectF r = iconRect(m);
            Bitmap icon = m.mIcon == null ? null : m.mIcon.getBitmap(getContext());
            if (icon != null) {
                canvas.drawBitmap(icon, r.left, r.top, mPaint);
            } else {
                mPaint.setColor(Color.rgb(51, 133, 255));
                canvas.drawCircle(r.centerX(), r.centerY(), r.width() / 2f, mPaint);
            }
        }
    }

    /**
     * Only one-finger pans and taps are handled here; the SDK's map view also zooms with a pinch.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = event.getX();
                mDownY = mLastY = event.getY();
                mDragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && Math.hypot(event.getX() - mDownX, event.getY() - mDownY) > mTouchSlop) {
                    mDragging = true;
                    mMap.onDragStart();
                }
                if (mDragging) mMap.onDrag(event.getX() - mLastX, event.getY() - mLastY);
                mLastX = event.getX();
                mLastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                if (mDragging) {
                    mMap.onDragEnd();
                } else {
                    mMap.onTap(event.getX(), event.getY());
                }
                mDragging = false;
                return true;
            default:
                return true;
        }
    }
}
