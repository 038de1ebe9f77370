/*
 * Extends the ticket base bean with the data a detail view needs: attachments, approval nodes,
 * appeal events, audit and workflow flags, the estate name and a receivable and settleable summary
 * object. All members are plain fields with getters and setters and no logic, so the filling
 * service decides every value.
 */
package com.quavanor.nh.ddxf.option.output.order;

import com.quavanor.nh.ddxf.option.output.neworder.AppealEventOutput;
import com.quavanor.nh.ddxf.pojo.order.CalculateReceivableSettleableResp;
import com.quavanor.nh.ddxf.pojo.packages.ApproveNode;

import java.util.List;

public class ReceivableSettleableTicketDetailResp extends ReceivableSettleableTicketBaseResp {

    /**
     * The setters store the list reference they receive and the getters return it unchanged, so
     * changes made to that list elsewhere show up in this object. Null and empty lists are both
     * accepted.
     */
    private List<String> ticketAttaches;
    private List<ApproveNode> approveNodes;

    // 申诉
    private List<AppealEventOutput> appealEvents;
    /**
     * canAudit and wfIsEnd are numeric flags (Integer and Byte) rather than booleans, and the
     * class does not restrict their values.
     */
    private Integer canAudit;
    private String appealStatusDesc;
    private Byte wfIsEnd;
    private String wfNodeCode;
    private String estateName;

    /**
     * Under Java serialization, this summary object and the elements of the lists above are
     * written along with the bean. Any of them that is not Serializable makes writing fail with
     * NotSerializableException.
     */
    private CalculateReceivableSettleableResp calculateOrderReceivableSettleableSummaryResp;

    public List<String> getTicketAttaches() {
        return ticketAttaches;
    }

    public void setTicketAttaches(List<String> ticketAttaches) {
        this.ticketAttaches = ticketAttaches;
    }

    public List<ApproveNode> getApproveNodes() {
        return approveNodes;
    }

    public void setApproveNodes(List<ApproveNode> approveNodes) {
        this.approveNodes = approveNodes;
    }

    public List<AppealEventOutput> getAppealEvents() {
        return appealEvents;
    }

    public void setAppealEvents(List<AppealEventOutput> appealEvents) {
        this.appealEvents = appealEvents;
    }

    public Integer getCanAudit() {
        return canAudit;
    }

    public void setCanAudit(Integer canAudit) {
        this.canAudit = canAudit;
    }

    public String getAppealStatusDesc() {
        return appealStatusDesc;
    }

    public void setAppealStatusDesc(String appealStatusDesc) {
        this.appealStatusDesc = appealStatusDesc;
    }

    public Byte getWfIsEnd() {
        return wfIsEnd;
    }

    public void setWfIsEnd(Byte wfIsEnd) {
        this.wfIsEnd = wfIsEnd;
    }

    public String getWfNodeCode() {
        return wfNodeCode;
    }

    public void setWfNodeCode(String wfNodeCode) {
        this.wfNodeCode = wfNodeCode;
    }

    public String getEstateName() {
        return estateName;
    }

    public void setEstateName(String estateName) {
        this.estateName = estateName;
    }

    public CalculateReceivableSettleableResp getCalculateOrderReceivableSettleableSummaryResp() {
        return calculateOrderReceivableSettleableSummaryResp;
    }

    public void setCalculateOrderReceivableSettleableSummaryResp(CalculateReceivableSettleableResp calculateOrderReceivableSettleableSummaryResp) {
        this.calculateOrderReceivableSettleableSummaryResp = calculateOrderReceivableSettleableSummaryResp;
    }
}
