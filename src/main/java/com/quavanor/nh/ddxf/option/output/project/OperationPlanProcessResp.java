/*
 * Holds one operation-plan progress record as a serializable bean, adding its own fields to
 * whatever BaseOperationPlanProcessResp carries. Every accessor only reads or writes one field,
 * with no validation, copying or derivation, so a value comes back exactly as it was set. Most
 * money figures are kept only as String fields ending in Format, while the carrier and developer
 * figures further down are numeric Integer and Long values. Two fields can be reached under more
 * than one name: isExclusive through both the getIsExclusive/setIsExclusive and
 * getExclusive/setExclusive pairs, and approveFlag through both getApproveFlag and isApproveFlag.
 */
package com.quavanor.nh.ddxf.option.output.project;

import java.io.Serializable;
import java.util.List;

public class OperationPlanProcessResp extends BaseOperationPlanProcessResp implements Serializable {
    private String projectName;
    private String cityName;
    private String branchName;
    /**
     * businessStatus is a primitive int, so an unset status reads as 0 rather than null, unlike
     * the wrapper-typed fields around it.
     */
    private int businessStatus;
    /**
     * The arranged begin and end dates are plain Long values that stay null until set, and nothing
     * in this class checks that the begin value comes before the end value.
     */
    private Long businessArrangedBeginDate;
    private Long businessArrangedEndDate;
    /**
     * Backs two accessor pairs, getIsExclusive/setIsExclusive and getExclusive/setExclusive, so a
     * write through either pair is seen by both getters; renaming or retyping this field means
     * changing all four methods.
     */
    private Boolean isExclusive;
    /**
     * marketingMode and instockType are Byte codes stored as given, with no range check here.
     */
    private Byte marketingMode;
    private Byte instockType;
    /**
     * The setter stores the caller's list reference rather than a copy, so later changes to that
     * list show up in this object; Java serialization also writes the list's elements, which must
     * therefore be serializable.
     */
    private List<ProjectOperatePlanProcessCompetitorResp> processCompetitorResps;

    private String projectDealAwardCostAttributionName;

    /**
     * Each String field from here down to projectDealAwardAmountFormat has no numeric amount
     * beside it in this class, so there is no number here to calculate with or to check the text
     * against.
     */
    private String monthExpectPurchaseAmountFormat;

    private String enterPurchaseAmountFormat;

    private String unEnterPurchaseAmountFormat;

    private String monthPurchaseAmountFormat;

    private String costAgentCommissionAmountFormat;

    private String costGuideCouponAmountFormat;

    private String costProjectDealAwardAmountFormat;

    private String costProjectOperationAmountFormat;

    private String monthGrossProfitFormat;

    private String projectDealAwardAmountFormat;

    /**
     * Held by reference in the same way as processCompetitorResps, with the same serialization
     * requirement on its elements.
     */
    private List<OperationPlanProcessEventResp> operationPlanEventResps;

    /**
     * A nullable Integer, unlike the primitive businessStatus, so an unset plan status reads as
     * null.
     */
    private Integer operationPlanStatus;

    public String getEnterPurchaseAmountFormat() {
        return enterPurchaseAmountFormat;
    }

    public void setEnterPurchaseAmountFormat(String enterPurchaseAmountFormat) {
        this.enterPurchaseAmountFormat = enterPurchaseAmountFormat;
    }

    public String getUnEnterPurchaseAmountFormat() {
        return unEnterPurchaseAmountFormat;
    }

    public void setUnEnterPurchaseAmountFormat(String unEnterPurchaseAmountFormat) {
        this.unEnterPurchaseAmountFormat = unEnterPurchaseAmountFormat;
    }

    public String getMonthPurchaseAmountFormat() {
        return monthPurchaseAmountFormat;
    }

    public void setMonthPurchaseAmountFormat(String monthPurchaseAmountFormat) {
        this.monthPurchaseAmountFormat = monthPurchaseAmountFormat;
    }

    public String getCostAgentCommissionAmountFormat() {
        return costAgentCommissionAmountFormat;
    }

    public void setCostAgentCommissionAmountFormat(String costAgentCommissionAmountFormat) {
        this.costAgentCommissionAmountFormat = costAgentCommissionAmountFormat;
    }

    public String getCostGuideCouponAmountFormat() {
        return costGuideCouponAmountFormat;
    }

    public void setCostGuideCouponAmountFormat(String costGuideCouponAmountFormat) {
        this.costGuideCouponAmountFormat = costGuideCouponAmountFormat;
    }

    public String getCostProjectDealAwardAmountFormat() {
        return costProjectDealAwardAmountFormat;
    }

    public void setCostProjectDealAwardAmountFormat(String costProjectDealAwardAmountFormat) {
        this.costProjectDealAwardAmountFormat = costProjectDealAwardAmountFormat;
    }

    public String getCostProjectOperationAmountFormat() {
        return costProjectOperationAmountFormat;
    }

    public void setCostProjectOperationAmountFormat(String costProjectOperationAmountFormat) {
        this.costProjectOperationAmountFormat = costProjectOperationAmountFormat;
    }

    public String getMonthGrossProfitFormat() {
        return monthGrossProfitFormat;
    }

    public void setMonthGrossProfitFormat(String monthGrossProfitFormat) {
        this.monthGrossProfitFormat = monthGrossProfitFormat;
    }

    public String getProjectDealAwardAmountFormat() {
        return projectDealAwardAmountFormat;
    }

    public void setProjectDealAwardAmountFormat(String projectDealAwardAmountFormat) {
        this.projectDealAwardAmountFormat = projectDealAwardAmountFormat;
    }

    public List<OperationPlanProcessEventResp> getOperationPlanEventResps() {
        return operationPlanEventResps;
    }

