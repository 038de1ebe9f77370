/*
 * Static helpers that move the Baidu map camera held in a shared static field. `setmBaiduMap` must
 * be called before any helper; until then each helper fails on the null map, and the exception is
 * caught. Only the two-argument `setAnimateMapStatus` logs failures; the other helpers drop them
 * silently. The `setMapMove` overloads shift a target point down by a quarter of the display
 * height in screen space, then re-centre the map there.
 */
package com.evrivo.agent.util;

import android.app.Activity;
import android.graphics.Point;
import android.util.DisplayMetrics;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.orhanobut.logger.Logger;

public class AMapUtil {
    /**
     * Process-wide single map reference; whichever map was set last is the one every helper moves.
     */
    public static BaiduMap mBaiduMap;

    public static void setmBaiduMap(BaiduMap mBaiduMaps) {
        mBaiduMap = mBaiduMaps;
    }

    /**
     * Animates to the point and zoom together, logging any failure.
     */
    public static void setAnimateMapStatus(LatLng value,float value2) {
        try {
            MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngZoom(value, value2);
            mBaiduMap.animateMapStatus(mapStatusUpdate);
        } catch (Exception e) {
            Logger.e("",e);
        }
    }
    /**
     * Same target as the animated version but applied instantly, with errors discarded.
     */
    public static void setWithoutAnimateMapStatus(LatLng value,float value2) {
        try {
            MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngZoom(value, value2);
            mBaiduMap.setMapStatus(mapStatusUpdate);
        } catch (Exception e) {

        }
    }

    public static void setAnimateMapStatus(LatLng value) {
        try {
            MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(value);
            mBaiduMap.animateMapStatus(mapStatusUpdate);
        } catch (Exception e) {

        }
    }

    /**
     * Applies the zoom immediately through `setMapStatus`; there is no animation.
     */
    public static void setAnimateMapLevel(float level) {
        try {
            MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.zoomTo(level);
            mBaiduMap.setMapStatus(mapStatusUpdate);
        } catch (Exception e) {
        }
    }

    /**
     * Example: on a 1920 px tall display the marker's screen point is moved 480 px down and the
     * map centres there. The marker therefore ends up about a quarter of the display height above
     * the centre.
     */
    public static void setMapMove(Marker marker, Activity act) {
        try {
            DisplayMetrics dm = new DisplayMetrics();
            act.getWindowManager().getDefaultDisplay().getMetrics(dm);
            Point point = mBaiduMap.getProjection().toScreenLocation(marker.getPosition());
            point = new Point(point.x, point.y + dm.heightPixels / 4);
            LatLng ll = mBaiduMap.getProjection().fromScreenLocation(point);
            setAnimateMapStatus(ll);
        } catch (Exception e) {

        }
    }

    public static void setMapMove(LatLng latLng, Activity act) {
        setMapMove(latLng, act, 0);
    }

    public static void setMapMove(LatLng latLng, Activity act, float level) {
        try {
            DisplayMetrics dm = new DisplayMetrics();
            act.getWindowManager().getDefaultDisplay().getMetrics(dm);
            Point point = mBaiduMap.getProjection().toScreenLocation(latLng);
            point = new Point(point.x, point.y + dm.heightPixels / 4);
            LatLng ll = mBaiduMap.getProjection().fromScreenLocation(point);

            // A level of 0 means the current zoom is kept and only the centre animates.
            if (level != 0) {
                setAnimateMapStatus(ll,level);
            } else {
                setAnimateMapStatus(ll);
            }

        } catch (Exception e) {
        }
    }
}
