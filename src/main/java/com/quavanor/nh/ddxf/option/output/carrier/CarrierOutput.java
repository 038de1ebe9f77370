package com.quavanor.nh.ddxf.option.output.carrier;

import java.io.Serializable;

public class CarrierOutput implements Serializable {
    private Integer carrierId;
    private String carrierName;
    private String carrierShortName;

    public Integer getCarrierId() {
        return carrierId;
    }

    public void setCarrierId(Integer carrierId) {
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
}
