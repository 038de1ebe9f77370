/*
 * Marker data for one project: identity, names, address, a major flag, tag texts and report, guide
 * and deal counts, on top of what BaseMapMarkerEntity carries.
 */
package com.evrivo.agent.entity;

import java.util.List;

/**
 * A project marker of the merchant map and the project card it opens.
 */
public class ProjectResp extends BaseMapMarkerEntity {
    /**
     * Boxed Long, so a missing id is null; compare ids with equals, not ==, since boxed values
     * outside the small cache range are distinct objects.
     */
    private Long projectId;
    private String projectName;
    /**
     * The level is free text; nothing here restricts its values.
     */
    private String projectLevel;
    private String developerName;
    private String projectManagerName;
    private String address;
    /**
     * Primitive boolean, so it reads false whenever the response omits it.
     */
    private boolean majorStatus;
    /**
     * Plain strings, the element type TagAdapter binds; null when absent, so check before passing
     * the list on.
     */
    private List<String> tags;
    /**
     * The three counts are boxed Integers: each may be null and must be checked before unboxing.
     */
    private Integer reportCount;
    private Integer guideCount;
    private Integer dealCount;

    public Long getProjectId() {
        return projectId;
    }

    public void setProjectId(Long projectId) {
        this.projectId = projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getProjectLevel() {
        return projectLevel;
    }

    public void setProjectLevel(String projectLevel) {
        this.projectLevel = projectLevel;
    }

    public String getDeveloperName() {
        return developerName;
    }

    public void setDeveloperName(String developerName) {
        this.developerName = developerName;
    }

    public String getProjectManagerName() {
        return projectManagerName;
    }

    public void setProjectManagerName(String projectManagerName) {
        this.projectManagerName = projectManagerName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public boolean isMajorStatus() {
        return majorStatus;
    }

    public void setMajorStatus(boolean majorStatus) {
        this.majorStatus = majorStatus;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public Integer getReportCount() {
        return reportCount;
    }

    public void setReportCount(Integer reportCount) {
        this.reportCount = reportCount;
    }

    public Integer getGuideCount() {
        return guideCount;
    }

    public void setGuideCount(Integer guideCount) {
        this.guideCount = guideCount;
    }

    public Integer getDealCount() {
        return dealCount;
    }

    public void setDealCount(Integer dealCount) {
        this.dealCount = dealCount;
    }
}
