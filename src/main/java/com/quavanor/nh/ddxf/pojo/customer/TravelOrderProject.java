package com.quavanor.nh.ddxf.pojo.customer;

import java.io.Serializable;
import java.util.List;

public class TravelOrderProject implements Serializable {
    private Long projectId;
    private Long estateId;
    private String estateName;
    private String cityName;
    private String branchName;
    /**
     * Boxed Byte, so it is null when no status has been set.
     */
    private Byte status;
    private String statusDesc;
    private List<TravelOrderProjectLog> logs;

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

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getBranchName() {
        return branchName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public Byte getStatus() {
        return status;
    }

    public void setStatus(Byte status) {
        this.status = status;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<TravelOrderProjectLog> getLogs() {
        return logs;
    }

    public void setLogs(List<TravelOrderProjectLog> logs) {
        this.logs = logs;
    }
}
