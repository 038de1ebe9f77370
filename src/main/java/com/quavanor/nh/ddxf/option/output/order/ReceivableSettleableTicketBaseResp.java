/*
 * Describes a ticket tied to an order, giving the org, estate, project, order and customer it
 * belongs to, plus receivable and settleable figures. Each figure has a source and a target
 * version, and each version is kept in three forms: a Long amount, a BigDecimal share of
 * contractAmount and a preformatted String. The class computes none of these, and no setter
 * updates another, so the code that fills it must set all three forms and the contract amount
 * consistently. ReceivableSettleableTicketDetailResp extends it with workflow and appeal data.
 */
package com.quavanor.nh.ddxf.option.output.order;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * This is a plain serializable base bean with no constructor, equals, hashCode or toString, and
 * subclasses inherit Serializable along with every field here.
 */
public class ReceivableSettleableTicketBaseResp implements Serializable {
    private Long orgId;
    private Long estateId;
    private Long projectId;
    private Long ticketId;
    private String ticketNote;
    /**
     * ticketStatus, ticketType and adjustType are raw Byte codes with no range check; a null means
     * the code was never set.
     */
    private Byte ticketStatus;
    private Byte ticketType;
    private Long createTime;
    private Long orderId;
    /**
     * Customer name and mobile number are plain Strings that this class neither validates nor
     * formats.
     */
    private String customerName;
    private String customerMobile;
    private Byte adjustType;
    /**
     * The contract amount is the base for the four percentage fields below, which only make sense
     * against the contractAmount set on the same instance. For example, an amount of 300000
     * against a contract of 1000000 is a ratio of 0.3, but this class fixes neither the scale of
     * that ratio nor its rounding.
     */
    private Long contractAmount;                    // 合同价
    private Long sourceReceivableAmount;            // 来源应收变更金额
    /**
     * BigDecimal keeps the ratio exactly as it is set. BigDecimal.equals also compares scale, so
     * 0.30 and 0.3 are unequal under equals, while compareTo treats them as equal.
     */
    private BigDecimal sourceReceivablePercentOfPrice;   // 来源应收变更金额占合同价
    private Long targetReceivableAmount;            // 目标应收变更金额
    private BigDecimal targetReceivablePercentOfPrice;   // 目标应收变更金额占合同价
    private Long sourceSettleableAmount;            // 来源可结转金额
    private BigDecimal sourceSettleablePercentOfPrice;   // 来源可结转金额占合同价
    private Long targetSettleableAmount;            // 目标可结转金额
    private BigDecimal targetSettleablePercentOfPrice;   // 目标可结转金额占合同价

    /**
     * These are display strings for the four source and target amounts above. Each is set
     * independently of its Long, so updating an amount without its Format string leaves stale
     * text.
     */
    private String sourceReceivableAmountFormat;
    private String targetReceivableAmountFormat;
    private String sourceSettleableAmountFormat;
    private String targetSettleableAmountFormat;

    public Long getTicketId() {
        return ticketId;
    }

    public void setTicketId(Long ticketId) {
        this.ticketId = ticketId;
    }

    public Byte getTicketStatus() {
        return ticketStatus;
    }

    public void setTicketStatus(Byte ticketStatus) {
        this.ticketStatus = ticketStatus;
    }

    public Byte getTicketType() {
        return ticketType;
    }

    public void setTicketType(Byte ticketType) {
        this.ticketType = ticketType;
    }

    public Long getOrgId() {
        return orgId;
    }

    public void setOrgId(Long orgId) {
        this.orgId = orgId;
    }

    public Long getEstateId() {
        return estateId;
    }

    public void setEstateId(Long estateId) {
        this.estateId = estateId;
    }

    public Long getProjectId() {
        return projectId;
    }

