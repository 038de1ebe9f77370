/*
 * Serializable holder for one factoring application id, a Long that is null until set.
 */
package com.quavanor.nh.settlement.api.dto;

import java.io.Serializable;

public class FactoringDto implements Serializable {
    private Long factoringApplyId;

    public Long getFactoringApplyId() {
        return factoringApplyId;
    }

    public void setFactoringApplyId(Long factoringApplyId) {
        this.factoringApplyId = factoringApplyId;
    }
}
