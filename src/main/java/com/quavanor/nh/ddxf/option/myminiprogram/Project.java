/*
 * Adds a project ID, a name and the managing store user to Estate; ProjectBriefDetailResp builds
 * on it with listing details.
 */
package com.quavanor.nh.ddxf.option.myminiprogram;

public class Project extends Estate {

    //楼盘ID
    private Long projectId;

    //楼盘经理
    private StoreUser projectManager;

    //楼盘名称
    private String projectName;

    public Long getProjectId() {
        return projectId;
    }

    public void setProjectId(Long projectId) {
        this.projectId = projectId;
    }

    /**
     * Returns the stored StoreUser reference, so changing that object changes this project's
     * manager in place.
     */
    public StoreUser getProjectManager() {
        return projectManager;
    }

    public void setProjectManager(StoreUser projectManager) {
        this.projectManager = projectManager;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }
}
