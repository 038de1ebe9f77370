/*
 * Adds public projectId, status and operationPlanId fields to the figures inherited from
 * OperationPlanInfo. All three are boxed and stay null until set.
 */
package com.evrivo.project.entity.input;

import com.quavanor.nh.ddxf.pojo.project.OperationPlanInfo;

/**
 * Body of the request that adds or updates a project business plan: the plan's figures plus the
 * project, and status 1 for a draft or 2 for a submitted plan.
 */
public class ProjectOperationPlanInput extends OperationPlanInfo {
    public Long projectId;
    public Integer status;
    public Long operationPlanId;
}
