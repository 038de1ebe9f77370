/*
 * Holds the data for reviewing one deal-coupon request: the applicant and apply time, the project,
 * estate and branch, the nested coupon settings, the approval chain as ApproveNode entries, the
 * city and country budget and exchange amounts, and the canAudit and canCancel flags. Ids, times
 * and amounts are primitives, so an unset one reads as 0 and an unset flag as false. Of the String
 * getters, only appliedTitle and auditStatusDesc turn null into an empty string; the others can
 * return null.
 */
package com.quavanor.nh.ddxf.option.output.flow;

import com.quavanor.nh.ddxf.pojo.packages.ApproveNode;

import java.io.Serializable;
import java.util.List;

public class CouponDealAuditInfoResp implements Serializable {
    /**
     * Fixed version id for serialization; keep it while the field layout stays compatible and
     * change it when a change breaks existing serialized data.
     */
    private static final long serialVersionUID = 5519854951247645695L;

    private long activityId;

    private String billName;

    private long projectId;

    private String projectName;

    private long estateId;

    private long branchId;

    private String branchName;

    private String applicant;

    /**
     * Primitive long, so an unset apply time is 0; a reader cannot tell 0 apart from a value that
     * was never set.
     */
    private long applyTime;

    /**
     * Typed as DealCouponConfigInfoReq even in this output class; the setter stores the given
     * object itself, so later changes to that object show through the getter.
     */
    private DealCouponConfigInfoReq dealCouponConfigInfo;

    /**
     * Defaults to false until setCanAudit(true) is called; canCancel works the same way.
     */
    private boolean canAudit;

    /**
     * Null until set; the getter returns this same list object, so a caller that adds or removes
     * nodes changes this response.
     */
    private List<ApproveNode> approveNodes;

    /**
     * Numeric audit status; its text lives in auditStatusDesc and must be set separately.
     */
    private int auditStatus;

    /**
     * The city and country budget and exchange amounts are four independent primitives; nothing
     * here sums them or checks them against each other.
     */
    private long cityAppliedBudget;

    private long cityAppliedExchange;

    private long countryAppliedBudget;

    private long countryAppliedExchange;

    private String appliedTitle;

    private String auditStatusDesc;

    private boolean canCancel;

    public long getActivityId() {
        return activityId;
    }

    public void setActivityId(long activityId) {
        this.activityId = activityId;
    }

    public String getBillName() {
        return billName;
    }

    public void setBillName(String billName) {
        this.billName = billName;
    }

    public long getProjectId() {
        return projectId;
    }

    public void setProjectId(long projectId) {
        this.projectId = projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public long getEstateId() {
        return estateId;
    }

    public void setEstateId(long estateId) {
        this.estateId = estateId;
    }

    public long getBranchId() {
        return branchId;
    }

    public void setBranchId(long branchId) {
        this.branchId = branchId;
    }

    public String getBranchName() {
        return branchName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public String getApplicant() {
        return applicant;
    }

    public void setApplicant(String applicant) {
        this.applicant = applicant;
    }

    public long getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(long applyTime) {
        this.applyTime = applyTime;
    }


    public DealCouponConfigInfoReq getDealCouponConfigInfo() {
        return dealCouponConfigInfo;
    }

    public void setDealCouponConfigInfo(DealCouponConfigInfoReq dealCouponConfigInfo) {
        this.dealCouponConfigInfo = dealCouponConfigInfo;
    }

    public boolean isCanAudit() {
        return canAudit;
    }

    public void setCanAudit(boolean canAudit) {
        this.canAudit = canAudit;
    }

    public List<ApproveNode> getApproveNodes() {
        return approveNodes;
    }

    public void setApproveNodes(List<ApproveNode> approveNodes) {
        this.approveNodes = approveNodes;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public long getCityAppliedBudget() {
        return cityAppliedBudget;
    }

    public void setCityAppliedBudget(long cityAppliedBudget) {
        this.cityAppliedBudget = cityAppliedBudget;
    }

    public long getCityAppliedExchange() {
        return cityAppliedExchange;
    }

    public void setCityAppliedExchange(long cityAppliedExchange) {
        this.cityAppliedExchange = cityAppliedExchange;
    }

    public long getCountryAppliedBudget() {
        return countryAppliedBudget;
    }

    public void setCountryAppliedBudget(long countryAppliedBudget) {
        this.countryAppliedBudget = countryAppliedBudget;
    }

    public long getCountryAppliedExchange() {
        return countryAppliedExchange;
    }

    public void setCountryAppliedExchange(long countryAppliedExchange) {
        this.countryAppliedExchange = countryAppliedExchange;
    }

    /**
     * Returns "" instead of null, so callers can use the result without a null check; for example,
     * an unset title and setAppliedTitle("") both give "".
     */
    public String getAppliedTitle() {
        return appliedTitle == null ? "" : appliedTitle;
    }

    public void setAppliedTitle(String appliedTitle) {
        this.appliedTitle = appliedTitle;
    }

    /**
     * Same null-to-empty rule as getAppliedTitle: an unset description comes back as "" and never
     * as null.
     */
    public String getAuditStatusDesc() {
        return auditStatusDesc == null ? "" : auditStatusDesc;
    }

    public void setAuditStatusDesc(String auditStatusDesc) {
        this.auditStatusDesc = auditStatusDesc;
    }

    public boolean isCanCancel() {
        return canCancel;
    }

    public void setCanCancel(boolean canCancel) {
        this.canCancel = canCancel;
    }
}
