/*
 * Builds the header of a payment ticket for a response. It carries where the ticket belongs
 * (carrier, branch, project, estate, business period), what kind of expense it is and its amount.
 * It also holds payment and payee details, the verification outcome and display totals, plus three
 * child lists: attachments, line items and award details. The class extends BaseFlowDto and adds
 * only plain fields with getters and setters that neither validate nor compute. Codes sit beside
 * separate Desc labels and amounts beside Format strings, so the code filling it sets each pair
 * itself.
 */
package com.quavanor.nh.trade.api.resp;

import com.quavanor.nh.ddxf.pojo.flow.BaseFlowDto;

import java.io.Serializable;
import java.util.List;

public class ExpensePaymentTicketResp extends BaseFlowDto implements Serializable {

    /**
     * Pinned so this class's serialized form stays readable across builds. A mismatched value
     * makes deserialization throw InvalidClassException.
     */
    private static final long serialVersionUID = -6643166733859359718L;
    /**
     * Shares name and type with the ticketId in each ExpensePaymentTicketDetailResp under details.
     * Nothing here keeps those values equal.
     */
    private Long ticketId;
    private Long carrierId;
    private Long branchId;
    private String branchName;
    private Long projectId;
    private Long estateId;
    private String estateName;
    private Long projectBusinessId;
    private String projectBusinessTitle;
    /**
     * Begin and end of the business period, stored as given. The class does not check that begin
     * comes before end, or that either is set.
     */
    private Long businessBeginDate;
    private Long businessEndDate;

    /**
     * The type code is a Byte, while expenseSubType below is an Integer. Compare codes with equals
     * against the matching boxed type: Byte.valueOf((byte) 1).equals(1) is false, because the 1 is
     * boxed as an Integer.
     */
    private Byte expenseType;
    //项目奖励 - 业绩奖励/住宅其他/商业其他
    private Integer expenseSubType;
    //仅 项目奖励 - 业绩奖励
    private Byte projectAwardType;
    /**
     * Raw attribution value. Its readable form travels separately in expenseAttributionDesc and is
     * not derived from it.
     */
    private Long expenseAttribution;

    /**
     * Referral amount as a Long, with its display text on the next line. Each is set independently
     * of the other.
     */
    private Long referralAmount;
    private String referralAmountFormat;

    //0-否 1-是
    private Byte advancePaymentFlag;

    /**
     * Stays null unless a caller sets it. Nothing here ties it to paymentStatus, so a status of 1
     * with a null time is possible.
     */
    private Long paymentTime;

    //打款状态 0-待打款 1-已打款
    private Byte paymentStatus;

    //收款人，收款账户名称
    private String payeeName;
    //收款人银行账户
    private String payeeAccountNo;
    //收款人银行
    private String payeeBankName;
    //收款人开户行
    private String payeeBankBranchName;

    private String note;

    /**
     * All three child lists are stored and returned by reference: the setter keeps the caller's
     * list and the getter hands back that same list. Changes made to it after setting show through
     * this object. A null list stays null rather than becoming empty.
     */
    private List<ExpensePaymentTicketAttachResp> attaches;
    private List<ExpensePaymentTicketDetailResp> details;
    /**
     * For Java serialization of a ticket to succeed, each element in these lists has to be
     * Serializable. Otherwise writing throws NotSerializableException.
     */
    private List<ExpensePaymentTicketAwardDetailResp> awardDetails;

    private String expenseAttributionDesc;
    /**
     * The verification status code comes with who verified, when, and a note in the next three
     * fields. None of them is filled from the others.
     */
    private Byte verificationStatus;
    private String verificationUserName;
    private Long verificationTime;
    private String verificationNote;
    /**
     * These four totals exist only as display text, with no Long counterpart in this class, so
     * they cannot be recomputed from this object. The award-and-fee total is its own string, not
     * built from the award and fee strings.
     */
    private String totalAwardFeeAmountFormat;
    private String totalAwardAmountFormat;
    private String totalAwardAndFeeAmountFormat;
    private String totalActualPaymentAmountFormat;

    /**
     * Readable labels for expenseType, projectAwardType and expenseSubType. They are set
     * separately from the codes, so changing a code without its label leaves them out of step.
     */
    private String expenseTypeDesc;
    private String projectAwardTypeDesc;
    private String expenseSubTypeDesc;

    private Long updateTime;

    public Long getTicketId() {
        return ticketId;
    }

    public void setTicketId(Long ticketId) {
        this.ticketId = ticketId;
    }

    public Long getCarrierId() {
        return carrierId;
    }

    public void setCarrierId(Long carrierId) {
        this.carrierId = carrierId;
    }

    public Long getBranchId() {
        return branchId;
    }

    public void setBranchId(Long branchId) {
        this.branchId = branchId;
    }

