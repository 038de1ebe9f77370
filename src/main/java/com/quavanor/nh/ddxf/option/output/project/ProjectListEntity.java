/*
 * Represents one row of the project list page as a serializable bean with private fields behind
 * getters and setters. Setters store values as given, including null. The getters for projectName,
 * commissionStr, projectManagerName, branchName, projectLifeCycle and projectLevel turn a null
 * into an empty string, so readers of those never see null. estateInfo, tags and projectWeekSopDto
 * are returned as stored and may be null, and primitive counts and flags read 0 or false until
 * set.
 */
package com.quavanor.nh.ddxf.option.output.project;

import java.io.Serializable;
import java.util.List;

/**
 * 项目列表页 对象
 */
public class ProjectListEntity implements Serializable {
    /**
     * 项目id
     */
    private long projectId;
    /**
     * 项目名称
     */
    private String projectName;
    /**
     * 楼盘信息
     */
    private EstateInfo estateInfo;
    /**
     * 销控状态，1：开盘中，2：停盘中
     */
    private int onlineStatus;
    /**
     * 是否可应收账款保理
     */
    private boolean supportFactoring;
    /**
     * 保底收益 以万元为单位
     */
    private String commissionStr;
    /**
     * 项目标识以及自定义标签
     */
    private List<String> tags;
    /**
     * 30天内报备数量
     */
    private int referralCount;
    /**
     * 30天内带看数量
     */
    private int guideCount;
    /**
     * 30天内认筹数量
     */
    private int bookingCount;
    /**
     * 30天内成交数量
     */
    private int purchaseCount;
    /**
     * 是否是重点项目
     */
    private boolean importantProject;
    /**
     * 项目经理姓名
     */
    private String projectManagerName;
    /**
     * 项目所属分行
     */
    private long branchId;
    /**
     * 项目所属分行名称
     */
    private String branchName;

    /**
     * Holds the weekly SOP score, the unfinished task count and the completion flag shown for the
     * project; null until set.
     */
    private ProjectListSopInfo projectWeekSopDto;

    /** 项目生命周期 */
    private String projectLifeCycle;

    /** 项目级别 */
    private String projectLevel;


    public long getProjectId() {
        return projectId;
    }

    public void setProjectId(long projectId) {
        this.projectId = projectId;
    }

    /**
     * Maps a null name to an empty string on read only; the stored field stays null, so the
     * substitution happens again on every call.
     */
    public String getProjectName() {
        return projectName == null? "" : projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public EstateInfo getEstateInfo() {
        return estateInfo;
    }

    public void setEstateInfo(EstateInfo estateInfo) {
        this.estateInfo = estateInfo;
    }


    /**
     * Per the field comment, 1 means sales are open and 2 means paused; an instance whose status
     * was never set reports 0, which is neither.
     */
    public int getOnlineStatus() {
        return onlineStatus;
    }

    public void setOnlineStatus(int onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    public boolean isSupportFactoring() {
        return supportFactoring;
    }

    public void setSupportFactoring(boolean supportFactoring) {
        this.supportFactoring = supportFactoring;
    }

    /**
     * Returns the commission text as stored, in units of ten thousand yuan per the field comment,
     * or an empty string when nothing was set.
     */
    public String getCommissionStr() {
        return commissionStr == null? "" : commissionStr;
    }

    public void setCommissionStr(String commissionStr) {
        this.commissionStr = commissionStr;
    }

    /**
     * Returns the stored list itself, neither copied nor replaced by an empty list, so it can be
     * null.
     */
    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public int getReferralCount() {
        return referralCount;
    }

    public void setReferralCount(int referralCount) {
        this.referralCount = referralCount;
    }

    public int getGuideCount() {
        return guideCount;
    }

    public void setGuideCount(int guideCount) {
        this.guideCount = guideCount;
    }

    public int getBookingCount() {
        return bookingCount;
    }

    public void setBookingCount(int bookingCount) {
        this.bookingCount = bookingCount;
    }


    public int getPurchaseCount() {
        return purchaseCount;
    }

    public void setPurchaseCount(int purchaseCount) {
        this.purchaseCount = purchaseCount;
    }

    public boolean isImportantProject() {
        return importantProject;
    }

    public void setImportantProject(boolean importantProject) {
        this.importantProject = importantProject;
    }

    public String getProjectManagerName() {
        return projectManagerName == null ? "" : projectManagerName;
    }

    public void setProjectManagerName(String projectManagerName) {
        this.projectManagerName = projectManagerName;
    }

    /**
     * branchId is a long here, whereas ProjectInfo holds an int, so an int branch id assigned here
     * widens without loss.
     */
    public long getBranchId() {
        return branchId;
    }

    public void setBranchId(long branchId) {
        this.branchId = branchId;
    }

    public String getBranchName() {
        return branchName == null ? "" : branchName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public ProjectListSopInfo getProjectWeekSopDto() {
        return projectWeekSopDto;
    }

    public void setProjectWeekSopDto(ProjectListSopInfo projectWeekSopDto) {
        this.projectWeekSopDto = projectWeekSopDto;
    }

    public String getProjectLifeCycle() {
        return projectLifeCycle == null ? "" : projectLifeCycle;
    }

    public void setProjectLifeCycle(String projectLifeCycle) {
        this.projectLifeCycle = projectLifeCycle;
    }

    public String getProjectLevel() {
        return projectLevel == null ? "" : projectLevel;
    }

    public void setProjectLevel(String projectLevel) {
        this.projectLevel = projectLevel;
    }
}
