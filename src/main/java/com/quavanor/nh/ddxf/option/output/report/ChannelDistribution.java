/*
 * Holds one row of a distribution broken down by city and district, with a count, a float share
 * and a text form of that share, each set separately.
 */
package com.quavanor.nh.ddxf.option.output.report;

import java.io.Serializable;

public class ChannelDistribution implements Serializable {
    private int cityId;
    private String cityName;
    private int districtId;
    private String districtName;
    /**
     * Boxed, so it may be null, and unboxing a null total into an int throws NullPointerException.
     */
    private Integer total;
    /**
     * Nothing here links percent to total or to percentDesc, so keeping them consistent falls to
     * whatever code fills the bean.
     */
    private float percent;
    private String percentDesc;

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public int getDistrictId() {
        return districtId;
    }

    public void setDistrictId(int districtId) {
        this.districtId = districtId;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public Integer getTotal() {
        return total;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public float getPercent() {
        return percent;
    }

    public void setPercent(float percent) {
        this.percent = percent;
    }

    public String getPercentDesc() {
        return percentDesc;
    }

    public void setPercentDesc(String percentDesc) {
        this.percentDesc = percentDesc;
    }
}
