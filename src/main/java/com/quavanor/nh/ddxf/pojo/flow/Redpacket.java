package com.quavanor.nh.ddxf.pojo.flow;

import java.io.Serializable;

public class Redpacket implements Serializable {
    private long auditId;
    /**
     * type and redpacketType are two separate strings, and nothing here links or validates them
     * against each other.
     */
    private String type;
    private String redpacketType;
    private String couponCode;
    /**
     * Amount and discount are text, so compare or add them only after parsing.
     */
    private String amount;
    private String discount;
    private String cityName;
    private String houseName;
    private String flatName;
    private String custName;
    private String custMobile;
    private int useable;
    /**
     * validBeginTime and validEndTime are plain longs with no ordering check here, so a begin time
     * later than the end time is stored without complaint.
     */
    private long validBeginTime;
    private long validEndTime;

    public long getAuditId() {
        return auditId;
    }

    public void setAuditId(long auditId) {
        this.auditId = auditId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getRedpacketType() {
        return redpacketType;
    }

    public void setRedpacketType(String redpacketType) {
        this.redpacketType = redpacketType;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getHouseName() {
        return houseName;
    }

    public void setHouseName(String houseName) {
        this.houseName = houseName;
    }

    public String getFlatName() {
        return flatName;
    }

    public void setFlatName(String flatName) {
        this.flatName = flatName;
    }

    public String getCustName() {
        return custName;
    }

    public void setCustName(String custName) {
        this.custName = custName;
    }

    public String getCustMobile() {
        return custMobile;
    }

    public void setCustMobile(String custMobile) {
        this.custMobile = custMobile;
    }

    public int getUseable() {
        return useable;
    }

    public void setUseable(int useable) {
        this.useable = useable;
    }

    public long getValidBeginTime() {
        return validBeginTime;
    }

    public void setValidBeginTime(long validBeginTime) {
        this.validBeginTime = validBeginTime;
    }

    public long getValidEndTime() {
        return validEndTime;
    }
}
