package com.quavanor.nh.ddxf.option.output.trade;

import java.io.Serializable;

public class OperationPlanProcessListResp implements Serializable {
    private Long processId;
    private Long processMonth;
    private Long dataEndTime;
    private String projectName;
    private String creatorName;
    private Long createTime;
    private Integer processStatus;
    /** The week of the month (1 to 5) the sub-table covers. */
    private Integer processPeriod;

    public Long getProcessId() {
        return processId;
    }

    public void setProcessId(Long processId) {
        this.processId = processId;
    }

    public Long getProcessMonth() {
        return processMonth;
    }

    public void setProcessMonth(Long processMonth) {
        this.processMonth = processMonth;
    }

    public Long getDataEndTime() {
        return dataEndTime;
    }

    public void setDataEndTime(Long dataEndTime) {
        this.dataEndTime = dataEndTime;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public Integer getProcessStatus() {
        return processStatus;
    }

    public void setProcessStatus(Integer processStatus) {
        this.processStatus = processStatus;
    }

    public Integer getProcessPeriod() {
        return processPeriod;
    }
}
