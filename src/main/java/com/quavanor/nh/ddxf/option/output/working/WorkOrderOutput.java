/*
 * Serializable bean that pairs a boxed count of items awaiting audit with a list of common
 * messages. Neither value is derived from the other, so the count need not equal the list size.
 */
package com.quavanor.nh.ddxf.option.output.working;

import com.quavanor.nh.ddxf.pojo.msg.CommonMessage;

import java.io.Serializable;
import java.util.List;

public class WorkOrderOutput implements Serializable {

    private static final long serialVersionUID = -5206156797223215906L;

    /**
     * Boxed, so null means unset rather than zero.
     */
    private Integer toBeAuditCount;

    private List<CommonMessage> commonMessages;

    public Integer getToBeAuditCount() {
        return toBeAuditCount;
    }

    public void setToBeAuditCount(Integer toBeAuditCount) {
        this.toBeAuditCount = toBeAuditCount;
    }

    public List<CommonMessage> getCommonMessages() {
        return commonMessages;
    }

    public void setCommonMessages(List<CommonMessage> commonMessages) {
        this.commonMessages = commonMessages;
    }
}
