/*
 * Gives the app one lazily created, shared NetworkUtils, a subclass of Networks; getInstance is
 * synchronized so concurrent first calls still create only one.
 */
package com.quavanor.mobile.utils;

import com.prinonia.net.api.Networks;

/**
 * The app's entry to Networks, which builds the Retrofit services.
 */
public class NetworkUtils extends Networks {

    private static NetworkUtils sInstance;

    public static synchronized NetworkUtils getInstance() {
        if (sInstance == null) {
            sInstance = new NetworkUtils();
        }
        return sInstance;
    }
}
