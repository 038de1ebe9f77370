/*
 * Carries one coupon code's details as a serializable response object: the related project, store,
 * realtor and business bill, the coupon's type, statuses, amount and time stamps, plus tax and
 * cost payer strings. Values go in through the setters and come out through the getters, and no
 * field is computed from another. Most getters return the stored value as is, so an unset field
 * reads as null, but the obtain time and cost payer getters replace null with a fixed fallback.
 * The protected fields can be read directly by subclasses such as DealCouponCodeInfo.
 */
package com.evrivo.project.entity.output;

import com.evrivo.project.entity.ProjcetEntity;
import com.evrivo.project.entity.projo.BusinessBillInfo;
import com.evrivo.project.entity.projo.Realtor;
import com.quavanor.nh.ddxf.option.output.business.StoreInfo;

import java.io.Serializable;

public class CouponCodeInfoResp implements Serializable {

    /**
     * This and the other protected fields can be read by subclasses and by classes in this package
     * without the getters, which skips the null fallbacks for obtainTime and costPayer.
     */
    protected ProjcetEntity project;
    protected StoreInfo store;
    protected Realtor realtor;
    protected String taxPayer;
    /**
     * The fields from here through operationTime are private, so subclasses reach them only
     * through the accessors.
     */
    private BusinessBillInfo businessBillInfo;

    private Integer couponType;
    private String exchangeStatusDesc;
    private String refuseReason;
    private Integer couponStatus;
    private Integer couponExchangeStatus;
    private Long operationTime;
    protected Long expireTime;
    protected Long startTime;

    protected Long couponCodeId;
    protected Long couponAmount;
    protected Long obtainTime;

    // 费用承担人
    protected String costPayer;

    public ProjcetEntity getProject() {
        return project;
    }

    public void setProject(ProjcetEntity project) {
        this.project = project;
    }

    public Long getCouponCodeId() {
        return couponCodeId;
    }

    public void setCouponCodeId(Long couponCodeId) {
        this.couponCodeId = couponCodeId;
    }

    public Long getCouponAmount() {
        return couponAmount;
    }

    public void setCouponAmount(Long couponAmount) {
        this.couponAmount = couponAmount;
    }

    public StoreInfo getStore() {
        return store;
    }

    public void setStore(StoreInfo store) {
        this.store = store;
    }

    public Realtor getRealtor() {
        return realtor;
    }

    public void setRealtor(Realtor realtor) {
        this.realtor = realtor;
    }

    public String getTaxPayer() {
        return taxPayer;
    }

    public void setTaxPayer(String taxPayer) {
        this.taxPayer = taxPayer;
    }

    public BusinessBillInfo getBusinessBillInfo() {
        return businessBillInfo;
    }

    public void setBusinessBillInfo(BusinessBillInfo businessBillInfo) {
        this.businessBillInfo = businessBillInfo;
    }

    public Integer getCouponType() {
        return couponType;
    }

    public void setCouponType(Integer couponType) {
        this.couponType = couponType;
    }

    public String getExchangeStatusDesc() {
        return exchangeStatusDesc;
    }

    public void setExchangeStatusDesc(String exchangeStatusDesc) {
        this.exchangeStatusDesc = exchangeStatusDesc;
    }

    public String getRefuseReason() {
        return refuseReason;
    }

    public void setRefuseReason(String refuseReason) {
        this.refuseReason = refuseReason;
    }

    public Integer getCouponStatus() {
        return couponStatus;
    }

    public void setCouponStatus(Integer couponStatus) {
        this.couponStatus = couponStatus;
    }

    public Integer getCouponExchangeStatus() {
        return couponExchangeStatus;
    }

    public void setCouponExchangeStatus(Integer couponExchangeStatus) {
        this.couponExchangeStatus = couponExchangeStatus;
    }

    public Long getOperationTime() {
        return operationTime;
    }

    public void setOperationTime(Long operationTime) {
        this.operationTime = operationTime;
    }

    public Long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(Long expireTime) {
        this.expireTime = expireTime;
    }

    public Long getStartTime() {
        return startTime;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    /**
     * Returns -1 in place of a missing obtain time. The int -1 is widened to long and boxed, so
     * callers never get null, but they also cannot tell an unset value from one set to -1.
     */
    public Long getObtainTime() {
        return obtainTime == null ? -1 : obtainTime;
    }

    public void setObtainTime(Long obtainTime) {
        this.obtainTime = obtainTime;
    }

    /**
     * An unset cost payer comes back as the empty string, so callers can use the result without a
     * null check.
     */
    public String getCostPayer() {
        return costPayer == null ? "" : costPayer;
    }

    public void setCostPayer(String costPayer) {
        this.costPayer = costPayer;
    }
}