    public void setOperationPlanEventResps(List<OperationPlanProcessEventResp> operationPlanEventResps) {
        this.operationPlanEventResps = operationPlanEventResps;
    }

    public String getProjectDealAwardCostAttributionName() {
        return projectDealAwardCostAttributionName;
    }

    public void setProjectDealAwardCostAttributionName(String projectDealAwardCostAttributionName) {
        this.projectDealAwardCostAttributionName = projectDealAwardCostAttributionName;
    }

    public String getMonthExpectPurchaseAmountFormat() {
        return monthExpectPurchaseAmountFormat;
    }

    public void setMonthExpectPurchaseAmountFormat(String monthExpectPurchaseAmountFormat) {
        this.monthExpectPurchaseAmountFormat = monthExpectPurchaseAmountFormat;
    }

    public Byte getInstockType() {
        return instockType;
    }

    public void setInstockType(Byte instockType) {
        this.instockType = instockType;
    }

    /**
     * Under JavaBeans naming this pair forms a property called isExclusive, while the
     * getExclusive/setExclusive pair below forms one called exclusive, so tools that walk bean
     * properties see two properties over the same field.
     */
    public Boolean getIsExclusive() {
        return isExclusive;
    }

    public void setIsExclusive(Boolean isExclusive) {
        this.isExclusive = isExclusive;
    }

    public Byte getMarketingMode() {
        return marketingMode;
    }

    public void setMarketingMode(Byte marketingMode) {
        this.marketingMode = marketingMode;
    }

    public Long getBusinessArrangedBeginDate() {
        return businessArrangedBeginDate;
    }

    public void setBusinessArrangedBeginDate(Long businessArrangedBeginDate) {
        this.businessArrangedBeginDate = businessArrangedBeginDate;
    }

    public Long getBusinessArrangedEndDate() {
        return businessArrangedEndDate;
    }

    public void setBusinessArrangedEndDate(Long businessArrangedEndDate) {
        this.businessArrangedEndDate = businessArrangedEndDate;
    }

    public int getBusinessStatus() {
        return businessStatus;
    }

    public void setBusinessStatus(int businessStatus) {
        this.businessStatus = businessStatus;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getBranchName() {
        return branchName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    /**
     * Second accessor pair over isExclusive; for example, setExclusive(null) also makes
     * getIsExclusive return null.
     */
    public Boolean getExclusive() {
        return isExclusive;
    }

    public void setExclusive(Boolean exclusive) {
        isExclusive = exclusive;
    }

    /**
     * These carrier and developer figures are nullable wrappers, so each reads as null until set
     * rather than 0.
     */
    private Integer carrierAgentGuide;
    private Integer developerHousehold;
    private Integer developerPurchase;
    private Integer developerPurchaseChannel;
    private Integer carrierTotalPurchase;
    private Long carrierIncomeAmount;
    private Long carrierGrossProfitAmount;
    /**
     * approveFlag is a primitive boolean, so it defaults to false, can never be null, and is read
     * by both getApproveFlag and isApproveFlag.
     */
    private boolean approveFlag;

    public Integer getCarrierAgentGuide() {
        return carrierAgentGuide;
    }

    public void setCarrierAgentGuide(Integer carrierAgentGuide) {
        this.carrierAgentGuide = carrierAgentGuide;
    }

    public Integer getDeveloperHousehold() {
        return developerHousehold;
    }

    public void setDeveloperHousehold(Integer developerHousehold) {
        this.developerHousehold = developerHousehold;
    }

    public Integer getDeveloperPurchase() {
        return developerPurchase;
    }

    public void setDeveloperPurchase(Integer developerPurchase) {
        this.developerPurchase = developerPurchase;
    }

    public Integer getDeveloperPurchaseChannel() {
        return developerPurchaseChannel;
    }

    public void setDeveloperPurchaseChannel(Integer developerPurchaseChannel) {
        this.developerPurchaseChannel = developerPurchaseChannel;
    }

    public Integer getCarrierTotalPurchase() {
        return carrierTotalPurchase;
    }

    public void setCarrierTotalPurchase(Integer carrierTotalPurchase) {
        this.carrierTotalPurchase = carrierTotalPurchase;
    }

    public Long getCarrierIncomeAmount() {
        return carrierIncomeAmount;
    }

    public void setCarrierIncomeAmount(Long carrierIncomeAmount) {
        this.carrierIncomeAmount = carrierIncomeAmount;
    }

    public Long getCarrierGrossProfitAmount() {
        return carrierGrossProfitAmount;
    }

    public void setCarrierGrossProfitAmount(Long carrierGrossProfitAmount) {
        this.carrierGrossProfitAmount = carrierGrossProfitAmount;
    }

    /**
     * Returns the same field as isApproveFlag below, so callers using either name always see the
     * same value.
     */
    public boolean getApproveFlag() {
        return approveFlag;
    }

    public void setApproveFlag(boolean approveFlag) {
        this.approveFlag = approveFlag;
    }

    public List<ProjectOperatePlanProcessCompetitorResp> getProcessCompetitorResps() {
        return processCompetitorResps;
    }

    public void setProcessCompetitorResps(List<ProjectOperatePlanProcessCompetitorResp> processCompetitorResps) {
        this.processCompetitorResps = processCompetitorResps;
    }

    public boolean isApproveFlag() {
        return approveFlag;
    }

    public Integer getOperationPlanStatus() {
        return operationPlanStatus;
    }

    public void setOperationPlanStatus(Integer operationPlanStatus) {
        this.operationPlanStatus = operationPlanStatus;
    }

    /**
     * A fixed stream version: leaving it unchanged lets serialized instances be read back after
     * compatible field changes, while changing it makes previously serialized data fail with
     * InvalidClassException.
     */
    private static final long serialVersionUID = -7543651313430314561L;
}
