/*
 * Groups two lists for a record configuration response: robot configuration entries and record
 * template entries. Each list is stored and returned as the same reference and is null until set.
 */
package com.quavanor.nh.ddxf.option.output.customer;

import java.io.Serializable;
import java.util.List;

public class RecordConfigOutput implements Serializable {

    private static final long serialVersionUID = -1575179009495112749L;

    private List<RobotConfigOutput> robotConfigOutputs;

    /**
     * Holds RecordTemplateOutput items, which add check, position and flag fields to each
     * template.
     */
    private List<RecordTemplateOutput> recordTemplateOutputs;

    public List<RobotConfigOutput> getRobotConfigOutputs() {
        return robotConfigOutputs;
    }

    public void setRobotConfigOutputs(
            List<RobotConfigOutput> robotConfigOutputs) {
        this.robotConfigOutputs = robotConfigOutputs;
    }

    public List<RecordTemplateOutput> getRecordTemplateOutputs() {
        return recordTemplateOutputs;
    }

    public void setRecordTemplateOutputs(
            List<RecordTemplateOutput> recordTemplateOutputs) {
        this.recordTemplateOutputs = recordTemplateOutputs;
    }

}
