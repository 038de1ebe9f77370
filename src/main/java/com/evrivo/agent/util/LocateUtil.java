/*
 * Wraps a Baidu `LocationClient` in a lazily created singleton that begins locating as soon as it
 * is built. It requests bd09ll coordinates with address and GPS, rescanning every 5 seconds. A
 * caller registers a one-shot `ILocation` callback. The inner listener reports failure for a null
 * fix, a location type listed in `errorCode`, or a placeholder latitude. On the first good fix it
 * stops the client, reports success, then clears the callback. The last fix received, good or bad,
 * is cached for `getLocation`.
 */
package com.evrivo.agent.util;

import android.content.Context;
import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

import java.util.HashMap;
import java.util.Map;

public class LocateUtil {

    /**
     * 错误码
     */
    public final static Map<Integer, String> errorCode = new HashMap<>();

    static {
        // Location types the listener treats as failures; the messages are only written to the
        // log.
        errorCode.put(62, "扫描整合定位依据失败,此时定位结果无效");
        errorCode.put(63, "网络异常，没有成功向服务器发起请求,此时定位结果无效");
        errorCode.put(68, "网络连接失败时，查找本地离线定位时对应的返回结果");
        errorCode.put(162, "服务端定位失败");
        errorCode.put(163, "服务端定位失败");
        errorCode.put(164, "服务端定位失败");
        errorCode.put(165, "服务端定位失败");
        errorCode.put(167, "服务端定位失败");
        errorCode.put(166, "key无效");
    }

    /**
     * Created by the first `getInstance(Context)`; the no-argument `getInstance` returns null
     * until then.
     */
    public static LocateUtil mInstance = null;

    public MyLocationListenner listener;
    private LocationClient locationClient = null;

    Context mContext;

    private ILocation mILocation;
    private BDLocation mLocation;

    public static LocateUtil getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new LocateUtil(context);
        }
        return mInstance;
    }

    public static LocateUtil getInstance() {
        return mInstance;
    }

    private LocateUtil(Context context) {
        initLoc(context);
    }

    /**
     * Builds a new client and listener, and starts locating immediately. The context is kept as
     * passed so `startLocate` can rebuild the client later.
     */
    private void initLoc(Context context) {
        listener = new MyLocationListenner();

        locationClient = new LocationClient(context.getApplicationContext());

        mContext = context;

        //注册监听函数
        locationClient.registerLocationListener(listener);

        LocationClientOption option = new LocationClientOption();
        option.setCoorType("bd09ll");
        // A 5000 ms scan span keeps fixes arriving until `stopLocate` is called, so failed
        // attempts repeat every 5 seconds.
        option.setScanSpan(5000);
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        locationClient.setLocOption(option);

        locationClient.start();
    }

    /**
     * 开始定位
     */
    public void startLocate() {
        // If the client is already running, the else branch stops it, builds a new client and
        // listener and recurses.
        if (locationClient != null && !locationClient.isStarted()) {
            // For a stopped client, re-registers the listener, starts it and asks for an immediate
            // fix.
            if (listener == null)
                listener = new MyLocationListenner();
            locationClient.registerLocationListener(listener);
            locationClient.start();
            locationClient.requestLocation();
            Log.e("startlocate", "startlocate");
        } else {
            if (locationClient != null)
                stopLocate();
            initLoc(mContext);
            startLocate();
        }
    }

    /**
     * 停止定位
     */
    public void stopLocate() {
        // Unregisters the listener before stopping; an `IllegalArgumentException` from `stop` is
        // ignored.
        if (listener != null) {
            locationClient.unRegisterLocationListener(listener);
        }
        if (locationClient != null && locationClient.isStarted()) {
            try {
                locationClient.stop();
            } catch (IllegalArgumentException e) {

            }
        }
        Log.e("stoplocate", "stoplocate");
    }

    /**
     * 百度定位监听
     */
    private class MyLocationListenner implements BDLocationListener {

        /**
         * Runs for every fix while scanning; any exception inside is caught and ignored.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            try {
                if (location != null) {
                    // Cached before the error checks, so `getLocation` can return a failed fix.
                    mLocation = location;
                    Log.e("tag", "" + location);
                }
                if (location == null) {
                    mILocation.Located(false, location);
                    return;
                }

                if(errorCode.containsKey(location.getLocType())){
                    Log.e("BaiduLoc_Error",errorCode.get(location.getLocType()));
                    mILocation.Located(false, location);
                    return;
                }

                String locationDes = "" + location.getLatitude();

                // Matches a latitude printed as 4.9E-324, the text of `Double.MIN_VALUE`, which is
                // treated as no position.
                if (locationDes.indexOf("4.9E-324") >= 0) {
                    mILocation.Located(false, location);
                    return;
                }

                // Stopping before the callback prevents further fixes. Clearing the callback
                // afterwards means a later fix needs a new `setILocation`. Failure paths keep both
                // the client and the callback active.
                stopLocate();

                if (mILocation != null) {
                    mILocation.Located(true, location);
                }
                mILocation = null;
            } catch (Exception e) {
            }
        }
    }

    public BDLocation getLocation() {
        return mLocation;
    }

    public interface ILocation {
        void Located(boolean isSuccess, BDLocation mBdLocation);
    }

    public void setILocation(ILocation iLocation) {
        mILocation = iLocation;
    }

}
