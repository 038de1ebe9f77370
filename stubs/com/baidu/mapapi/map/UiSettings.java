// Stand-in for the Baidu map SDK: gesture and compass switches (the stand-in map only pans and taps).
package com.baidu.mapapi.map;

public class UiSettings {

    private boolean mRotateGestures = true, mCompass = true, mOverlookingGestures = true;

    public boolean isRotateGesturesEnabled() {
        return mRotateGestures;
    }

    public void setRotateGesturesEnabled(boolean enabled) {
        mRotateGestures = enabled;
    }

    public boolean isCompassEnabled() {
        return mCompass;
    }

    public void setCompassEnabled(boolean enabled) {
        mCompass = enabled;
    }

    public boolean isOverlookingGesturesEnabled() {
        return mOverlookingGestures;
    }

    public void setOverlookingGesturesEnabled(boolean enabled) {
        mOverlookingGestures = enabled;
    }
}
