// Stand-in for the Baidu location SDK: a client that reports the location that the run sets (setHostLocation,
// or the system property stub.location="lat,lng[,city[,address]]"), or a failed fix (type 62) when none is set.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public final class LocationClient {

    private static BDLocation sHostLocation;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> mListeners = new ArrayList<>();
    private LocationClientOption mOption = new LocationClientOption();
    private boolean mStarted;
    private final Runnable mReport = this::report;

    public LocationClient(Context context) {
    }

    /** Sets where every client of this process finds itself; null makes fixes fail. */
    public static void setHostLocation(BDLocation location) {
        sHostLocation = location;
    }

    public void setLocOption(LocationClientOption option) {
        mOption = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (!mListeners.contains(listener)) mListeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        mListeners.remove(listener);
    }

    /** Starts on the next main-loop turn (as the service connects), then reports a first fix. */
    public void start() {
        mHandler.post(() -> {
            if (mStarted) return;
            mStarted = true;
            report();
        });
    }

    public void stop() {
        mStarted = false;
        mHandler.removeCallbacksAndMessages(null);
    }

    public boolean isStarted() {
        return mStarted;
    }

    /** Asks a started client for a fix now; 1 when the client is not started. */
    public int requestLocation() {
        if (!mStarted) return 1;
        mHandler.removeCallbacks(mReport);
        mHandler.post(mReport);
        return 0;
    }

    private void report() {
        if (!mStarted) return;
        BDLocation fix = currentFix();
        for (BDLocationListener l : new ArrayList<>(mListeners)) {
            l.onReceiveLocation(fix);
        }
        if (mStarted && mOption.mScanSpan >= 1000) {
            mHandler.removeCallbacks(mReport);
            mHandler.postDelayed(mReport, mOption.mScanSpan);
        }
    }

    private static BDLocation currentFix() {
        BDLocation set = sHostLocation;
        String prop = System.getProperty("stub.location");
        if (set == null && prop != null && !prop.isEmpty()) {
            String[] parts = prop.split(",", 4);
            set = new BDLocation();
            set.setLatitude(Double.parseDouble(parts[0].trim()));
            set.setLongitude(Double.parseDouble(parts[1].trim()));
            set.setCity(parts.length > 2 ? parts[2].trim() : null);
            set.setAddrStr(parts.length > 3 ? parts[3].trim() : null);
            set.setLocType(161);
        }
        BDLocation fix = new BDLocation();
        if (set == null) {
            fix.setLocType(62);
        } else {
            // Coordinates pass through as set, whatever setCoorType asked for; the SDK returns
            // fixes in the chosen coordinate type.
            fix.setLatitude(set.getLatitude());
            fix.setLongitude(set.getLongitude());
            fix.setCity(set.getCity());
            fix.setAddrStr(set.getAddrStr());
            fix.setLocType(set.getLocType() == 0 ? 161 : set.getLocType());
        }
        return fix;
    }
}
