/*
 * Holds the server mode and writes the matching gateway base URL into Api.BASE_URL. FddPayService
 * rebuilds its Retrofit on the next createApi after the URL changes.
 */
package com.quavanor.fddpay.common;

import com.quavanor.fddpay.common.network.api.Api;

/**
 * SDK settings: the server mode (16 test, 32 online, 48 production) picks the pay gateway's base
 * URL; a result page is shown after each payment.
 */
public class FddPaySDK {
    public static final int MODE_TEST = 16;
    public static final int MODE_ONLINE = 32;
    public static final int MODE_PRODUCT = 48;

    private static int sMode = MODE_PRODUCT;

    public static void setMode(int mode) {
        sMode = mode;
        if (mode == MODE_TEST) {
            Api.BASE_URL = "https://pay-test.example";
        } else if (mode == MODE_ONLINE) {
            Api.BASE_URL = "https://pay-online.example";
        } else {
            Api.BASE_URL = "https://pay.example";
        }
    }

    public static int getMode() {
        return sMode;
    }

    /**
     * Fixed at true, so no setting can turn the result page off.
     */
    public static boolean isShowResult() {
        return true;
    }
}
