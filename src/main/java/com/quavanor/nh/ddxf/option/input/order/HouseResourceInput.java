/*
 * Carries one dwelling tied to an order: its layout, its building, unit and household labels, and
 * its contract and sales figures. It is a plain mutable bean with no checks. Every field is a
 * wrapper type, so an unset value reads back as null rather than zero, and callers must test for
 * null before unboxing.
 */
package com.quavanor.nh.ddxf.option.input.order;

import java.io.Serializable;

public class HouseResourceInput implements Serializable {
    private Long orderId;
    private Long layoutId;
    private String layoutName;
    private String buildingNo;
    private String unitNo;
    private String householdNo;
    /**
     * contractAmount and salesAmount are whole Long values while contractArea is a Float, which
     * holds only about seven significant digits. The class never relates or converts these
     * figures, so any unit scaling is left to the caller.
     */
    private Long contractAmount;
    private Float contractArea;
    private Long salesAmount;

    public Long getOrderId() {
        return orderId;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public Long getLayoutId() {
        return layoutId;
    }

    public void setLayoutId(Long layoutId) {
        this.layoutId = layoutId;
    }

    public String getLayoutName() {
        return layoutName;
    }

    public void setLayoutName(String layoutName) {
        this.layoutName = layoutName;
    }

    public String getBuildingNo() {
        return buildingNo;
    }

    public void setBuildingNo(String buildingNo) {
        this.buildingNo = buildingNo;
    }

    public String getUnitNo() {
        return unitNo;
    }

    public void setUnitNo(String unitNo) {
        this.unitNo = unitNo;
    }

    public String getHouseholdNo() {
        return householdNo;
    }

    public void setHouseholdNo(String householdNo) {
        this.householdNo = householdNo;
    }

    public Long getContractAmount() {
        return contractAmount;
    }

    public void setContractAmount(Long contractAmount) {
        this.contractAmount = contractAmount;
    }

    public Float getContractArea() {
        return contractArea;
    }

    public void setContractArea(Float contractArea) {
        this.contractArea = contractArea;
    }

    public Long getSalesAmount() {
        return salesAmount;
    }

    public void setSalesAmount(Long salesAmount) {
        this.salesAmount = salesAmount;
    }
}
