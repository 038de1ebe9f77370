/*
 * Collects the details of a travel order confirmation: order id, travel way code, number, city id
 * and name, expected arrival time and a remark. All fields are nullable, the accessors are plain,
 * and no field is checked against another.
 */
package com.quavanor.nh.ddxf.option.input.customer;

import java.io.Serializable;

public class TravelOrderConfirmReq implements Serializable {

    private Long travelOrderId;
    /**
     * Byte wrapper, so null means not supplied and any code must fit in -128 to 127.
     */
    private Byte travelWay;
    //编号
    private String travelNumber;
    /**
     * cityId and cityName are set independently, and nothing here keeps them consistent.
     */
    private Integer cityId;
    private String cityName;
    /**
     * A Long with no unit fixed in code; the getter returns it unchanged.
     */
    private Long expectedArrivalTime;
    private String remark;

    public Long getTravelOrderId() {
        return travelOrderId;
    }

    public void setTravelOrderId(Long travelOrderId) {
        this.travelOrderId = travelOrderId;
    }

    public Byte getTravelWay() {
        return travelWay;
    }

    public void setTravelWay(Byte travelWay) {
        this.travelWay = travelWay;
    }

    public String getTravelNumber() {
        return travelNumber;
    }

    public void setTravelNumber(String travelNumber) {
        this.travelNumber = travelNumber;
    }

    public Integer getCityId() {
        return cityId;
    }

    public void setCityId(Integer cityId) {
        this.cityId = cityId;
    }

    public Long getExpectedArrivalTime() {
        return expectedArrivalTime;
    }

    public void setExpectedArrivalTime(Long expectedArrivalTime) {
        this.expectedArrivalTime = expectedArrivalTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }
}
