/*
 * Lists one process type by primitive code and name, plus a boxed availability value.
 */
package com.quavanor.nh.ddxf.option.output.working;

import java.io.Serializable;

public class ProcessTypeOutput implements Serializable {
    private int processType;
    private String processTypeName;
    /**
     * An Integer rather than a Boolean, null until set, and this class defines no meaning for its
     * values.
     */
    private Integer isAvailable;

    public int getProcessType() {
        return processType;
    }

    public void setProcessType(int processType) {
        this.processType = processType;
    }

    public String getProcessTypeName() {
        return processTypeName;
    }

    public void setProcessTypeName(String processTypeName) {
        this.processTypeName = processTypeName;
    }

    public Integer getIsAvailable() {
        return isAvailable;
    }

    public void setIsAvailable(Integer isAvailable) {
        this.isAvailable = isAvailable;
    }
}
