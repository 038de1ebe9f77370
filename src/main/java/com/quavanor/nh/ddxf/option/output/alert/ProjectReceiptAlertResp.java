/*
 * Describes one project's receivable alert state for a list view: identity and estate name, the
 * factoring and online flags, the alert flag, the count of alerted unpaid orders, and separate
 * normal and factoring blocks of receivable amount, unreceived amount and unreceived ratio. Each
 * ratio appears twice, as a Double and as a String, and every accessor only copies a field in or
 * out. None of the amounts or ratios is derived from another here, so whoever fills the object
 * keeps them consistent.
 */
package com.quavanor.nh.ddxf.option.output.alert;

import java.io.Serializable;

/**
 * @Description：项目定预警列表
 */

public class ProjectReceiptAlertResp implements Serializable {

    /** 项目id */
    private Long                      projectId;

    /** 楼盘表id */
    private Long                      estateId;

    /** 楼盘名称  */
    private String estateName;

    /** 是否是保理 */
    private Byte                      factoringFlag;

    /** 是否推广中，0：否，1：是 */
    private Integer                   onlineStatus;

    /** 预警标识，255无预警，1普账预警，2保理预警 */
    private Byte                      alertFlag;

    /** 预警账龄订单未回款订单数量 */
    private Integer                   alertOrderNum;

    /** 普账应收账预警预收金额 */
    private Long                      alertNormalDevelReceivableAmount;

    /** 普账应收账预警未回款应收账金额 */
    private Long                      alertNormalDevelUnReceiptAmount;

    /**
     * Numeric form of the normal-account unreceived ratio; setting alertNormalDevelUnReceiptAmount
     * later does not refresh it or the String stored beside it, so all of them must be reset
     * together.
     */
    private Double                    alertNormalDevelUnReceiptPercent;
    /** 普账应收账未回款占比 */
    private String                    alertNormalDevelUnReceiptPercentStr;

    /** 保理应收账预警预收金额 */
    private Long                      alertFactoringDevelReceivableAmount;

    /** 保理应收账预警未回款应收账金额 */
    private Long                      alertFactoringDevelUnReceiptAmount;

    /** 保理应收账未回款占比 */
    private Double                    alertFactoringDevelUnReceiptPercent;
    /**
     * The factoring ratio String is likewise independent of its Double, so a Double of 25.0 and a
     * String with any other text can coexist.
     */
    private String                    alertFactoringDevelUnReceiptPercentStr;


    public Long getProjectId() {
        return projectId;
    }

    public void setProjectId(Long projectId) {
        this.projectId = projectId;
    }

    public Long getEstateId() {
        return estateId;
    }

    public void setEstateId(Long estateId) {
        this.estateId = estateId;
    }

    public String getEstateName() {
        return estateName;
    }

    public void setEstateName(String estateName) {
        this.estateName = estateName;
    }

    /**
     * The factoringFlag getter and setter sit on either side of the alertFlag pair; no accessor
     * depends on another, so this order has no effect.
     */
    public Byte getFactoringFlag() {
        return factoringFlag;
    }

    /**
     * A Byte holds only -128 to 127, so the 255 listed for alertFlag can only be stored by
     * narrowing, as (byte) 255, which reads back as -1; comparisons must use that same narrowed
     * value.
     */
    public Byte getAlertFlag() {
        return alertFlag;
    }

    public void setAlertFlag(Byte alertFlag) {
        this.alertFlag = alertFlag;
    }

    public void setFactoringFlag(Byte factoringFlag) {
        this.factoringFlag = factoringFlag;
    }

    /**
     * onlineStatus is an Integer while the other flags are Bytes, so equality checks must match
     * types: Byte.valueOf((byte) 1).equals(1) is false because the literal 1 boxes to Integer.
     */
    public Integer getOnlineStatus() {
        return onlineStatus;
    }

    public void setOnlineStatus(Integer onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    /**
     * alertOrderNum is not computed from any amount here and stays null if never set.
     */
    public Integer getAlertOrderNum() {
        return alertOrderNum;
    }

    public void setAlertOrderNum(Integer alertOrderNum) {
        this.alertOrderNum = alertOrderNum;
    }

    public Long getAlertNormalDevelReceivableAmount() {
        return alertNormalDevelReceivableAmount;
    }

    public void setAlertNormalDevelReceivableAmount(Long alertNormalDevelReceivableAmount) {
        this.alertNormalDevelReceivableAmount = alertNormalDevelReceivableAmount;
    }

    public Long getAlertNormalDevelUnReceiptAmount() {
        return alertNormalDevelUnReceiptAmount;
    }

    public void setAlertNormalDevelUnReceiptAmount(Long alertNormalDevelUnReceiptAmount) {
        this.alertNormalDevelUnReceiptAmount = alertNormalDevelUnReceiptAmount;
    }

    public Double getAlertNormalDevelUnReceiptPercent() {
        return alertNormalDevelUnReceiptPercent;
    }

    public void setAlertNormalDevelUnReceiptPercent(Double alertNormalDevelUnReceiptPercent) {
        this.alertNormalDevelUnReceiptPercent = alertNormalDevelUnReceiptPercent;
    }

    public String getAlertNormalDevelUnReceiptPercentStr() {
        return alertNormalDevelUnReceiptPercentStr;
    }

    public void setAlertNormalDevelUnReceiptPercentStr(String alertNormalDevelUnReceiptPercentStr) {
        this.alertNormalDevelUnReceiptPercentStr = alertNormalDevelUnReceiptPercentStr;
    }

    public Long getAlertFactoringDevelReceivableAmount() {
        return alertFactoringDevelReceivableAmount;
    }

    public void setAlertFactoringDevelReceivableAmount(Long alertFactoringDevelReceivableAmount) {
        this.alertFactoringDevelReceivableAmount = alertFactoringDevelReceivableAmount;
    }

    public Long getAlertFactoringDevelUnReceiptAmount() {
        return alertFactoringDevelUnReceiptAmount;
    }

    public void setAlertFactoringDevelUnReceiptAmount(Long alertFactoringDevelUnReceiptAmount) {
        this.alertFactoringDevelUnReceiptAmount = alertFactoringDevelUnReceiptAmount;
    }

    public Double getAlertFactoringDevelUnReceiptPercent() {
        return alertFactoringDevelUnReceiptPercent;
    }

    public void setAlertFactoringDevelUnReceiptPercent(Double alertFactoringDevelUnReceiptPercent) {
        this.alertFactoringDevelUnReceiptPercent = alertFactoringDevelUnReceiptPercent;
    }

    public String getAlertFactoringDevelUnReceiptPercentStr() {
        return alertFactoringDevelUnReceiptPercentStr;
    }

    public void setAlertFactoringDevelUnReceiptPercentStr(String alertFactoringDevelUnReceiptPercentStr) {
        this.alertFactoringDevelUnReceiptPercentStr = alertFactoringDevelUnReceiptPercentStr;
    }


}
