/*
 * Holds the filters for listing customers: organisation (branchId, orgName), house and project,
 * startTime and endTime, a timeStr, several status codes, the data source, a dynamic id, agent and
 * customer mobiles, a list of guide ids and a showBtn flag. Most fields are primitives, so every
 * filter that is not sent reads as 0 or false, and the code that builds the query must decide
 * whether 0 means no filter. Only dynamicId, the Strings and guideIds can be null.
 */
package com.quavanor.nh.ddxf.option.input.customer;

import java.io.Serializable;
import java.util.List;

public class CustomerListInOption implements Serializable {
    /**
     * branchId is a long while houseId and projectId are ints; keep these widths when copying from
     * other objects to avoid narrowing casts.
     */
    private long branchId;
    private String orgName;
    private int houseId;
    private String houseName;
    private int projectId;
    private long startTime;
    private long endTime;
    private String timeStr;
    private int type;
    private int status;
    /**
     * The spelling forwordStatus is used by the getter and setter too, so renaming it would change
     * the property name that bean-based mappers see.
     */
    private int forwordStatus;
    private int confirmStatus;
    private int dealStatus;
    private int referralStatus;
    private int dataSource;
    /**
     * The only numeric wrapper here, so for this field null, not 0, means the value was not given.
     */
    private Long dynamicId;
    private String agentMobile;
    private String custMobile;
    /**
     * The setter keeps the caller's list without copying it and accepts null.
     */
    private List<Long> guideIds;
    /**
     * Read through isShowBtn, the JavaBean form for booleans; it defaults to false.
     */
    private boolean showBtn;

    public long getBranchId() {
        return branchId;
    }

    public void setBranchId(long branchId) {
        this.branchId = branchId;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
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

    public int getProjectId() {
        return projectId;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getTimeStr() {
        return timeStr;
    }

    public void setTimeStr(String timeStr) {
        this.timeStr = timeStr;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getForwordStatus() {
        return forwordStatus;
    }

    public void setForwordStatus(int forwordStatus) {
        this.forwordStatus = forwordStatus;
    }

    public int getConfirmStatus() {
        return confirmStatus;
    }

    public void setConfirmStatus(int confirmStatus) {
        this.confirmStatus = confirmStatus;
    }

    public int getDealStatus() {
        return dealStatus;
    }

    public void setDealStatus(int dealStatus) {
        this.dealStatus = dealStatus;
    }

    public int getReferralStatus() {
        return referralStatus;
    }

    public void setReferralStatus(int referralStatus) {
        this.referralStatus = referralStatus;
    }

    public int getDataSource() {
        return dataSource;
    }

    public void setDataSource(int dataSource) {
        this.dataSource = dataSource;
    }

    public Long getDynamicId() {
        return dynamicId;
    }

    public void setDynamicId(Long dynamicId) {
        this.dynamicId = dynamicId;
    }

    public String getAgentMobile() {
        return agentMobile;
    }

    public void setAgentMobile(String agentMobile) {
        this.agentMobile = agentMobile;
    }

    public String getCustMobile() {
        return custMobile;
    }

    public void setCustMobile(String custMobile) {
        this.custMobile = custMobile;
    }

    public List<Long> getGuideIds() {
        return guideIds;
    }

    public void setGuideIds(List<Long> guideIds) {
        this.guideIds = guideIds;
    }

    public boolean isShowBtn() {
        return showBtn;
    }

    public void setShowBtn(boolean showBtn) {
        this.showBtn = showBtn;
    }
}
