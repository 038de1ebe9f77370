/*
 * Extends the ticket response with a list of attachment beans and a remark. The setter keeps the
 * caller's list reference, so later changes to that list show through.
 */
package com.quavanor.nh.ddxf.option.output.ticket;

import java.util.List;

public class TicketDetailResp extends TicketResp {

    private List<TicketAttachResp> attaches;

    private String remark;

    public List<TicketAttachResp> getAttaches() {
        return attaches;
    }

    public void setAttaches(List<TicketAttachResp> attaches) {
        this.attaches = attaches;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
