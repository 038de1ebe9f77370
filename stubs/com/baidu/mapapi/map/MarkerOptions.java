// Stand-in for the Baidu map SDK: where a marker goes, its icon, anchor and stacking order.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MarkerOptions extends OverlayOptions {

    private LatLng mPosition;
    private BitmapDescriptor mIcon;
    private float mAnchorX = 0.5f, mAnchorY = 1f;
    private int mZIndex;

    public MarkerOptions position(LatLng position) {
        mPosition = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        mIcon = icon;
        return this;
    }

    /** The icon point placed on the position, as shares of its width and height (default bottom centre). */
    public MarkerOptions anchor(float anchorX, float anchorY) {
        mAnchorX = anchorX;
        mAnchorY = anchorY;
        return this;
    }

    public MarkerOptions zIndex(int zIndex) {
        mZIndex = zIndex;
        return this;
    }

    @Override
    Overlay createOverlay(BaiduMap map) {
        // A missing position or icon is accepted here, whereas the SDK refuses to add such a
        // marker.
        Marker marker = new Marker(map, mPosition, mIcon);
        marker.setAnchor(mAnchorX, mAnchorY);
        marker.mZIndex = mZIndex;
        return marker;
    }
}
