/*
 * Holds one row of a receipt or refund detail query that combines a relation record with the
 * receivable, order and ticket data it refers to. It is a serializable bean of boxed fields with
 * plain getters and setters, and no method checks or derives anything. A service fills the fields
 * through the setters, callers read them back, and toString renders them all into one line for
 * logging. Every field is a wrapper type, an enum or a String, so any value never set stays null.
 */
package com.quavanor.nh.ddxf.option.output.order;

import com.quavanor.nh.ddxf.constant.DirectionEnum;
import com.quavanor.nh.ddxf.constant.OrderTypeEnum;
import com.quavanor.nh.ddxf.constant.ReceivableTypeEnum;
import com.quavanor.nh.ddxf.constant.ReleasableEnum;
import com.quavanor.nh.ddxf.constant.ScenarioTypeEnum;

import java.io.Serializable;

public class QueryConfirmReceiptRefundDetailResp implements Serializable {
    /**
     * relationId identifies the relation row itself, while receiptId, receivableId and orderId
     * point at the records it links. No setter checks that these ids belong together, so the
     * filling code must keep them consistent.
     */
    private Long relationId;
    private Long receiptId;
    private Long receivableId;
    /**
     * Receivable type, direction, order type and releasability are held as enums rather than the
     * Byte codes ReceiptDetailResp uses. Filling this bean from such codes therefore needs a
     * mapping to the enum constants.
     */
    private ReceivableTypeEnum receivableType;
    private DirectionEnum direction;
    private OrderTypeEnum orderType;
    private Long orderId;
    /**
     * Both amounts are Long values with no unit or sign rule enforced here. The class stores
     * actualAmount and adjustAmount separately and never combines them.
     */
    private Long actualAmount;
    private Long adjustAmount;
    private ReleasableEnum releasable;
    private String note;
    /**
     * The time fields (createTime, updateTime, paymentTime and relationCreateTime) are independent
     * Long values. Nothing here fixes their unit or requires them to agree with one another.
     */
    private Long createTime;
    private Long updateTime;
    /**
     * The fields from ticketId through ticketNote describe the ticket side of the row. ticketType
     * is typed as ScenarioTypeEnum, so its values are that enum's constants.
     */
    private Long ticketId;
    private ScenarioTypeEnum ticketType;
    /**
     * Only a display name for the receipt way is carried. Unlike
     * QueryNoConfirmReceiptRefundDetailResp, this class has no separate raw receipt-way field.
     */
    private String receiptWayName;
    /**
     * The terminal id, third-party serial number and payer account number are free-form Strings
     * with no format check, and any of them may stay null.
     */
    private String posTerminalId;
    private String thirdPartySerialNo;
    private String payerAccountNo;
    private String ticketNote;
    private Long paymentTime;
    private Long relationCreateTime;

    public Long getRelationId() {
        return relationId;
    }

    public void setRelationId(Long relationId) {
        this.relationId = relationId;
    }

    public Long getReceiptId() {
        return receiptId;
    }

    public void setReceiptId(Long receiptId) {
        this.receiptId = receiptId;
    }

    public Long getReceivableId() {
        return receivableId;
    }

    public void setReceivableId(Long receivableId) {
        this.receivableId = receivableId;
    }

    public ReceivableTypeEnum getReceivableType() {
        return receivableType;
    }

    public void setReceivableType(ReceivableTypeEnum receivableType) {
        this.receivableType = receivableType;
    }

    public DirectionEnum getDirection() {
        return direction;
    }

    public void setDirection(DirectionEnum direction) {
        this.direction = direction;
    }

    public OrderTypeEnum getOrderType() {
        return orderType;
    }

    public void setOrderType(OrderTypeEnum orderType) {
        this.orderType = orderType;
    }

    public Long getOrderId() {
        return orderId;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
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

    public ReleasableEnum getReleasable() {
        return releasable;
    }

    public void setReleasable(ReleasableEnum releasable) {
        this.releasable = releasable;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public Long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }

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

    public String getReceiptWayName() {
        return receiptWayName;
    }

    public void setReceiptWayName(String receiptWayName) {
        this.receiptWayName = receiptWayName;
    }

    public String getPosTerminalId() {
        return posTerminalId;
    }

    public void setPosTerminalId(String posTerminalId) {
        this.posTerminalId = posTerminalId;
    }

    public String getThirdPartySerialNo() {
        return thirdPartySerialNo;
    }

    public void setThirdPartySerialNo(String thirdPartySerialNo) {
        this.thirdPartySerialNo = thirdPartySerialNo;
    }

    public String getPayerAccountNo() {
        return payerAccountNo;
    }

    public void setPayerAccountNo(String payerAccountNo) {
        this.payerAccountNo = payerAccountNo;
    }

    public String getTicketNote() {
        return ticketNote;
    }

    public void setTicketNote(String ticketNote) {
        this.ticketNote = ticketNote;
    }

    public Long getPaymentTime() {
        return paymentTime;
    }

    public void setPaymentTime(Long paymentTime) {
        this.paymentTime = paymentTime;
    }

    public Long getRelationCreateTime() {
        return relationCreateTime;
    }

    public void setRelationCreateTime(Long relationCreateTime) {
        this.relationCreateTime = relationCreateTime;
    }

    @Override
    public String toString() {
        // Builds the text by string concatenation, so a null field prints as the word null and no
        // getter is called. String fields are wrapped in single quotes, and paymentTime and
        // relationCreateTime are wrapped the same way even though they are Long values.
        return "QueryConfirmReceiptRefundDetailResp{" +
                "relationId=" + relationId +
                ", receiptId=" + receiptId +
                ", receivableId=" + receivableId +
                ", receivableType=" + receivableType +
                ", direction=" + direction +
                ", orderType=" + orderType +
                ", orderId=" + orderId +
                ", actualAmount=" + actualAmount +
                ", adjustAmount=" + adjustAmount +
                ", releasable=" + releasable +
                ", note='" + note + '\'' +
                ", createTime=" + createTime +
                ", updateTime=" + updateTime +
                ", ticketId=" + ticketId +
                ", ticketType=" + ticketType +
                ", receiptWay='" + receiptWayName + '\'' +
                ", posTerminalId='" + posTerminalId + '\'' +
                ", thirdPartySerialNo='" + thirdPartySerialNo + '\'' +
                ", payerAccountNo='" + payerAccountNo + '\'' +
                ", ticketNote='" + ticketNote + '\'' +
                ", paymentTime='" + paymentTime + '\'' +
                ", relationCreateTime='" + relationCreateTime + '\'' +
                '}';
    }
}
