/*
 * Carries the data for using a red packet coupon: an audit id and coupon code, the house, the
 * customer's name, mobile and ID card number, a source and operation type, bank account details,
 * building, unit and house numbers, a remark and a list of purchase file URLs. Unlike the other
 * classes in this package, it does not extend ComplaintInput and implements Serializable directly.
 * Only houseId, source and operType are primitives and read as 0 when unset; every other field is
 * null until set.
 */
package com.quavanor.nh.ddxf.option.input.flow.complaint;

import java.io.Serializable;
import java.util.List;

public class UseRedpacketInput implements Serializable {
    /**
     * auditId is a String, not a number, so ids pass through as text.
     */
    private String auditId;
    private String couponCode;
    private int houseId;
    private String houseName;
    private String custName;
    private String custMobile;
    private String custIdCardNo;
    private int source;
    private int operType;
    /**
     * The three bank fields together describe one account, but nothing here checks that all three
     * are filled.
     */
    private String bankName;
    private String subBankName;
    private String bankCardNo;
    /**
     * Building, unit and house numbers are Strings, so values with letters or leading zeros are
     * kept exactly as given.
     */
    private String buildingNo;
    private String unitNo;
    private String houseNo;
    private String remark;
    /**
     * The list is held as passed, without copying.
     */
    private List<String> purchaseFileUrlList;

    public String getAuditId() {
        return auditId;
    }

    public void setAuditId(String auditId) {
        this.auditId = auditId;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public int getHouseId() {
        return houseId;
    }

    public void setHouseId(int houseId) {
        this.houseId = houseId;
    }

    public String getHouseName() {
        return houseName;
    }

    public void setHouseName(String houseName) {
        this.houseName = houseName;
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

    public String getCustIdCardNo() {
        return custIdCardNo;
    }

    public void setCustIdCardNo(String custIdCardNo) {
        this.custIdCardNo = custIdCardNo;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public int getOperType() {
        return operType;
    }

    public void setOperType(int operType) {
        this.operType = operType;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getSubBankName() {
        return subBankName;
    }

    public void setSubBankName(String subBankName) {
        this.subBankName = subBankName;
    }

    public String getBankCardNo() {
        return bankCardNo;
    }

    public void setBankCardNo(String bankCardNo) {
        this.bankCardNo = bankCardNo;
    }

    public String getBuildingNo() {
        return buildingNo;
    }

    public void setBuildingNo(String buildingNo) {
        this.buildingNo = buildingNo;
    }

    public String getUnitNo() {
        return unitNo;
    }

    public void setUnitNo(String unitNo) {
        this.unitNo = unitNo;
    }

    public String getHouseNo() {
        return houseNo;
    }

    public void setHouseNo(String houseNo) {
        this.houseNo = houseNo;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public List<String> getPurchaseFileUrlList() {
        return purchaseFileUrlList;
    }

    public void setPurchaseFileUrlList(List<String> purchaseFileUrlList) {
        this.purchaseFileUrlList = purchaseFileUrlList;
    }
}