    public String getBranchName() {
        return branchName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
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

    public String getEstateName() {
        return estateName;
    }

    public void setEstateName(String estateName) {
        this.estateName = estateName;
    }

    public Long getProjectBusinessId() {
        return projectBusinessId;
    }

    public void setProjectBusinessId(Long projectBusinessId) {
        this.projectBusinessId = projectBusinessId;
    }

    public String getProjectBusinessTitle() {
        return projectBusinessTitle;
    }

    public void setProjectBusinessTitle(String projectBusinessTitle) {
        this.projectBusinessTitle = projectBusinessTitle;
    }

    public Long getBusinessBeginDate() {
        return businessBeginDate;
    }

    public void setBusinessBeginDate(Long businessBeginDate) {
        this.businessBeginDate = businessBeginDate;
    }

    public Long getBusinessEndDate() {
        return businessEndDate;
    }

    public void setBusinessEndDate(Long businessEndDate) {
        this.businessEndDate = businessEndDate;
    }

    public Byte getExpenseType() {
        return expenseType;
    }

    public void setExpenseType(Byte expenseType) {
        this.expenseType = expenseType;
    }

    public Integer getExpenseSubType() {
        return expenseSubType;
    }

    /**
     * Takes an Integer, unlike the Byte setters for the other two type codes, so callers must box
     * the sub-type as an Integer.
     */
    public void setExpenseSubType(Integer expenseSubType) {
        this.expenseSubType = expenseSubType;
    }

    public Byte getProjectAwardType() {
        return projectAwardType;
    }

    public void setProjectAwardType(Byte projectAwardType) {
        this.projectAwardType = projectAwardType;
    }

    public Long getExpenseAttribution() {
        return expenseAttribution;
    }

    public void setExpenseAttribution(Long expenseAttribution) {
        this.expenseAttribution = expenseAttribution;
    }

    public Long getReferralAmount() {
        return referralAmount;
    }

    public void setReferralAmount(Long referralAmount) {
        this.referralAmount = referralAmount;
    }

    public String getReferralAmountFormat() {
        return referralAmountFormat;
    }

    public void setReferralAmountFormat(String referralAmountFormat) {
        this.referralAmountFormat = referralAmountFormat;
    }

    public Byte getAdvancePaymentFlag() {
        return advancePaymentFlag;
    }

    public void setAdvancePaymentFlag(Byte advancePaymentFlag) {
        this.advancePaymentFlag = advancePaymentFlag;
    }

    public Long getPaymentTime() {
        return paymentTime;
    }

    public void setPaymentTime(Long paymentTime) {
        this.paymentTime = paymentTime;
    }

    public Byte getPaymentStatus() {
        return paymentStatus;
    }

    public void setPaymentStatus(Byte paymentStatus) {
        this.paymentStatus = paymentStatus;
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

    public String getPayeeBankName() {
        return payeeBankName;
    }

    public void setPayeeBankName(String payeeBankName) {
        this.payeeBankName = payeeBankName;
    }

    public String getPayeeBankBranchName() {
        return payeeBankBranchName;
    }

    public void setPayeeBankBranchName(String payeeBankBranchName) {
        this.payeeBankBranchName = payeeBankBranchName;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public Long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Returns the stored list itself, which may be null if setDetails was never called or was
     * given null.
     */
    public List<ExpensePaymentTicketDetailResp> getDetails() {
        return details;
    }

    public void setDetails(List<ExpensePaymentTicketDetailResp> details) {
        this.details = details;
    }

    public List<ExpensePaymentTicketAwardDetailResp> getAwardDetails() {
        return awardDetails;
    }

    public void setAwardDetails(List<ExpensePaymentTicketAwardDetailResp> awardDetails) {
        this.awardDetails = awardDetails;
    }

    public List<ExpensePaymentTicketAttachResp> getAttaches() {
        return attaches;
    }

    public void setAttaches(List<ExpensePaymentTicketAttachResp> attaches) {
        this.attaches = attaches;
    }

    public String getExpenseAttributionDesc() {
        return expenseAttributionDesc;
    }

    public void setExpenseAttributionDesc(String expenseAttributionDesc) {
        this.expenseAttributionDesc = expenseAttributionDesc;
    }

    public Byte getVerificationStatus() {
        return verificationStatus;
    }

    public void setVerificationStatus(Byte verificationStatus) {
        this.verificationStatus = verificationStatus;
    }

    public String getVerificationUserName() {
        return verificationUserName;
    }

    public void setVerificationUserName(String verificationUserName) {
        this.verificationUserName = verificationUserName;
    }

    public Long getVerificationTime() {
        return verificationTime;
    }

    public void setVerificationTime(Long verificationTime) {
        this.verificationTime = verificationTime;
    }

    public String getVerificationNote() {
        return verificationNote;
    }

    public void setVerificationNote(String verificationNote) {
        this.verificationNote = verificationNote;
    }

    public String getTotalAwardFeeAmountFormat() {
        return totalAwardFeeAmountFormat;
    }

    public void setTotalAwardFeeAmountFormat(String totalAwardFeeAmountFormat) {
        this.totalAwardFeeAmountFormat = totalAwardFeeAmountFormat;
    }

    public String getTotalAwardAmountFormat() {
        return totalAwardAmountFormat;
    }

    public void setTotalAwardAmountFormat(String totalAwardAmountFormat) {
        this.totalAwardAmountFormat = totalAwardAmountFormat;
    }

    public String getTotalAwardAndFeeAmountFormat() {
        return totalAwardAndFeeAmountFormat;
    }

    public void setTotalAwardAndFeeAmountFormat(String totalAwardAndFeeAmountFormat) {
        this.totalAwardAndFeeAmountFormat = totalAwardAndFeeAmountFormat;
    }

    public String getTotalActualPaymentAmountFormat() {
        return totalActualPaymentAmountFormat;
    }

    public void setTotalActualPaymentAmountFormat(String totalActualPaymentAmountFormat) {
        this.totalActualPaymentAmountFormat = totalActualPaymentAmountFormat;
    }

    public String getExpenseTypeDesc() {
        return expenseTypeDesc;
    }

    public void setExpenseTypeDesc(String expenseTypeDesc) {
        this.expenseTypeDesc = expenseTypeDesc;
    }

    public String getProjectAwardTypeDesc() {
        return projectAwardTypeDesc;
    }

    public void setProjectAwardTypeDesc(String projectAwardTypeDesc) {
        this.projectAwardTypeDesc = projectAwardTypeDesc;
    }

    public String getExpenseSubTypeDesc() {
        return expenseSubTypeDesc;
    }

    public void setExpenseSubTypeDesc(String expenseSubTypeDesc) {
        this.expenseSubTypeDesc = expenseSubTypeDesc;
    }
}
