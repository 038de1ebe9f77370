/*
 * Names an operation-plan process and an email address. The two-argument constructor sets both,
 * and the empty one leaves both null.
 */
package com.quavanor.nh.ddxf.option.input.project;

import java.io.Serializable;

public class OperationPlanProcessSendMailReq implements Serializable {
    private Long processId;
    /**
     * The address is stored as given, with no format check.
     */
    private String email;

    public OperationPlanProcessSendMailReq() {
    }

    public OperationPlanProcessSendMailReq(Long processId, String email) {
        this.processId = processId;
        this.email = email;
    }

    public Long getProcessId() {
        return processId;
    }

    public void setProcessId(Long processId) {
        this.processId = processId;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
