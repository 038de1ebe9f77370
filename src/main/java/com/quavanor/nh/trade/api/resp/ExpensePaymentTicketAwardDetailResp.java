/*
 * One award payout line on an expense payment ticket. It links to the ticket, expense referral,
 * order and guide. It holds the award amount, fee and total, each with a display string, the
 * payee's name, account, ID card number and mobile, the customer's name and mobile, an agent id,
 * and confirmation, purchase and creation times. Fields are only stored and returned; totalAmount
 * is not computed from awardAmount and awardFeeAmount, so the caller must set all three. toString
 * renders every field.
 */
package com.quavanor.nh.trade.api.resp;

import java.io.Serializable;

public class ExpensePaymentTicketAwardDetailResp implements Serializable {
    /**
     * A fixed serial version lets Java deserialization accept earlier serialized forms while the
     * fields stay compatible.
     */
    private static final long serialVersionUID = 5994182394466650015L;
    
    private Long awardDetailId;

    private Long ticketId;

    private Long expenseReferralId;

    private Long orderId;

    /**
     * guideId and confirmGuideTime are set on their own, so setting one leaves the other
     * unchanged.
     */
    private Long guideId;

    /**
     * Setting awardAmount leaves awardAmountFormat and totalAmount as they were, since each is its
     * own field.
     */
    private Long awardAmount;

    private String awardAmountFormat;

    private Long awardFeeAmount;

    private String awardFeeAmountFormat;

    private Long totalAmount;

    private String totalAmountFormat;

    /**
     * Payee details are stored and returned exactly as given, and toString includes each of them
     * verbatim.
     */
    private String payeeName;

    private String payeeAccountNo;

    private String payeeIdCardNo;

    private String payeeMobile;


    /**
     * Customer name and mobile are held apart from the payee fields, so one award line can name a
     * payee who differs from the customer.
     */
    private String customerName;

    private String customerMobile;


    /**
     * ec 代填，预带
     * eb 分销直签
     * */
    private Long agentId;


    /**
     * confirmGuideTime, purchaseDate and createTime are all Long values with no conversion in this
     * class.
     */
    private Long confirmGuideTime;


    private Long purchaseDate;

    private Long createTime;

    public Long getAwardDetailId() {
        return awardDetailId;
    }

    public void setAwardDetailId(Long awardDetailId) {
        this.awardDetailId = awardDetailId;
    }

    public Long getTicketId() {
        return ticketId;
    }

    public void setTicketId(Long ticketId) {
        this.ticketId = ticketId;
    }

    public Long getExpenseReferralId() {
        return expenseReferralId;
    }

    public void setExpenseReferralId(Long expenseReferralId) {
        this.expenseReferralId = expenseReferralId;
    }

    public Long getOrderId() {
        return orderId;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public Long getGuideId() {
        return guideId;
    }

    public void setGuideId(Long guideId) {
        this.guideId = guideId;
    }

    public Long getAwardAmount() {
        return awardAmount;
    }

    public void setAwardAmount(Long awardAmount) {
        this.awardAmount = awardAmount;
    }

    public Long getAwardFeeAmount() {
        return awardFeeAmount;
    }

    public void setAwardFeeAmount(Long awardFeeAmount) {
        this.awardFeeAmount = awardFeeAmount;
    }

    public Long getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(Long totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getPayeeName() {
        return payeeName;
    }

    public void setPayeeName(String payeeName) {
        this.payeeName = payeeName;
    }

    public String getPayeeAccountNo() {
        return payeeAccountNo;
    }

    public void setPayeeAccountNo(String payeeAccountNo) {
        this.payeeAccountNo = payeeAccountNo;
    }

    public String getPayeeIdCardNo() {
        return payeeIdCardNo;
    }

    public void setPayeeIdCardNo(String payeeIdCardNo) {
        this.payeeIdCardNo = payeeIdCardNo;
    }

    public String getPayeeMobile() {
        return payeeMobile;
    }

    public void setPayeeMobile(String payeeMobile) {
        this.payeeMobile = payeeMobile;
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

    public Long getAgentId() {
        return agentId;
    }

    public void setAgentId(Long agentId) {
        this.agentId = agentId;
    }

    public Long getConfirmGuideTime() {
        return confirmGuideTime;
    }

    public void setConfirmGuideTime(Long confirmGuideTime) {
        this.confirmGuideTime = confirmGuideTime;
    }

    public Long getPurchaseDate() {
        return purchaseDate;
    }

    public void setPurchaseDate(Long purchaseDate) {
        this.purchaseDate = purchaseDate;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public String getAwardAmountFormat() {
        return awardAmountFormat;
    }

    public void setAwardAmountFormat(String awardAmountFormat) {
        this.awardAmountFormat = awardAmountFormat;
    }

    public String getAwardFeeAmountFormat() {
        return awardFeeAmountFormat;
    }

    public void setAwardFeeAmountFormat(String awardFeeAmountFormat) {
        this.awardFeeAmountFormat = awardFeeAmountFormat;
    }

    public String getTotalAmountFormat() {
        return totalAmountFormat;
    }

    public void setTotalAmountFormat(String totalAmountFormat) {
        this.totalAmountFormat = totalAmountFormat;
    }

    /**
     * Numeric fields print bare and String fields inside single quotes, and a null of either kind
     * prints as null. With awardAmount 1000 and awardAmountFormat unset, the text reads
     * awardAmount=1000, awardAmountFormat='null'. Every field is listed, including payeeAccountNo,
     * payeeIdCardNo and both mobiles, so any log that prints this object records those values.
     */
    @Override
    public String toString() {
        return "ExpensePaymentTicketAwardDetailResp{" +
                "awardDetailId=" + awardDetailId +
                ", ticketId=" + ticketId +
                ", expenseReferralId=" + expenseReferralId +
                ", orderId=" + orderId +
                ", guideId=" + guideId +
                ", awardAmount=" + awardAmount +
                ", awardAmountFormat='" + awardAmountFormat + '\'' +
                ", awardFeeAmount=" + awardFeeAmount +
                ", awardFeeAmountFormat='" + awardFeeAmountFormat + '\'' +
                ", totalAmount=" + totalAmount +
                ", totalAmountFormat='" + totalAmountFormat + '\'' +
                ", payeeName='" + payeeName + '\'' +
                ", payeeAccountNo='" + payeeAccountNo + '\'' +
                ", payeeIdCardNo='" + payeeIdCardNo + '\'' +
                ", payeeMobile='" + payeeMobile + '\'' +
                ", customerName='" + customerName + '\'' +
                ", customerMobile='" + customerMobile + '\'' +
                ", agentId=" + agentId +
                ", confirmGuideTime=" + confirmGuideTime +
                ", purchaseDate=" + purchaseDate +
                ", createTime=" + createTime +
                '}';
    }
}
