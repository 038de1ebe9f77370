/*
 * Describes one expense referral for a response. It carries its placement (carrier, branch,
 * project, estate, business period), expense type codes and labels, the budget it draws on with
 * total and remaining amounts, and the referral amount. It also holds estimated generation and
 * payment times, advance and payment flags, a workflow node label, attachment strings and a coupon
 * detail. Like ExpensePaymentTicketResp it extends BaseFlowDto and only stores values through
 * plain getters and setters, with amounts kept both as Long and as display String. Nothing here
 * computes or validates, so every field and each code's label is only as consistent as the code
 * that fills them.
 */
package com.quavanor.nh.trade.api.resp;

import com.quavanor.nh.ddxf.pojo.flow.BaseFlowDto;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class's structure.
 * Adding or removing a field changes that value, and instances written beforehand then fail to
 * deserialize with InvalidClassException.
 */
public class ExpenseReferralResp extends BaseFlowDto implements Serializable {

    /**
     * Same name and type as expenseReferralId on ExpensePaymentTicketDetailResp. This class does
     * not enforce the link.
     */
    private Long expenseReferralId;
    private Long carrierId;
    private Long branchId;
    private String branchName;
    private Long projectId;
    private Long estateId;
    private String estateName;
    private Long projectBusinessId;
    private String projectBusinessTitle;
    private Long businessBeginDate;
    private Long businessEndDate;

    private Byte expenseType;
    //项目奖励 - 业绩奖励/住宅其他/商业其他
    private Integer expenseSubType;
    //仅 项目奖励 - 业绩奖励
    private Byte projectAwardType;
    /**
     * The attribution code and its label sit side by side here and are set independently.
     */
    private Long expenseAttribution;
    private String expenseAttributionDesc;

    /**
     * Budget figures are stored exactly as given. Nothing here keeps the remaining amount between
     * zero and budgetAmount, or keeps the Format strings in step with the Longs.
     */
    private Long budgetId;
    /**
     * An Integer, like expenseSubType, while expenseType and the flags are Byte. Compare each code
     * against its own boxed type with equals.
     */
    private Integer budgetType;
    private Long budgetAmount;
    private String budgetAmountFormat;
    private Long budgetRemainAmount;
    private String budgetRemainAmountFormat;

    private Long referralAmount;
    private String referralAmountFormat;

    /**
     * Estimated generation and payment times are independent Long values, each null until set. No
     * ordering between them is checked.
     */
    private Long estimateGenerationTime;

    private Long estimatePaymentTime;

    //0-否 1-是
    private Byte advancePaymentFlag;
    //打款状态 0-待打款 1-具体打款情况
    private Byte paymentStatus;

    private String note;

    /**
     * Holds only a display label for a workflow node, with no code field beside it, so it cannot
     * be mapped back from this object.
     */
    private String wfNodeCodeDesc;

    /**
     * Attachments are plain strings here, unlike the typed attachment objects on the payment
     * ticket. The list is kept and returned by reference and may be null.
     */
    private List<String> attaches;

    /**
     * Labels for the three type codes above. They are filled separately, so updating a code does
     * not update its label.
     */
    private String expenseTypeDesc;
    private String projectAwardTypeDesc;
    private String expenseSubTypeDesc;

    public Long getExpenseReferralId() {
        return expenseReferralId;
    }

    public void setExpenseReferralId(Long expenseReferralId) {
        this.expenseReferralId = expenseReferralId;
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

    public String getExpenseAttributionDesc() {
        return expenseAttributionDesc;
    }

    public void setExpenseAttributionDesc(String expenseAttributionDesc) {
        this.expenseAttributionDesc = expenseAttributionDesc;
    }

    public Long getBudgetId() {
        return budgetId;
    }

    public void setBudgetId(Long budgetId) {
        this.budgetId = budgetId;
    }

    public Integer getBudgetType() {
        return budgetType;
    }

    public void setBudgetType(Integer budgetType) {
        this.budgetType = budgetType;
    }

    public Long getBudgetAmount() {
        return budgetAmount;
    }

    public void setBudgetAmount(Long budgetAmount) {
        this.budgetAmount = budgetAmount;
    }

    public String getBudgetAmountFormat() {
        return budgetAmountFormat;
    }

    public void setBudgetAmountFormat(String budgetAmountFormat) {
        this.budgetAmountFormat = budgetAmountFormat;
    }

    public Long getBudgetRemainAmount() {
        return budgetRemainAmount;
    }

    public void setBudgetRemainAmount(Long budgetRemainAmount) {
        this.budgetRemainAmount = budgetRemainAmount;
    }

    public String getBudgetRemainAmountFormat() {
        return budgetRemainAmountFormat;
    }

    public void setBudgetRemainAmountFormat(String budgetRemainAmountFormat) {
        this.budgetRemainAmountFormat = budgetRemainAmountFormat;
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

    public Long getEstimateGenerationTime() {
        return estimateGenerationTime;
    }

    public void setEstimateGenerationTime(Long estimateGenerationTime) {
        this.estimateGenerationTime = estimateGenerationTime;
    }

    public Long getEstimatePaymentTime() {
        return estimatePaymentTime;
    }

    public void setEstimatePaymentTime(Long estimatePaymentTime) {
        this.estimatePaymentTime = estimatePaymentTime;
    }

    public Byte getAdvancePaymentFlag() {
        return advancePaymentFlag;
    }

    public void setAdvancePaymentFlag(Byte advancePaymentFlag) {
        this.advancePaymentFlag = advancePaymentFlag;
    }

    public Byte getPaymentStatus() {
        return paymentStatus;
    }

    public void setPaymentStatus(Byte paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getWfNodeCodeDesc() {
        return wfNodeCodeDesc;
    }

    public void setWfNodeCodeDesc(String wfNodeCodeDesc) {
        this.wfNodeCodeDesc = wfNodeCodeDesc;
    }

    /**
     * Returns the caller's original list, so edits through it change this object. A null check is
     * needed before iterating.
     */
    public List<String> getAttaches() {
        return attaches;
    }

    public void setAttaches(List<String> attaches) {
        this.attaches = attaches;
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
    /**
     * Declared after the accessors but serialized like any other field. Writing this object
     * succeeds only if CouponDetail is Serializable or the field is null; otherwise it throws
     * NotSerializableException.
     */
    private CouponDetail couponDetail;

    public CouponDetail getCouponDetail() {
        return couponDetail;
    }

    public void setCouponDetail(CouponDetail couponDetail) {
        this.couponDetail = couponDetail;
    }
}
