/*
 * Extends BaseOperationPlanProcessResp with a single projectName field, so list entries carry the
 * project name alongside the inherited data.
 */
package com.quavanor.nh.ddxf.option.output.trade;

import com.quavanor.nh.ddxf.option.output.project.BaseOperationPlanProcessResp;

public class OperationPlanProcessListResp extends BaseOperationPlanProcessResp {
    private String projectName;

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }
}
