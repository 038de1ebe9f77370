// Stand-in for the Baidu location SDK: how a client locates; the stand-in uses the scan span (repeat period) only.
package com.baidu.location;

public class LocationClientOption {

    int mScanSpan;

    /** The stand-in's fixes come from the run, so GPS, coordinate type and address settings change nothing. */
    public void setOpenGps(boolean open) {
    }

    public void setCoorType(String coorType) {
    }

    /** Milliseconds between fixes; below 1000 a client reports once per start or request. */
    public void setScanSpan(int scanSpan) {
        mScanSpan = scanSpan;
    }

    public void setIsNeedAddress(boolean need) {
    }
}
