/*
 * Carries one event of a process as a serializable bean: the process it belongs to, a type code
 * with a separate description, a note, the operator and a creation time, each set on its own.
 */
package com.quavanor.nh.ddxf.option.output.project;

import java.io.Serializable;

public class OperationPlanProcessEventResp implements Serializable {
    private Long processId;
    private Integer eventType;
    /**
     * Nothing here derives this from eventType, so whoever fills the bean must keep the code and
     * its description consistent.
     */
    private String eventTypeDesc;
    private String eventNote;
    private Long operatorId;
    private String operatorName;
    /**
     * Stored as a Long with no unit conversion in this class, and null until set.
     */
    private Long createTime;

    public Long getProcessId() {
        return processId;
    }

    public void setProcessId(Long processId) {
        this.processId = processId;
    }

    public Integer getEventType() {
        return eventType;
    }

    public void setEventType(Integer eventType) {
        this.eventType = eventType;
    }

    public String getEventTypeDesc() {
        return eventTypeDesc;
    }

    public void setEventTypeDesc(String eventTypeDesc) {
        this.eventTypeDesc = eventTypeDesc;
    }

    public String getEventNote() {
        return eventNote;
    }

    public void setEventNote(String eventNote) {
        this.eventNote = eventNote;
    }

    public Long getOperatorId() {
        return operatorId;
    }

    public void setOperatorId(Long operatorId) {
        this.operatorId = operatorId;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }
}
