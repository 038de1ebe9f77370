/*
 * Request body that sets a position: estate and office ids, plus latitude and longitude as
 * BigDecimal.
 */
package com.evrivo.agent.entity.request;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * The new map position of a project (estate and office).
 */
public class OfficeLatLngRequest implements Serializable {
    private Long estateId;
    private Long officeId;
    /**
     * BigDecimal keeps the decimal digits as given, whereas a double could turn 31.1 into a nearby
     * binary value; build it with new BigDecimal(String) or BigDecimal.valueOf to keep those
     * digits.
     */
    private BigDecimal mapLat;
    private BigDecimal mapLng;

    public Long getEstateId() {
        return estateId;
    }

    public void setEstateId(Long estateId) {
        this.estateId = estateId;
    }

    public Long getOfficeId() {
        return officeId;
    }

    public void setOfficeId(Long officeId) {
        this.officeId = officeId;
    }

    public BigDecimal getMapLat() {
        return mapLat;
    }

    public void setMapLat(BigDecimal mapLat) {
        this.mapLat = mapLat;
    }

    public BigDecimal getMapLng() {
        return mapLng;
    }

    public void setMapLng(BigDecimal mapLng) {
        this.mapLng = mapLng;
    }
}
