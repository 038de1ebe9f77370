/*
 * Extends the ticket-detail add request with read-side data for showing one detail: estate and
 * customer names, receipt, refund and receivable amounts each paired with a display string, order
 * times, contract status, and branch and channel fields. Every accessor only stores or returns its
 * field. The amount relations given in the field comments hold only if the code that fills the
 * object computes them. Amount fields are Long wrappers that may be null, while branchType is a
 * primitive int that starts at 0.
 */
package com.quavanor.nh.trade.api.resp;

import com.quavanor.nh.trade.api.req.ReceiptTicketDetailAddRequest;

import java.io.Serializable;

/**
 * Subclassing the add request means an instance can stand in wherever that request type is taken,
 * along with whatever fields that type declares.
 */
public class ReceiptTicketDetailDtoResp extends ReceiptTicketDetailAddRequest implements Serializable {

    private String estateName;

    private String customerName;

    private String customerMobile;

    // 未到账金额 = 应付金额 - 实到金额
    private Long unReceiptAmount;

    /**
     * Display text for unReceiptAmount. Nothing here formats the Long, so the two agree only when
     * the caller sets both.
     */
    private String unReceiptAmountFormat;

    // 历史到款金额
    private Long historyReceiptAmount;

    /**
     * Set independently of historyReceiptAmount, with no formatting done in this class.
     */
    private String historyReceiptAmountFormat;

    private String detailNote;

    /**
     * A Byte holds -128 to 127, so a batch number above 127 cannot be stored in this field.
     */
    private Byte batchNo;

    private Long projectId;

    private Long estateId;

    // 已退款金额
    private Long refundAmount;

    // 可继续退款金额
    private Long remainedRefundAmount;

    /**
     * Paired with refundAmount but filled separately, so updating the amount leaves this string
     * unchanged.
     */
    private String refundAmountFormat;

    /**
     * Display text for remainedRefundAmount under the same rule: the caller must set both.
     */
    private String remainedRefundAmountFormat;

    // 额外参数：支持认筹单自动填充
    private Long orderCreateTime;

    /**
     * Part of the same extra auto-fill data as orderCreateTime. It stays null unless set.
     */
    private Long orderPurchaseTime;

    private String hashOrderId;

    /**
     * Serves as the subtrahend in the unReceiptAmount relation. Setting it does not update
     * unReceiptAmount or realReceiptAmountFormat.
     */
    private Long realReceiptAmount;

    private String realReceiptAmountFormat;

    // 合同状态 1-已认购 2-已签约
    private Byte contractStatus;

    // 应付金额
    private Long receivableAmount;

    /**
     * Display text for receivableAmount, filled by the caller and never derived here.
     */
    private String receivableAmountFormat;

    /**
     * No matching amount field is declared in this class. The string is stored and returned as
     * given.
     */
    private String actualAmountFormat;

    /**
     * Like actualAmountFormat, this string has no amount field of its own in this class.
     */
    private String adjustAmountFormat;

    private Long updateTime;

    private Long createTime;

    // 1-不分支 2-分支
    private int branchType;

    /**
     * The code and its text in channelTypeDesc are set separately, so changing the code does not
     * update the description.
     */
    private Byte channelType;

    private String channelTypeDesc;


    public String getActualAmountFormat() {
        return actualAmountFormat;
    }

    /**
     * Returns 0 for an object whose branchType was never set, because the field is a primitive
     * int. Neither documented code, 1 or 2, is 0, so 0 marks it as unset. Unlike the Byte codes,
     * it is never null.
     */
    public int getBranchType() {
        return branchType;
    }

    /**
     * Accepts any int, with no check against the documented values 1 and 2.
     */
    public void setBranchType(int branchType) {
        this.branchType = branchType;
    }

    public void setActualAmountFormat(String actualAmountFormat) {
        this.actualAmountFormat = actualAmountFormat;
    }

    public String getAdjustAmountFormat() {
        return adjustAmountFormat;
    }

    public void setAdjustAmountFormat(String adjustAmountFormat) {
        this.adjustAmountFormat = adjustAmountFormat;
    }

    public Byte getBatchNo() {
        return batchNo;
    }

    public void setBatchNo(Byte batchNo) {
        this.batchNo = batchNo;
    }

    public Long getReceivableAmount() {
        return receivableAmount;
    }

    public void setReceivableAmount(Long receivableAmount) {
        this.receivableAmount = receivableAmount;
    }

    public String getReceivableAmountFormat() {
        return receivableAmountFormat;
    }

