/*
 * Holds ticket-level data for one receipt or refund detail row, without the relation, receivable
 * and order fields that QueryConfirmReceiptRefundDetailResp carries. It is a serializable bean
 * with getters, setters and a toString for logging. Status is kept as a numeric code with a
 * display name beside it, and the receipt way as a raw String with its display name beside it; the
 * filling code sets each pair.
 */
package com.quavanor.nh.ddxf.option.output.order;

import com.quavanor.nh.ddxf.constant.ScenarioTypeEnum;

import java.io.Serializable;

public class QueryNoConfirmReceiptRefundDetailResp implements Serializable {
    private Long ticketId;
    private ScenarioTypeEnum ticketType;
    private Long ticketDetailId;
    /**
     * status is a raw Integer code, and statusName is set through its own setter rather than
     * derived from the code. If only one of the two setters is called, they can disagree.
     */
    private Integer status;
    private String statusName;
    private Long actualAmount;
    private Long adjustAmount;
    /**
     * receiptWay and receiptWayName are independent fields: the first holds a raw String value and
     * the second its display text. No method keeps them in step.
     */
    private String receiptWay;
    /**
     * The submitter is identified by user id only, and no name is carried with it.
     */
    private Long submitterUserId;
    private String ticketNote;
    private String thirdPartySerialNo;
    private Long createTime;
    private String receiptWayName;

    public Long getTicketId() {
        return ticketId;
    }

    public void setTicketId(Long ticketId) {
        this.ticketId = ticketId;
    }

    public ScenarioTypeEnum getTicketType() {
        return ticketType;
    }

    public void setTicketType(ScenarioTypeEnum ticketType) {
        this.ticketType = ticketType;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public Long getActualAmount() {
        return actualAmount;
    }

    public void setActualAmount(Long actualAmount) {
        this.actualAmount = actualAmount;
    }

    public Long getAdjustAmount() {
        return adjustAmount;
    }

    public void setAdjustAmount(Long adjustAmount) {
        this.adjustAmount = adjustAmount;
    }

    public String getReceiptWay() {
        return receiptWay;
    }

    public void setReceiptWay(String receiptWay) {
        this.receiptWay = receiptWay;
    }

    public Long getSubmitterUserId() {
        return submitterUserId;
    }

    public void setSubmitterUserId(Long submitterUserId) {
        this.submitterUserId = submitterUserId;
    }

    public String getTicketNote() {
        return ticketNote;
    }

    public void setTicketNote(String ticketNote) {
        this.ticketNote = ticketNote;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public Long getTicketDetailId() {
        return ticketDetailId;
    }

    public void setTicketDetailId(Long ticketDetailId) {
        this.ticketDetailId = ticketDetailId;
    }

    public String getThirdPartySerialNo() {
        return thirdPartySerialNo;
    }

    public void setThirdPartySerialNo(String thirdPartySerialNo) {
        this.thirdPartySerialNo = thirdPartySerialNo;
    }

    public String getReceiptWayName() {
        return receiptWayName;
    }

    public void setReceiptWayName(String receiptWayName) {
        this.receiptWayName = receiptWayName;
    }

    @Override
    public String toString() {
        // Concatenates the fields in declaration order through createTime. Null values print as
        // null, and String fields are wrapped in single quotes.
        return "QueryNoConfirmReceiptRefundDetailResp{" +
                "ticketId=" + ticketId +
                ", ticketType=" + ticketType +
                ", ticketDetailId=" + ticketDetailId +
                ", status=" + status +
                ", statusName='" + statusName + '\'' +
                ", actualAmount=" + actualAmount +
                ", adjustAmount=" + adjustAmount +
                ", receiptWay='" + receiptWay + '\'' +
                ", submitterUserId=" + submitterUserId +
                ", ticketNote='" + ticketNote + '\'' +
                ", thirdPartySerialNo='" + thirdPartySerialNo + '\'' +
                ", createTime=" + createTime +
                '}';
    }
}
