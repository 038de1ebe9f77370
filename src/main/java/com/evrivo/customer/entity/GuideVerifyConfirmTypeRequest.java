/*
 * Request body for confirming a guide by a chosen confirmation type, carrying the guide, estate
 * and branch ids and an optional QR or SMS code.
 */
package com.evrivo.customer.entity;

import java.io.Serializable;

public class GuideVerifyConfirmTypeRequest implements Serializable{
    /**
     * Nothing here ties confirmType to which of qrCode and smsCode is filled; both default to null
     * and are sent exactly as set.
     */
    private int confirmType;
    private long guideId;
    private int estateId;
    private String qrCode;
    private String smsCode;
    private long branchId;

    public int getConfirmType() {
        return confirmType;
    }

    public void setConfirmType(int confirmType) {
        this.confirmType = confirmType;
    }

    public long getGuideId() {
        return guideId;
    }

    public void setGuideId(long guideId) {
        this.guideId = guideId;
    }

    public int getEstateId() {
        return estateId;
    }

    public void setEstateId(int estateId) {
        this.estateId = estateId;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public String getSmsCode() {
        return smsCode;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    public long getBranchId() {
        return branchId;
    }

    public void setBranchId(long branchId) {
        this.branchId = branchId;
    }
}
