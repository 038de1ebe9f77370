/*
 * Describes one property listing for serialization: its city, project, branch, team, cooperation
 * and marketing attributes, plus the StaffConfig of its members. Most members are plain accessors,
 * but getProjectLevel and getProjectLifeCycle return an empty string when the field is null. The
 * constructors set only the id and name, and optionally the project id. Every other field keeps
 * its Java default (0, false or null) until a setter is called.
 */
package com.quavanor.nh.ddxf.pojo.house;

import com.quavanor.nh.ddxf.pojo.staff.StaffConfig;

import java.io.Serializable;

public class House implements Serializable {
    /**
     * Primitive fields such as cityId, houseId, projectId, createTime and branchId default to 0,
     * so a stored 0 cannot be told apart from a value that was never set.
     */
    private int cityId;
    private String cityName;
    private int houseId;
    private String houseName;
    private int cooperationType;
    private int isCollection; // 是否收藏
    private int projectId; // 项目Id
    private StaffConfig staffConfig; // 楼盘成员
    private int cooperationStatus; // 楼盘是否可以移动案场工作台
    private long createTime; // 楼盘创建时间
    private int crossed; // 是否跨区(1,是 0,否)
    private long branchId;
    private String branchName;
    /**
     * instockType, isExclusive, marketingMode and isSupportFactoring are wrapper types, so their
     * getters may return null, and unboxing them without a check would throw.
     */
    private Byte instockType;
    private Boolean isExclusive;
    private Byte marketingMode;
    /**
     * The business arranged begin and end dates are boxed Long values with no default, so either
     * one may be null on its own.
     */
    private Long businessArrangedBeginDate;
    private Long businessArrangedEndDate;
    /**
     * This primitive flag is read through isImportantProject and written through
     * setImportantProject, and it defaults to false.
     */
    private boolean isImportantProject;
    private String projectLevel;
    private String projectLifeCycle;
    private Byte isSupportFactoring;
    private Long teamId;

    public Byte getIsSupportFactoring() {
        return isSupportFactoring;
    }

    public void setIsSupportFactoring(Byte isSupportFactoring) {
        this.isSupportFactoring = isSupportFactoring;
    }

    /**
     * The no-argument constructor leaves every field at its default, including a null staffConfig.
     */
    public House() {
    }

    /**
     * Sets only houseId and houseName, so projectId stays 0.
     */
    public House(int houseId, String houseName) {
        this.houseId = houseId;
        this.houseName = houseName;
    }

    /**
     * Like the two-argument constructor, but also records the project id.
     */
    public House(int houseId, String houseName, int projectId) {
        this.houseId = houseId;
        this.houseName = houseName;
        this.projectId = projectId;
    }

    /**
     * 该楼盘的最高级别
     */
    private String maxRoleKey;

    public String getMaxRoleKey() {
        return maxRoleKey;
    }

    public void setMaxRoleKey(String maxRoleKey) {
        this.maxRoleKey = maxRoleKey;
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

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public StaffConfig getStaffConfig() {
        return staffConfig;
    }

    public void setStaffConfig(StaffConfig staffConfig) {
        this.staffConfig = staffConfig;
    }

    public int getCooperationType() {
        return cooperationType;
    }

    public void setCooperationType(int cooperationType) {
        this.cooperationType = cooperationType;
    }

    public int getProjectId() {
        return projectId;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public int getIsCollection() {
        return isCollection;
    }

    public void setIsCollection(int isCollection) {
        this.isCollection = isCollection;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getCooperationStatus() {
        return cooperationStatus;
    }

    public void setCooperationStatus(int cooperationStatus) {
        this.cooperationStatus = cooperationStatus;
    }

    public int getCrossed() {
        return crossed;
    }

    public void setCrossed(int crossed) {
        this.crossed = crossed;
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

    public Byte getInstockType() {
        return instockType;
    }

    public void setInstockType(Byte instockType) {
        this.instockType = instockType;
    }

    public Boolean getIsExclusive() {
        return isExclusive;
    }

    /**
     * The parameter is named exclusive rather than isExclusive, so the assignment needs no this
     * qualifier.
     */
    public void setIsExclusive(Boolean exclusive) {
        isExclusive = exclusive;
    }


    public Byte getMarketingMode() {
        return marketingMode;
    }

    public void setMarketingMode(Byte marketingMode) {
        this.marketingMode = marketingMode;
    }

    public Long getBusinessArrangedBeginDate() {
        return businessArrangedBeginDate;
    }

    public void setBusinessArrangedBeginDate(Long businessArrangedBeginDate) {
        this.businessArrangedBeginDate = businessArrangedBeginDate;
    }

    public Long getBusinessArrangedEndDate() {
        return businessArrangedEndDate;
    }

    public void setBusinessArrangedEndDate(Long businessArrangedEndDate) {
        this.businessArrangedEndDate = businessArrangedEndDate;
    }

    public boolean isImportantProject() {
        return isImportantProject;
    }

    public void setImportantProject(boolean importantProject) {
        isImportantProject = importantProject;
    }

    public String getProjectLevel() {
        // Returns an empty string instead of null while projectLevel is unset, so callers can use
        // the result in string operations without a check. The field itself still holds null.
        return projectLevel == null ? "" : projectLevel;
    }

    public void setProjectLevel(String projectLevel) {
        this.projectLevel = projectLevel;
    }

    public String getProjectLifeCycle() {
        // Applies the same null-to-empty-string substitution as getProjectLevel.
        return projectLifeCycle == null ? "" : projectLifeCycle;
    }

    public void setProjectLifeCycle(String projectLifeCycle) {
        this.projectLifeCycle = projectLifeCycle;
    }

    /**
     * teamId is a boxed Long and stays null until set.
     */
    public Long getTeamId() {
        return teamId;
    }

    public void setTeamId(Long teamId) {
        this.teamId = teamId;
    }
}
