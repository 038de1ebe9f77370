/*
 * Serializable aggregate for an index page that gathers five separately built outputs: project
 * counts, process counts, summary data, operational data and monthly targets. Each part is filled
 * independently through its own setter, in no required order. Any part never set stays null, so
 * readers must check each one before use.
 */
package com.quavanor.nh.ddxf.option.output.index;

import com.quavanor.nh.ddxf.option.output.process.ProcessCountOutput;
import com.quavanor.nh.ddxf.option.output.project.ProjectCountOutput;
import com.quavanor.nh.ddxf.option.output.report.OperationalDataOutput;
import com.quavanor.nh.ddxf.option.output.report.SummaryDataOutput;
import com.quavanor.nh.ddxf.option.output.report.TargetMonthlyOutput;

import java.io.Serializable;

public class IndexOutput implements Serializable {

    /**
     * Keeping this value fixed lets serialized instances stay readable; changing it makes earlier
     * serialized bytes fail to deserialize.
     */
    private static final long serialVersionUID = -6809102928662677839L;

    /**
     * Setters store the passed references directly, so later changes to a nested object show
     * through this aggregate.
     */
    private ProjectCountOutput projectCountOutput;
    private ProcessCountOutput processCountOutput;
    private SummaryDataOutput summaryDataOutput;
    private OperationalDataOutput operationalDataOutput;
    private TargetMonthlyOutput targetMonthlyOutput;

    public ProjectCountOutput getProjectCountOutput() {
        return projectCountOutput;
    }

    public void setProjectCountOutput(ProjectCountOutput projectCountOutput) {
        this.projectCountOutput = projectCountOutput;
    }

    public ProcessCountOutput getProcessCountOutput() {
        return processCountOutput;
    }

    public void setProcessCountOutput(ProcessCountOutput processCountOutput) {
        this.processCountOutput = processCountOutput;
    }

    public SummaryDataOutput getSummaryDataOutput() {
        return summaryDataOutput;
    }

    public void setSummaryDataOutput(SummaryDataOutput summaryDataOutput) {
        this.summaryDataOutput = summaryDataOutput;
    }

    public OperationalDataOutput getOperationalDataOutput() {
        return operationalDataOutput;
    }

    public void setOperationalDataOutput(OperationalDataOutput operationalDataOutput) {
        this.operationalDataOutput = operationalDataOutput;
    }

    /**
     * Returns null if setTargetMonthlyOutput was never called.
     */
    public TargetMonthlyOutput getTargetMonthlyOutput() {
        return targetMonthlyOutput;
    }

    public void setTargetMonthlyOutput(TargetMonthlyOutput targetMonthlyOutput) {
        this.targetMonthlyOutput = targetMonthlyOutput;
    }
}
