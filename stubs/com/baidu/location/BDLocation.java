// Stand-in for the Baidu location SDK: a location fix (coordinates, city, address and the result code).
package com.baidu.location;

public class BDLocation {

    private double mLatitude = Double.MIN_VALUE;
    private double mLongitude = Double.MIN_VALUE;
    private String mCity;
    private String mAddrStr;
    private int mLocType;

    public double getLatitude() {
        return mLatitude;
    }

    public void setLatitude(double latitude) {
        mLatitude = latitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public void setLongitude(double longitude) {
        mLongitude = longitude;
    }

    public String getCity() {
        return mCity;
    }

    public void setCity(String city) {
        mCity = city;
    }

    public String getAddrStr() {
        return mAddrStr;
    }

    public void setAddrStr(String addrStr) {
        mAddrStr = addrStr;
    }

    /** 161: a network fix; 62: no basis for a fix (the stand-in's answer when the run set no location). */
    public int getLocType() {
        return mLocType;
    }

    public void setLocType(int locType) {
        mLocType = locType;
    }

    @Override
    public String toString() {
        return "BDLocation[" + mLocType + ", " + mLatitude + ", " + mLongitude + ", " + mCity + ", " + mAddrStr + "]";
    }
}