    public void setReceivableAmountFormat(String receivableAmountFormat) {
        this.receivableAmountFormat = receivableAmountFormat;
    }

    public String getDetailNote() {
        return detailNote;
    }

    public void setDetailNote(String detailNote) {
        this.detailNote = detailNote;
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

    public String getEstateName() {
        return estateName;
    }

    public void setEstateName(String estateName) {
        this.estateName = estateName;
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

    public Long getUnReceiptAmount() {
        return unReceiptAmount;
    }

    /**
     * Stored as given, not computed. A caller with receivableAmount 10000 and realReceiptAmount
     * 6000 must set 4000 here itself. A later change to either input leaves this value stale.
     */
    public void setUnReceiptAmount(Long unReceiptAmount) {
        this.unReceiptAmount = unReceiptAmount;
    }

    public String getUnReceiptAmountFormat() {
        return unReceiptAmountFormat;
    }

    public void setUnReceiptAmountFormat(String unReceiptAmountFormat) {
        this.unReceiptAmountFormat = unReceiptAmountFormat;
    }

    public Long getHistoryReceiptAmount() {
        return historyReceiptAmount;
    }

    public void setHistoryReceiptAmount(Long historyReceiptAmount) {
        this.historyReceiptAmount = historyReceiptAmount;
    }

    public String getHistoryReceiptAmountFormat() {
        return historyReceiptAmountFormat;
    }

    public void setHistoryReceiptAmountFormat(String historyReceiptAmountFormat) {
        this.historyReceiptAmountFormat = historyReceiptAmountFormat;
    }

    public Long getProjectId() {
        return projectId;
    }

    public void setProjectId(Long projectId) {
        this.projectId = projectId;
    }

    public Long getEstateId() {
        return estateId;
    }

    public void setEstateId(Long estateId) {
        this.estateId = estateId;
    }

    public Long getRefundAmount() {
        return refundAmount;
    }

    public void setRefundAmount(Long refundAmount) {
        this.refundAmount = refundAmount;
    }

    public Long getRemainedRefundAmount() {
        return remainedRefundAmount;
    }

    /**
     * Not checked against refundAmount or any received amount. The value passed is kept as is,
     * null or negative included.
     */
    public void setRemainedRefundAmount(Long remainedRefundAmount) {
        this.remainedRefundAmount = remainedRefundAmount;
    }

    public String getRefundAmountFormat() {
        return refundAmountFormat;
    }

    public void setRefundAmountFormat(String refundAmountFormat) {
        this.refundAmountFormat = refundAmountFormat;
    }

    public String getRemainedRefundAmountFormat() {
        return remainedRefundAmountFormat;
    }

    public void setRemainedRefundAmountFormat(String remainedRefundAmountFormat) {
        this.remainedRefundAmountFormat = remainedRefundAmountFormat;
    }

    public Long getOrderCreateTime() {
        return orderCreateTime;
    }

    public void setOrderCreateTime(Long orderCreateTime) {
        this.orderCreateTime = orderCreateTime;
    }

    public Long getOrderPurchaseTime() {
        return orderPurchaseTime;
    }

    public void setOrderPurchaseTime(Long orderPurchaseTime) {
        this.orderPurchaseTime = orderPurchaseTime;
    }

    public String getHashOrderId() {
        return hashOrderId;
    }

    public void setHashOrderId(String hashOrderId) {
        this.hashOrderId = hashOrderId;
    }

    public Long getRealReceiptAmount() {
        return realReceiptAmount;
    }

    public void setRealReceiptAmount(Long realReceiptAmount) {
        this.realReceiptAmount = realReceiptAmount;
    }

    public String getRealReceiptAmountFormat() {
        return realReceiptAmountFormat;
    }

    public void setRealReceiptAmountFormat(String realReceiptAmountFormat) {
        this.realReceiptAmountFormat = realReceiptAmountFormat;
    }

    public Byte getContractStatus() {
        return contractStatus;
    }

    /**
     * Only 1 and 2 are documented for this field. Any other Byte, or null, is stored unchanged.
     */
    public void setContractStatus(Byte contractStatus) {
        this.contractStatus = contractStatus;
    }

    public Byte getChannelType() {
        return channelType;
    }

    public void setChannelType(Byte channelType) {
        this.channelType = channelType;
    }

    public String getChannelTypeDesc() {
        return channelTypeDesc;
    }

    public void setChannelTypeDesc(String channelTypeDesc) {
        this.channelTypeDesc = channelTypeDesc;
    }

}
