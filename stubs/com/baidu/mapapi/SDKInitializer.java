// Stand-in for the Baidu map SDK: SDK start-up; the stand-in map needs no key, native library or network.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    public static void initialize(Context context) {
        // nothing to load: the stand-in map draws itself
    }
}
