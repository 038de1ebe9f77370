// Stand-in for the Baidu map SDK: a marker on the map; a tap on its icon goes to the marker click listener.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class Marker extends Overlay {

    /**
     * Fixed for the marker's life here, while the SDK's Marker can be moved with setPosition.
     */
    private final LatLng mPosition;
    final BitmapDescriptor mIcon;
    float mAnchorX, mAnchorY;

    Marker(BaiduMap map, LatLng position, BitmapDescriptor icon) {
        super(map);
        mPosition = position;
        mIcon = icon;
    }

    public LatLng getPosition() {
        return mPosition;
    }

    public void setAnchor(float anchorX, float anchorY) {
        mAnchorX = anchorX;
        mAnchorY = anchorY;
        mMap.invalidate();
    }
}
