/*
 * Holds one customer's identity and contact data, visibility flags, follow-up records and
 * per-project processes (ProcesseInfo). The raw mobile and a separate display mobile sit side by
 * side, and four booleans say whether the full number may be read, whether it is hidden and
 * whether dialling is allowed; the class only stores these flags and never applies them to either
 * number. Both lists stay null until set, and getters return the stored references, so edits made
 * through them change this object.
 */
package com.evrivo.customer.entity;

import java.io.Serializable;
import java.util.List;

public class CustomerInfo implements Serializable {

    /**
     * customerId : 3
     * customerName : string
     * customerMobile : string
     * customerIdCardNo : string
     * note : string
     * customerSource : 0
     * gender : 0
     */
    private long customerId;
    private String customerName;
    private String customerMobile;//经纪人带客户 拿到的是00000
    /**
     * Kept apart from customerMobile so a display form can be shown while the raw value stays
     * available; choosing between them is left to the caller.
     */
    private String displayCustomerMobile;
    private String customerIdCardNo;
    private String note;
    /**
     * customerSource and gender are plain int codes that default to 0, the same value the sample
     * above shows; no names for the codes are defined here.
     */
    private int customerSource;
    private int gender;
    /**
     * All four flags are primitive booleans, so a flag missing from the source reads as false, the
     * same as an explicit false.
     */
    private boolean canReadFullNumber;
    private boolean hideMobileReferral;
    private boolean canDial;
    /**
     * Null rather than empty when absent; check before iterating.
     */
    private List<FollowRecordInfo> followRecords;
    private List<ProcesseInfo> processes;

    private boolean hideNum;// 关闭其他客户电话号码默认显示前三后四开关(转介绍详情页)

    public long getCustomerId() {
        return customerId;
    }

    public void setCustomerId(long customerId) {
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

    public String getCustomerIdCardNo() {
        return customerIdCardNo;
    }

    public void setCustomerIdCardNo(String customerIdCardNo) {
        this.customerIdCardNo = customerIdCardNo;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public int getCustomerSource() {
        return customerSource;
    }

    public void setCustomerSource(int customerSource) {
        this.customerSource = customerSource;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public List<FollowRecordInfo> getFollowRecords() {
        return followRecords;
    }

    public void setFollowRecords(List<FollowRecordInfo> followRecords) {
        this.followRecords = followRecords;
    }

    public List<ProcesseInfo> getProcesses() {
        return processes;
    }

    public void setProcesses(List<ProcesseInfo> processes) {
        this.processes = processes;
    }

    public boolean isCanReadFullNumber() {
        return canReadFullNumber;
    }

    public void setCanReadFullNumber(boolean canReadFullNumber) {
        this.canReadFullNumber = canReadFullNumber;
    }

    public String getDisplayCustomerMobile() {
        return displayCustomerMobile;
    }

    public void setDisplayCustomerMobile(String displayCustomerMobile) {
        this.displayCustomerMobile = displayCustomerMobile;
    }

    public boolean isHideMobileReferral() {
        return hideMobileReferral;
    }

    public void setHideMobileReferral(boolean hideMobileReferral) {
        this.hideMobileReferral = hideMobileReferral;
    }

    public boolean isCanDial() {
        return canDial;
    }

    public void setCanDial(boolean canDial) {
        this.canDial = canDial;
    }

    public boolean isHideNum() {
        return hideNum;
    }

    public void setHideNum(boolean hideNum) {
        this.hideNum = hideNum;
    }
}
