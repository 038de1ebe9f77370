/*
 * Holds the id, type, full name and short name of one carrier as a serializable bean; nothing is
 * computed, and each getter returns exactly what its setter last stored.
 */
package com.quavanor.nh.ddxf.option.output.carrier;

import java.io.Serializable;

public class CarrierOutput implements Serializable {
    /**
     * All four fields are boxed types, so each reads as null until its setter is called, and
     * unboxing carrierId or carrierType without a null check throws NullPointerException.
     */
    private Long carrierId;
    private Integer carrierType;
    private String carrierName;
    private String carrierShortName;

    public Long getCarrierId() {
        return carrierId;
    }

    public void setCarrierId(Long carrierId) {
        this.carrierId = carrierId;
    }

    public String getCarrierName() {
        return carrierName;
    }

    public void setCarrierName(String carrierName) {
        this.carrierName = carrierName;
    }

    public String getCarrierShortName() {
        return carrierShortName;
    }

    public void setCarrierShortName(String carrierShortName) {
        this.carrierShortName = carrierShortName;
    }

    public Integer getCarrierType() {
        return carrierType;
    }

    public void setCarrierType(Integer carrierType) {
        this.carrierType = carrierType;
    }
}
