// Stand-in for the Baidu map SDK: converts between screen points of the map view and geographic points.
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public final class Projection {

    private final BaiduMap mMap;

    Projection(BaiduMap map) {
        mMap = map;
    }

    public LatLng fromScreenLocation(Point point) {
        return mMap.fromScreen(point.x, point.y);
    }

    public Point toScreenLocation(LatLng latLng) {
        float[] p = mMap.toScreen(latLng);
        return new Point(Math.round(p[0]), Math.round(p[1]));
    }
}
