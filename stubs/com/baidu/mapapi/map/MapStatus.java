// Stand-in for the Baidu map SDK: the map's centre, zoom level and the visible bounds.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public final class MapStatus {

    public final LatLng target;
    public final float zoom;
    public final LatLngBounds bound;

    MapStatus(LatLng target, float zoom, LatLngBounds bound) {
        this.target = target;
        this.zoom = zoom;
        this.bound = bound;
    }

    /**
     * This stub's builder keeps only target and zoom; the SDK's builder also takes rotation and
     * overlook.
     */
    public static final class Builder {

        private LatLng mTarget;
        private float mZoom = Float.NaN;

        public Builder target(LatLng target) {
            mTarget = target;
            return this;
        }

        public Builder zoom(float zoom) {
            mZoom = zoom;
            return this;
        }

        /** Unset parts keep the map's current ones when the status is applied. */
        public MapStatus build() {
            return new MapStatus(mTarget, mZoom, null);
        }
    }
}
