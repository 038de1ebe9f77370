/*
 * Carries the device's position, and the trade it goes with, to the membership server as plain
 * strings. These are the trade and app types, the time stamp and year, the position text, the
 * province, city and district with their adCode, and a code with its desc. Every field starts null
 * and is only read and written through the paired accessors. Nothing is checked or converted, so
 * callers must put each value in the form the server expects.
 */
package com.norvedex.membership.model;

import com.norvedex.core.model.BaseRequest;

/**
 * The device position sent to the membership server with each trade.
 */
public class PositionRequest extends BaseRequest {
    private String transtype;
    private String apptype;
    private String datetime;
    /**
     * year is stored apart from datetime, and nothing here checks that the two agree.
     */
    private String year;
    private String position;
    private String province;
    private String city;
    private String district;
    private String adCode;
    private String code;
    private String desc;

    public String getTranstype() {
        return transtype;
    }

    public void setTranstype(String transtype) {
        this.transtype = transtype;
    }

    public String getApptype() {
        return apptype;
    }

    public void setApptype(String apptype) {
        this.apptype = apptype;
    }

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getAdCode() {
        return adCode;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
