/*
 * Data holder for one key project: its name, manager name, department and a purchase count.
 */
package com.evrivo.agent.entity;

import java.io.Serializable;

/**
 * A key project of a district: name, manager, department and deals.
 */
public class KeyProject implements Serializable {
    private String projectName;
    /**
     * The manager is held as a plain name, not an id.
     */
    private String projectManager;
    private String department;
    /**
     * Boxed, so a count absent from the response is null instead of 0; unboxing it without a check
     * throws NullPointerException.
     */
    private Integer purchaseNum;

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getProjectManager() {
        return projectManager;
    }

    public void setProjectManager(String projectManager) {
        this.projectManager = projectManager;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public Integer getPurchaseNum() {
        return purchaseNum;
    }

    public void setPurchaseNum(Integer purchaseNum) {
        this.purchaseNum = purchaseNum;
    }
}
