/*
 * Serializable profile of a user: id, login and real names, mobile, avatar, two role names, and
 * the store, company, city and district names it belongs to. Every field is read and written only
 * through its own getter and setter, with no checks, defaults or derived values.
 */
package com.quavanor.nh.ddxf.pojo.user;

import java.io.Serializable;

public class User implements Serializable {
    /**
     * A wrapper Long, so an unset id reads as null, and unboxing it into a long throws
     * NullPointerException.
     */
    private Long userId;
    private String userName;
    private String realName;
    private String mobile;
    private String avatar;
    /**
     * The min and max role names are two separate strings; nothing here compares them or keeps one
     * consistent with the other.
     */
    private String minRoleName;
    private String maxRoleName;
    /**
     * Store, company, city and district names are plain strings set one at a time, so a partly
     * filled object can hold, for example, a city with no district.
     */
    private String agentStoreName;
    private String companyName;
    private String cityName;
    private String districtName;

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getMinRoleName() {
        return minRoleName;
    }

    public void setMinRoleName(String minRoleName) {
        this.minRoleName = minRoleName;
    }

    public String getMaxRoleName() {
        return maxRoleName;
    }

    public void setMaxRoleName(String maxRoleName) {
        this.maxRoleName = maxRoleName;
    }

    public String getAgentStoreName() {
        return agentStoreName;
    }

    public void setAgentStoreName(String agentStoreName) {
        this.agentStoreName = agentStoreName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }
}
