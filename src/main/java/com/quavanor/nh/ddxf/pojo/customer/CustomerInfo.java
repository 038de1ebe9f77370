package com.quavanor.nh.ddxf.pojo.customer;

import java.io.Serializable;

public class CustomerInfo implements Serializable {
    private Long customerId;
    private String customerName;
    private String customerMobile;
    /**
     * Kept separate from customerMobile, and setting one never changes the other.
     */
    private String displayCustomerMobile;
    /**
     * custName and custMobile are independent of customerName and customerMobile, and nothing here
     * copies values between the two pairs.
     */
    private String custName;
    private String custMobile;
    private String genderStr;
    /**
     * An Integer code rather than a boolean, and boxed, so it may be null when unset.
     */
    private Integer hideMobileFlag;
    private Boolean isHideNum;
    private Boolean isCanDial;

    public Long getCustomerId() {
        return customerId;
    }

    public void setCustomerId(Long customerId) {
        this.customerId = customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerMobile() {
        return customerMobile;
    }

    public void setCustomerMobile(String customerMobile) {
        this.customerMobile = customerMobile;
    }

    public String getDisplayCustomerMobile() {
        return displayCustomerMobile;
    }

    public void setDisplayCustomerMobile(String displayCustomerMobile) {
        this.displayCustomerMobile = displayCustomerMobile;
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

    public String getGenderStr() {
        return genderStr;
    }

    public void setGenderStr(String genderStr) {
        this.genderStr = genderStr;
    }

    public Integer getHideMobileFlag() {
        return hideMobileFlag;
    }

    public void setHideMobileFlag(Integer hideMobileFlag) {
        this.hideMobileFlag = hideMobileFlag;
    }

    /**
     * Returns the boxed Boolean as stored. An unset flag is null, and using it directly in an if
     * statement throws NullPointerException on unboxing.
     */
    public Boolean getIsHideNum() {
        return isHideNum;
    }

    public void setIsHideNum(Boolean isHideNum) {
        this.isHideNum = isHideNum;
    }

    public Boolean getIsCanDial() {
        return isCanDial;
    }

    public void setIsCanDial(Boolean isCanDial) {
        this.isCanDial = isCanDial;
    }
}
