/*
 * Describes the guided-viewing rules of one market plan under a project: hidden-number permission,
 * how a visit is confirmed, request timing, protection period and free-text notes. Each setter
 * stores its argument unchanged and each getter returns it. The class therefore enforces none of
 * the relationships between these fields.
 */
package com.evrivo.project.entity;

import java.io.Serializable;

/**
 * 带看方案
 */
public class RuleGuideInfo implements Serializable {


    private long projectId;

    private long marketId;
    //可以隐号
    private boolean allowHiddenMobile;
    //确认规则 1.固定规则2.自定义规则
    private int confirmMethods;
    //确认规则 2.1 方法1
    private ConfirmGuideMethodInfo confirmGuideMethod;
    //确认规则 2.2 客源到访的要求
    private String confirmMaterialsDemand;
    //申请时间 分钟
    private int referralGuideMinutes;
    //保护期
    private int protectivePeriod;
    //其他规则
    private String ruleSummary;
    /**
     * Free text kept apart from ruleSummary; neither one is built from the other.
     */
    private String note;
    //额外加推
    private String addedBonus;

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

    public boolean isAllowHiddenMobile() {
        return allowHiddenMobile;
    }

    public void setAllowHiddenMobile(boolean allowHiddenMobile) {
        this.allowHiddenMobile = allowHiddenMobile;
    }

    /**
     * Returns the stored code as is. The values 1 and 2 listed on the field are not checked, so
     * any int can come back, and a new instance gives 0, which matches neither.
     */
    public int getConfirmMethods() {
        return confirmMethods;
    }

    public void setConfirmMethods(int confirmMethods) {
        this.confirmMethods = confirmMethods;
    }

    /**
     * Returns the stored object whether or not confirmMethods selects the custom rule, and null if
     * it was never set, so check confirmMethods before relying on it.
     */
    public ConfirmGuideMethodInfo getConfirmGuideMethod() {
        return confirmGuideMethod;
    }

    public void setConfirmGuideMethod(ConfirmGuideMethodInfo confirmGuideMethod) {
        this.confirmGuideMethod = confirmGuideMethod;
    }

    public String getConfirmMaterialsDemand() {
        return confirmMaterialsDemand;
    }

    public void setConfirmMaterialsDemand(String confirmMaterialsDemand) {
        this.confirmMaterialsDemand = confirmMaterialsDemand;
    }

    /**
     * Returns the raw minute count with no bounds; it is 0 when never set.
     */
    public int getReferralGuideMinutes() {
        return referralGuideMinutes;
    }

    public void setReferralGuideMinutes(int referralGuideMinutes) {
        this.referralGuideMinutes = referralGuideMinutes;
    }

    public int getProtectivePeriod() {
        return protectivePeriod;
    }

    public void setProtectivePeriod(int protectivePeriod) {
        this.protectivePeriod = protectivePeriod;
    }

    public String getAddedBonus() {
        return addedBonus;
    }

    public void setAddedBonus(String addedBonus) {
        this.addedBonus = addedBonus;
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
}
