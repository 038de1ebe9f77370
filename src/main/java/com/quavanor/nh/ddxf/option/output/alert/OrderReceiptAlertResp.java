/*
 * Holds one order's receivable-alert row for serialization: project and estate identifiers,
 * develReceivableAmount and develUnReceiptAmount, the alert level, remaining days, planned payback
 * date and receivable age. Accessors store and return values unchanged, so any relation between
 * the fields, such as develUnReceiptAmount not exceeding develReceivableAmount, is left to whoever
 * fills the object.
 */
package com.quavanor.nh.ddxf.option.output.alert;

import java.io.Serializable;

public class OrderReceiptAlertResp implements Serializable {

    /** fdd订单ID */
    private Long                 orderId;

    /** 项目id */
    private Long                 projectId;

    /** 楼盘表id */
    private Long                 estateId;

    /** 楼盘名称  */
    private String               estateName;

    /** 是否是保理 */
    private Byte                 factoringFlag;

    /**应收账金额*/
    private Long                 develReceivableAmount;

    /**未回款应收金额*/
    private Long                 develUnReceiptAmount;

    /**预警级别，1，2 */
    private Byte                 alertLevel;

    /** 剩余预警天数 */
    private Integer              remainDay;

    /**计划回款日期*/
    private Long                 paybackDate;

    /**应收账龄*/
    private Integer              receivableAge;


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

    public Byte getFactoringFlag() {
        return factoringFlag;
    }

    public void setFactoringFlag(Byte factoringFlag) {
        this.factoringFlag = factoringFlag;
    }

    /**
     * No check ties this value to develUnReceiptAmount; with a receivable of 500 and an unreceived
     * amount of 700, both setters still accept the values.
     */
    public Long getDevelReceivableAmount() {
        return develReceivableAmount;
    }

    public void setDevelReceivableAmount(Long develReceivableAmount) {
        this.develReceivableAmount = develReceivableAmount;
    }

    public Long getDevelUnReceiptAmount() {
        return develUnReceiptAmount;
    }

    public void setDevelUnReceiptAmount(Long develUnReceiptAmount) {
        this.develUnReceiptAmount = develUnReceiptAmount;
    }

    /**
     * alertLevel is a Byte taken as given, so null or levels other than those in its field comment
     * pass through unchanged.
     */
    public Byte getAlertLevel() {
        return alertLevel;
    }

    public void setAlertLevel(Byte alertLevel) {
        this.alertLevel = alertLevel;
    }

    public Integer getRemainDay() {
        return remainDay;
    }

    public void setRemainDay(Integer remainDay) {
        this.remainDay = remainDay;
    }

    /**
     * The planned payback date travels as a Long with no conversion in this class, so its unit and
     * time zone are set by the code that fills it.
     */
    public Long getPaybackDate() {
        return paybackDate;
    }

    public void setPaybackDate(Long paybackDate) {
        this.paybackDate = paybackDate;
    }

    public Integer getReceivableAge() {
        return receivableAge;
    }

    public void setReceivableAge(Integer receivableAge) {
        this.receivableAge = receivableAge;
    }

    public Long getOrderId() {
        return orderId;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }
}
