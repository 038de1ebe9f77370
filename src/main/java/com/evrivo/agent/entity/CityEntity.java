/*
 * Adds getLatLng as a second name for the inherited getMapLatLng, with the same null result on
 * missing coordinates.
 */
package com.evrivo.agent.entity;

import com.baidu.mapapi.model.LatLng;

/**
 * A city of the expansion map and the shop list; the city picker shows it like an authorised city.
 */
public class CityEntity extends AuthCityEntity {

    public LatLng getLatLng() {
        return getMapLatLng();
    }
}