    public void setProjectId(Long projectId) {
        this.projectId = projectId;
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

    public Long getOrderId() {
        return orderId;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerMobile() {
        return customerMobile;
    }

    public void setCustomerMobile(String customerMobile) {
        this.customerMobile = customerMobile;
    }

    public Byte getAdjustType() {
        return adjustType;
    }

    public void setAdjustType(Byte adjustType) {
        this.adjustType = adjustType;
    }

    public Long getSourceReceivableAmount() {
        return sourceReceivableAmount;
    }

    public void setSourceReceivableAmount(Long sourceReceivableAmount) {
        this.sourceReceivableAmount = sourceReceivableAmount;
    }

    public BigDecimal getSourceReceivablePercentOfPrice() {
        return sourceReceivablePercentOfPrice;
    }

    public void setSourceReceivablePercentOfPrice(BigDecimal sourceReceivablePercentOfPrice) {
        this.sourceReceivablePercentOfPrice = sourceReceivablePercentOfPrice;
    }

    public Long getTargetReceivableAmount() {
        return targetReceivableAmount;
    }

    public void setTargetReceivableAmount(Long targetReceivableAmount) {
        this.targetReceivableAmount = targetReceivableAmount;
    }

    public BigDecimal getTargetReceivablePercentOfPrice() {
        return targetReceivablePercentOfPrice;
    }

    public void setTargetReceivablePercentOfPrice(BigDecimal targetReceivablePercentOfPrice) {
        this.targetReceivablePercentOfPrice = targetReceivablePercentOfPrice;
    }

    public Long getSourceSettleableAmount() {
        return sourceSettleableAmount;
    }

    public void setSourceSettleableAmount(Long sourceSettleableAmount) {
        this.sourceSettleableAmount = sourceSettleableAmount;
    }

    public BigDecimal getSourceSettleablePercentOfPrice() {
        return sourceSettleablePercentOfPrice;
    }

    public void setSourceSettleablePercentOfPrice(BigDecimal sourceSettleablePercentOfPrice) {
        this.sourceSettleablePercentOfPrice = sourceSettleablePercentOfPrice;
    }

    public Long getTargetSettleableAmount() {
        return targetSettleableAmount;
    }

    public void setTargetSettleableAmount(Long targetSettleableAmount) {
        this.targetSettleableAmount = targetSettleableAmount;
    }

    public BigDecimal getTargetSettleablePercentOfPrice() {
        return targetSettleablePercentOfPrice;
    }

    public void setTargetSettleablePercentOfPrice(BigDecimal targetSettleablePercentOfPrice) {
        this.targetSettleablePercentOfPrice = targetSettleablePercentOfPrice;
    }

    public String getSourceReceivableAmountFormat() {
        return sourceReceivableAmountFormat;
    }

    public void setSourceReceivableAmountFormat(String sourceReceivableAmountFormat) {
        this.sourceReceivableAmountFormat = sourceReceivableAmountFormat;
    }

    public String getTargetReceivableAmountFormat() {
        return targetReceivableAmountFormat;
    }

    public void setTargetReceivableAmountFormat(String targetReceivableAmountFormat) {
        this.targetReceivableAmountFormat = targetReceivableAmountFormat;
    }

    public String getSourceSettleableAmountFormat() {
        return sourceSettleableAmountFormat;
    }

    public void setSourceSettleableAmountFormat(String sourceSettleableAmountFormat) {
        this.sourceSettleableAmountFormat = sourceSettleableAmountFormat;
    }

    public String getTargetSettleableAmountFormat() {
        return targetSettleableAmountFormat;
    }

    public void setTargetSettleableAmountFormat(String targetSettleableAmountFormat) {
        this.targetSettleableAmountFormat = targetSettleableAmountFormat;
    }

    /**
     * contractAmount's accessors come last in the class, but the field is the base every
     * percentage field depends on.
     */
    public Long getContractAmount() {
        return contractAmount;
    }

    public void setContractAmount(Long contractAmount) {
        this.contractAmount = contractAmount;
    }
}
