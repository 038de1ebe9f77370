/*
 * Pairs a process type code with a business id for a flow request.
 */
package com.quavanor.nh.ddxf.option.input.flow;

import java.io.Serializable;

public class WorkPressInput implements Serializable {

    /**
     * Both fields are primitives, so neither can be null, and an explicit 0 looks the same as a
     * value that was never set.
     */
    private int processType;
    private long businessId;

    /**
     * This is the only constructor, so both values are fixed at creation; the setters can change
     * them later.
     */
    public WorkPressInput(int processType, long businessId) {
        this.processType = processType;
        this.businessId = businessId;
    }

    public int getProcessType() {
        return processType;
    }

    public void setProcessType(int processType) {
        this.processType = processType;
    }

    public long getBusinessId() {
        return businessId;
    }

    public void setBusinessId(long businessId) {
        this.businessId = businessId;
    }
}
