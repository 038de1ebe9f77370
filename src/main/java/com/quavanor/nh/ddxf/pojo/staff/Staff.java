/*
 * Serializable holder for a staff member's id, name, mobile number and city name, read and written
 * only through plain getters and setters.
 */
package com.quavanor.nh.ddxf.pojo.staff;

import java.io.Serializable;

public class Staff implements Serializable {
    /**
     * A wrapper Long, so an unset id reads as null, and unboxing it into a long throws
     * NullPointerException.
     */
    private Long staffId;
    private String staffName;
    private String staffMobile;
    private String cityName;

    public Long getStaffId() {
        return staffId;
    }

    public void setStaffId(Long staffId) {
        this.staffId = staffId;
    }

    public String getStaffName() {
        return staffName;
    }

    public void setStaffName(String staffName) {
        this.staffName = staffName;
    }

    public String getStaffMobile() {
        return staffMobile;
    }

    public void setStaffMobile(String staffMobile) {
        this.staffMobile = staffMobile;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }
}
