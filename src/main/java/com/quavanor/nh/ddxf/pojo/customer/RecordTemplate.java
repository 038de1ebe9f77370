package com.quavanor.nh.ddxf.pojo.customer;

import java.io.Serializable;

public class RecordTemplate implements Serializable {
    private String paramId;
    private String paramName;
    private String defaultValue;
    /**
     * Boxed Byte, so an absent format is null, and unboxing to byte without a check throws
     * NullPointerException. The meaning of each code is not defined in this class.
     */
    private Byte mobileFormat;
    private int houseId;

    public String getParamId() {
        return paramId;
    }

    public void setParamId(String paramId) {
        this.paramId = paramId;
    }

    public String getParamName() {
        return paramName;
    }

    public void setParamName(String paramName) {
        this.paramName = paramName;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    public Byte getMobileFormat() {
        return mobileFormat;
    }

    public void setMobileFormat(Byte mobileFormat) {
        this.mobileFormat = mobileFormat;
    }

    public int getHouseId() {
        return houseId;
    }

    public void setHouseId(int houseId) {
        this.houseId = houseId;
    }
}
