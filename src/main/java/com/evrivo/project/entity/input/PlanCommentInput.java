/*
 * Fixes the plan id and the remark in the constructor and offers no accessors. The id is a boxed
 * Long and can be null.
 */
package com.evrivo.project.entity.input;

import java.io.Serializable;

/**
 * Body of a comment on a project business plan.
 */
public class PlanCommentInput implements Serializable {
    private Long projectOperatePlanId;
    private String remark;

    public PlanCommentInput(Long projectOperatePlanId, String remark) {
        this.projectOperatePlanId = projectOperatePlanId;
        this.remark = remark;
    }
}
