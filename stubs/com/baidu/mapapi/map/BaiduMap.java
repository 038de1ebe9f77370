// Stand-in for the Baidu map SDK: the map of a MapView: keeps overlays, status (centre, zoom) and listeners, and reports status changes, loads and taps.
package com.baidu.mapapi.map;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);

        boolean onMapPoiClick(MapPoi poi);
    }

    private final MapView mView;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    final List<Overlay> mOverlays = new ArrayList<>();
    private final UiSettings mUiSettings = new UiSettings();
    private LatLng mTarget = new LatLng(39.914935, 116.403119);
    private float mZoom = 12f, mMinZoom = 3f, mMaxZoom = 21f;
    private boolean mMyLocationEnabled;
    private boolean mLoaded;
    private OnMapLoadedCallback mLoadedCallback;
    private OnMapStatusChangeListener mStatusListener;
    private OnMarkerClickListener mMarkerClickListener;
    private OnMapClickListener mMapClickListener;

    BaiduMap(MapView view) {
        mView = view;
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.createOverlay(this);
        mOverlays.add(overlay);
        invalidate();
        return overlay;
    }

    void removeOverlay(Overlay overlay) {
        mOverlays.remove(overlay);
        invalidate();
    }

    public void clear() {
        mOverlays.clear();
        invalidate();
    }

    void invalidate() {
        mView.invalidate();
    }

    public UiSettings getUiSettings() {
        return mUiSettings;
    }

    public Projection getProjection() {
        return new Projection(this);
    }

    public boolean isMyLocationEnabled() {
        return mMyLocationEnabled;
    }

    public void setMyLocationEnabled(boolean enabled) {
        // Only the flag is kept and nothing marks the user's location, while the SDK draws its
        // location layer when this is on.
        mMyLocationEnabled = enabled;
    }

    public void setMaxAndMinZoomLevel(float max, float min) {
        mMaxZoom = max;
        mMinZoom = min;
        mZoom = clampZoom(mZoom);
    }

    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        mLoadedCallback = callback;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        mStatusListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        mMarkerClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mMapClickListener = listener;
    }

    /** The current centre and zoom, with the bounds that the view shows. */
    public MapStatus getMapStatus() {
        LatLngBounds bound = new LatLngBounds.Builder()
                .include(fromScreen(0, 0)).include(fromScreen(mView.getWidth(), mView.getHeight())).build();
        return new MapStatus(mTarget, mZoom, bound);
    }

    /** Applies the change now; the status listener hears of it right after. */
    public void setMapStatus(MapStatusUpdate update) {
        apply(update);
        mHandler.post(() -> notifyStatusChanged(3));
    }

    /** The stand-in's animation is one step: the change lands on the next main-loop turn. */
    public void animateMapStatus(MapStatusUpdate update) {
        mHandler.post(() -> {
            apply(update);
            notifyStatusChanged(3);
        });
    }

    private void apply(MapStatusUpdate update) {
        if (update.bounds != null) {
            mTarget = update.bounds.getCenter();
            double dLng = update.bounds.northeast.longitude - update.bounds.southwest.longitude;
            double dLat = update.bounds.northeast.latitude - update.bounds.southwest.latitude;
            double fit = Math.min(mView.getWidth() / Math.max(dLng, 1e-9), mView.getHeight() / Math.max(dLat, 1e-9));
            if (mView.getWidth() > 0 && mView.getHeight() > 0) {
                mZoom = clampZoom((float) (Math.log(fit * 360 / 256) / Math.log(2)));
            }
        }
        if (update.target != null) mTarget = update.target;
        if (!Float.isNaN(update.zoom)) mZoom = clampZoom(update.zoom);
        invalidate();
    }

    private float clampZoom(float zoom) {
        return Math.max(mMinZoom, Math.min(mMaxZoom, zoom));
    }

    /** Reason 1 is a gesture, 3 a change made by the app. */
    private void notifyStatusChanged(int reason) {
        if (mStatusListener == null) return;
        MapStatus status = getMapStatus();
        mStatusListener.onMapStatusChangeStart(status, reason);
        mStatusListener.onMapStatusChange(status);
        mStatusListener.onMapStatusChangeFinish(status);
    }

    // --- the view's side: projection, load, gestures ---

    private double pixelsPerDegree() {
        // A flat projection: a degree of latitude or longitude is the same number of pixels
        // everywhere, e.g. 256*2^12/360 ≈ 2912.7 at zoom 12, whereas the SDK's Mercator map
        // stretches latitude away from the equator.
        return 256 * Math.pow(2, mZoom) / 360;
    }

    LatLng fromScreen(float x, float y) {
        double s = pixelsPerDegree();
        return new LatLng(mTarget.latitude - (y - mView.getHeight() / 2f) / s,
                mTarget.longitude + (x - mView.getWidth() / 2f) / s);
    }

    float[] toScreen(LatLng p) {
        double s = pixelsPerDegree();
        return new float[]{(float) (mView.getWidth() / 2f + (p.longitude - mTarget.longitude) * s),
                (float) (mView.getHeight() / 2f - (p.latitude - mTarget.latitude) * s)};
    }

    /** Called once the view is first laid out. */
    void onLaidOut() {
        if (mLoaded) return;
        mLoaded = true;
        mHandler.post(() -> {
            if (mLoadedCallback != null) mLoadedCallback.onMapLoaded();
        });
    }

    void onDragStart() {
        if (mStatusListener != null) mStatusListener.onMapStatusChangeStart(getMapStatus(), 1);
    }

    void onDrag(float dx, float dy) {
        double s = pixelsPerDegree();
        mTarget = new LatLng(mTarget.latitude + dy / s, mTarget.longitude - dx / s);
        invalidate();
        if (mStatusListener != null) mStatusListener.onMapStatusChange(getMapStatus());
    }

    void onDragEnd() {
        if (mStatusListener != null) mStatusListener.onMapStatusChangeFinish(getMapStatus());
    }

    /** A tap: the topmost marker under it goes to the marker listener, else the point to the map click listener. */
    void onTap(float x, float y) {
        Marker hit = mView.markerAt(x, y);
        if (hit != null) {
            if (mMarkerClickListener != null) mMarkerClickListener.onMarkerClick(hit);
        } else if (mMapClickListener != null) {
            mMapClickListener.onMapClick(fromScreen(x, y));
        }
    }
}
