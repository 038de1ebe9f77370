/*
 * Describes the referral rules of one market plan under a project: hidden-number permission,
 * whether a viewing time must be given, plan validity in days, ID-number requirements, seller
 * assignment and car dispatch. Values pass through the accessors unchanged. Fields that belong
 * together are not checked against each other.
 */
package com.evrivo.project.entity;

import java.io.Serializable;

/**
 * 报备规则
 */
public class RuleReferralInfo implements Serializable {

    private long projectId;

    private long marketId;
    //可以隐号
    private boolean allowHiddenMobile;
    //报备是否需要填看房时间
    private boolean needAppointGuideTime;

    //方案失效期 天数
    private int validityPeriodDays;
    //其他规则
    private String ruleSummary;
    private String note;
    //隐号格式
    private String hiddenNumberFormat;
    //分配置业顾问
    private String assignedSellers;
    //是否需要证件号
    private boolean needIdCardNo;
    //证件号格式
    private int idCardNoStyle;
    //支持派车
    private boolean supportSendCar;

    public long getProjectId() {
        return projectId;
    }

    public void setProjectId(long projectId) {
        this.projectId = projectId;
    }

    public long getMarketId() {
        return marketId;
    }

    public void setMarketId(long marketId) {
        this.marketId = marketId;
    }

    public boolean isNeedAppointGuideTime() {
        return needAppointGuideTime;
    }

    public void setNeedAppointGuideTime(boolean needAppointGuideTime) {
        this.needAppointGuideTime = needAppointGuideTime;
    }

    /**
     * The flag is stored independently of hiddenNumberFormat, so a format can be present while
     * hidden numbers are not allowed.
     */
    public boolean isAllowHiddenMobile() {
        return allowHiddenMobile;
    }

    public void setAllowHiddenMobile(boolean allowHiddenMobile) {
        this.allowHiddenMobile = allowHiddenMobile;
    }

    /**
     * Returns the day count as stored; it is 0 on a new instance, and negative values are not
     * rejected.
     */
    public int getValidityPeriodDays() {
        return validityPeriodDays;
    }

    public void setValidityPeriodDays(int validityPeriodDays) {
        this.validityPeriodDays = validityPeriodDays;
    }

    public String getRuleSummary() {
        return ruleSummary;
    }

    public void setRuleSummary(String ruleSummary) {
        this.ruleSummary = ruleSummary;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    /**
     * Returns the format String without validation. It is a separate field from ProjectConfig's
     * hideNumberFormat, and nothing here keeps the two in step.
     */
    public String getHiddenNumberFormat() {
        return hiddenNumberFormat;
    }

    public void setHiddenNumberFormat(String hiddenNumberFormat) {
        this.hiddenNumberFormat = hiddenNumberFormat;
    }

    public boolean isNeedIdCardNo() {
        return needIdCardNo;
    }

    public void setNeedIdCardNo(boolean needIdCardNo) {
        this.needIdCardNo = needIdCardNo;
    }

    /**
     * The style code is independent of needIdCardNo and may be set while that flag is false, so
     * test the flag before reading the style.
     */
    public int getIdCardNoStyle() {
        return idCardNoStyle;
    }

    public void setIdCardNoStyle(int idCardNoStyle) {
        this.idCardNoStyle = idCardNoStyle;
    }

    /**
     * Returns the assigned sellers as one String; this class does not split it into individual
     * sellers.
     */
    public String getAssignedSellers() {
        return assignedSellers;
    }

    public void setAssignedSellers(String assignedSellers) {
        this.assignedSellers = assignedSellers;
    }

    public boolean isSupportSendCar() {
        return supportSendCar;
    }

    public void setSupportSendCar(boolean supportSendCar) {
        this.supportSendCar = supportSendCar;
    }
}
