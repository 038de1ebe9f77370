/*
 * One static helper that uses a spherical earth model.
 */
package com.evrivo.agent.util;

/**
 * Distances on the map in degrees.
 */
public class LocationUtil {

    /**
     * Mean earth radius in metres.
     */
    private static final double EARTH_RADIUS = 6371000;

    /**
     * @param distance metres along a meridian
     * @return the same distance in degrees of latitude
     */
    public static double getLatDistance(double distance) {
        // One degree is 6371000 × π / 180 ≈ 111195 m, so 1000 m gives ≈ 0.00899°.
        return distance / (EARTH_RADIUS * Math.PI / 180);
    }
}
