/*
 * Picks the IM application id for an environment index.
 */
package com.prinonia.tim;

/**
 * The IM application id of each backend environment; the user signature itself comes from the
 * backend (queryTimAccount).
 */
public class GenerateTIMUserSig {

    private static final int[] SDK_APP_IDS = {1400000000, 1400000001, 1400000002, 1400000003};

    /**
     * sdkId: 0 default, 1 release, 2 development, 3 production.
     */
    public static int getEvnAppID(int sdkId) {
        // Any index outside the table, such as -1 or 4, returns the entry at index 0 instead of
        // throwing.
        return sdkId >= 0 && sdkId < SDK_APP_IDS.length ? SDK_APP_IDS[sdkId] : SDK_APP_IDS[0];
    }
}
