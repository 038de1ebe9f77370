/*
 * Carries one change of customer status: the target status and action type, the dynamic and house
 * it applies to, the customer mobile, a reason, confirmation details (type, role, code, QR code,
 * owner), category fields and a list of picture URLs. All int and long fields read as 0 when not
 * sent, while ownerId, the Strings and picUrls read as null.
 */
package com.quavanor.nh.ddxf.option.input.customer;

import java.io.Serializable;
import java.util.List;

public class CustomerStatusInput implements Serializable {
    private int status;
    private int actionType;
    /**
     * Here dynamicId is a primitive long, unlike the nullable Long in CustomerListInOption, so a
     * missing id reads as 0.
     */
    private long dynamicId;
    private int houseId;
    private String custMobile;
    private String reason;
    private int confirmType;
    private int confirmRole;
    private int categoryType;
    private int mobileCategory;
    /**
     * The only numeric wrapper in this class, so it alone can be null when absent.
     */
    private Long ownerId;
    private String qrCode;
    private String confirmCode;
    /**
     * The list is kept as passed, not copied; null and an empty list are both possible and stay
     * distinct.
     */
    private List<String> picUrls;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getActionType() {
        return actionType;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public long getDynamicId() {
        return dynamicId;
    }

    public void setDynamicId(long dynamicId) {
        this.dynamicId = dynamicId;
    }

    public int getHouseId() {
        return houseId;
    }

    public void setHouseId(int houseId) {
        this.houseId = houseId;
    }

    public String getCustMobile() {
        return custMobile;
    }

    public void setCustMobile(String custMobile) {
        this.custMobile = custMobile;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public int getConfirmType() {
        return confirmType;
    }

    public void setConfirmType(int confirmType) {
        this.confirmType = confirmType;
    }

    public int getConfirmRole() {
        return confirmRole;
    }

    public void setConfirmRole(int confirmRole) {
        this.confirmRole = confirmRole;
    }

    public int getCategoryType() {
        return categoryType;
    }

    public void setCategoryType(int categoryType) {
        this.categoryType = categoryType;
    }

    public int getMobileCategory() {
        return mobileCategory;
    }

    public void setMobileCategory(int mobileCategory) {
        this.mobileCategory = mobileCategory;
    }

    public Long getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(Long ownerId) {
        this.ownerId = ownerId;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public String getConfirmCode() {
        return confirmCode;
    }

    public void setConfirmCode(String confirmCode) {
        this.confirmCode = confirmCode;
    }

    public List<String> getPicUrls() {
        return picUrls;
    }

    public void setPicUrls(List<String> picUrls) {
        this.picUrls = picUrls;
    }
}
